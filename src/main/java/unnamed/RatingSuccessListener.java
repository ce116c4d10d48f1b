/*
 * Success callback for a rating task in a RatingDialogFragment. It calls closeDialog on the owner
 * and then shows the avaliou_com_sucesso message as a long toast.
 */
package unnamed;

import android.widget.Toast;

import app.cardapio.ui.RatingDialogFragment;

import io.open.vinxav.ruufc.R;

/**
 * Branches 0 and 1 act the same: reload ratings, then show a long toast.
 * Others throw NullPointerException.
 */
public final class RatingSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final int branch;
    public final Object owner;

    public RatingSuccessListener(int i, Object obj) {
        this.branch = i;
        this.owner = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.branch;
        if (i == 0) {
            // closeDialog runs before the toast, and the toast takes its context from the same
            // fragment through getContext.
            RatingDialogFragment.closeDialog((RatingDialogFragment) this.owner);
            Toast.makeText(((RatingDialogFragment) this.owner).getContext(), R.string.avaliou_com_sucesso, Toast.LENGTH_LONG).show();
        } else if (i == 1) {
            RatingDialogFragment.closeDialog((RatingDialogFragment) this.owner);
            Toast.makeText(((RatingDialogFragment) this.owner).getContext(), R.string.avaliou_com_sucesso, Toast.LENGTH_LONG).show();
        } else {
            throw null;
        }
    }
}
