package unnamed;

import android.widget.Toast;

import app.cardapio.core.main.ui.ReviewFragment;

import io.open.vinxav.ruufc.R;

/**
 * Branches 0 and 1 act the same: reload ratings, then show a long toast (1 is Toast.LENGTH_LONG).
 * Others throw NullPointerException.
 */
public final class RatingSuccessListener<TResult> implements j.c.a.a.j.e {
    public final int branch;
    public final Object owner;

    public RatingSuccessListener(int i, Object obj) {
        this.branch = i;
        this.owner = obj;
    }

    @Override
    public final void a(Object obj) {
        int i = this.branch;
        if (i == 0) {
            ReviewFragment.reloadRatings((ReviewFragment) this.owner);
            Toast.makeText(((ReviewFragment) this.owner).getContext(), (int) R.string.avaliou_com_sucesso, 1).show();
        } else if (i == 1) {
            ReviewFragment.reloadRatings((ReviewFragment) this.owner);
            Toast.makeText(((ReviewFragment) this.owner).getContext(), (int) R.string.avaliou_com_sucesso, 1).show();
        } else {
            throw null;
        }
    }
}
