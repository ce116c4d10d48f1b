/*
 * Opens the rating dialog at lunch and presses confirm twice: first with an option but no stars,
 * expecting the rating_request toast, then with stars but no option, expecting select_opcao. After
 * each refusal confirm stays enabled and the dialog stays added, so a failed check leaves the form
 * open.
 */
package app.cardapio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import app.resources.IdResources;

import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The checks the rating rests on: no stars, then no option, each with its toast. */
public class RatingChecksTest extends AtLunch {
    @Test
    public void confirmWithoutStarsOrOptionAsksForThem() {
        MainActivity a = start();
        RatingDialogFragment dialog = openDialog(a);
        View form = dialog.getView();
        Button confirm = form.findViewById(IdResources.confirm_avaliar);
        assertTrue(Device.until(confirm::isEnabled, 3000));
        form.findViewById(IdResources.radio_opc1).performClick();
        confirm.performClick();
        assertEquals(a.getString(R.string.rating_request), ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isEnabled());
        ((RadioGroup) form.findViewById(IdResources.opcoes_refeicao)).clearCheck();
        ((RatingBar) form.findViewById(IdResources.rating_bar)).setRating(3f);
        confirm.performClick();
        assertEquals(a.getString(R.string.select_opcao), ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isEnabled());
        assertTrue(dialog.isAdded());
    }
}
