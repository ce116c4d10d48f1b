/*
 * Failure callback for a rating task shown in a RatingDialogFragment. On failure it re-enables the
 * confirm_avaliar button so the user can try again, and shows the erro_ao_avaliar message as a
 * long toast.
 */
package unnamed;

import android.widget.Button;
import android.widget.Toast;

import app.cardapio.ui.RatingDialogFragment;
import app.resources.IdResources;

import io.open.vinxav.ruufc.R;

public final class RatingFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    /**
     * Branches 0 and 1 run identical code; any other value throws NullPointerException when a
     * failure arrives.
     */
    public final int branch;
    public final Object owner;

    public RatingFailureListener(int i, Object obj) {
        this.branch = i;
        this.owner = obj;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = this.branch;
        if (i == 0) {
            // Only a non-null exception leads to the re-enable and toast.
            if (exc != null) {
                Button button = (Button) ((RatingDialogFragment) this.owner)._$_findCachedViewById(IdResources.confirm_avaliar);
                k.h.b.c.a((Object) button, "confirm_avaliar");
                button.setEnabled(true);
                Toast.makeText(((RatingDialogFragment) this.owner).getContext(), R.string.erro_ao_avaliar, Toast.LENGTH_LONG).show();
                return;
            }
            // A null exception never reaches the button or toast and ends in a throw.
            k.h.b.c.a("it");
            throw null;
        } else if (i == 1) {
            if (exc != null) {
                Button button2 = (Button) ((RatingDialogFragment) this.owner)._$_findCachedViewById(IdResources.confirm_avaliar);
                k.h.b.c.a((Object) button2, "confirm_avaliar");
                button2.setEnabled(true);
                Toast.makeText(((RatingDialogFragment) this.owner).getContext(), R.string.erro_ao_avaliar, Toast.LENGTH_LONG).show();
                return;
            }
            k.h.b.c.a("it");
            throw null;
        } else {
            throw null;
        }
    }
}
