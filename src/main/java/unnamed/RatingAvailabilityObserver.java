/*
 * Observes Boolean values for MainActivity and stores each in one of two flags, ratingAvailable or
 * userRated, chosen by branch. After each store it calls MainActivity.updateRatingState, so either
 * flag changing triggers the same update.
 */
package unnamed;

import androidx.lifecycle.Observer;

import io.open.vinxav.ruufc.view.MainActivity;

public final class RatingAvailabilityObserver<T> implements Observer {
    // 0: rating availability, 1: whether the user has already rated
    public final int branch;
    public final Object owner;

    public RatingAvailabilityObserver(int i, Object obj) {
        this.branch = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.branch;
        if (i == 0) {
            Boolean bool2 = (Boolean) obj;
            MainActivity mainActivity = (MainActivity) this.owner;
            k.h.b.c.a((Object) bool2, "isRatingAvailable");
            // The flag is written before updateRatingState runs, so that call runs after the new
            // value is stored.
            mainActivity.ratingAvailable = bool2.booleanValue();
            MainActivity.updateRatingState((MainActivity) this.owner);
        } else if (i == 1) {
            Boolean bool3 = (Boolean) obj;
            MainActivity mainActivity2 = (MainActivity) this.owner;
            k.h.b.c.a((Object) bool3, "userAvaliou");
            mainActivity2.userRated = bool3.booleanValue();
            MainActivity.updateRatingState((MainActivity) this.owner);
        } else {
            throw null;
        }
    }
}
