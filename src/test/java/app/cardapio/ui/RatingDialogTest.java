/*
 * Seeds a stored side-dish rating of 2, checks Avaliações shows it, then rates the same dish 4
 * anonymously through the dialog. It checks the average becomes 3, the success toast appears, the
 * dialog closes, Avaliar turns off and stays off after Cardápio loads another day, and the new
 * record sits beside the seed under a generated key with id, option and rating.
 */
package app.cardapio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;

import app.meal.Rating;
import app.resources.IdResources;

import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.view.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 5 (and the Avaliar button of job 1): an anonymous rating is stored and the average follows. */
public class RatingDialogTest extends AtLunch {
    @Test
    public void anonymousRatingIsStoredAndAverageUpdated() {
        db("RU-LOCAL/0/avaliacoes_s_com/k2").setValue(new Rating("k2", SIDE, 2f));
        MainActivity a = start();
        RatingBar bar = a.findViewById(IdResources.rating_2);
        assertTrue(Device.until(() -> bar.getRating() == 2f, 5000));
        RatingDialogFragment dialog = openDialog(a);
        assertEquals(SIDE, text(dialog.getView(), IdResources.radio_opc2));
        dialog.getView().findViewById(IdResources.radio_opc2).performClick();
        ((RatingBar) dialog.getView().findViewById(IdResources.rating_bar)).setRating(4f);
        dialog.getView().findViewById(IdResources.confirm_avaliar).performClick();
        // (2 + 4) / 2 = 3: the bar shows the mean of the seed and the new rating.
        assertTrue(Device.until(() -> bar.getRating() == 3f, 5000));
        assertEquals(a.getString(R.string.avaliou_com_sucesso), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        assertTrue(Device.until(() -> !a.findViewById(R.id.btn_avaliar).isEnabled(), 2000));
        // Loading another day in Cardápio leaves it off: the meal is rated.
        View next = a.findViewById(IdResources.next_button);
        next.performClick();
        assertTrue(Device.until(next::isEnabled, 5000));
        assertFalse(a.findViewById(R.id.btn_avaliar).isEnabled());
        Map<?, ?> stored = (Map<?, ?>) read("RU-LOCAL/0/avaliacoes_s_com");
        // Removing the seed leaves only the record the dialog wrote, whose key is not known in
        // advance.
        stored.remove("k2");
        assertEquals(1, stored.size());
        Map.Entry<?, ?> entry = stored.entrySet().iterator().next();
        Map<?, ?> rating = (Map<?, ?>) entry.getValue();
        // The record stores its own key as its id.
        assertEquals(entry.getKey(), rating.get("id"));
        assertEquals(SIDE, rating.get("option"));
        // Whole numbers read back from the database as Long, so the 4f rating compares as 4L.
        assertEquals(4L, rating.get("rating"));
    }
}
