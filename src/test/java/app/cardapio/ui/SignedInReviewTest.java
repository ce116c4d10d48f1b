/*
 * Seeds a vegetarian rating of 1, opens the dialog, presses the Google button and signs in through
 * Device.signIn with a project drawable as photo URI, then picks restaurant 1, the vegetarian
 * option, 4.5 stars and a comment. It checks the review is stored under RU-LOCAL/1 keyed by the
 * user's id with option, comment and user name, and that Avaliações switches its own spinner to
 * restaurant 1, shows only that restaurant's ratings and lists the comment card with quotes, name
 * and a loaded photo.
 */
package app.cardapio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.meal.Rating;
import app.resources.IdResources;

import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.view.MainActivity;

import java.io.File;
import java.util.Map;

import org.junit.Test;

/** Job 5: a signed-in user's review with a comment is stored under the user's id and listed. */
public class SignedInReviewTest extends AtLunch {
    @Test
    public void signedInReviewWithCommentIsStoredAndListed() throws Exception {
        db("RU-LOCAL/0/avaliacoes_s_com/k3").setValue(new Rating("k3", VEG, 1f));
        MainActivity a = start();
        RatingBar bar = a.findViewById(IdResources.rating_vegi);
        assertTrue(Device.until(() -> bar.getRating() == 1f, 5000));
        RatingDialogFragment dialog = openDialog(a);
        ((ViewGroup) dialog.getView().findViewById(IdResources.google_button)).getChildAt(0).performClick();
        // A file URI to a drawable in the project gives the sign-in a photo that exists locally.
        String photo = new File("src/main/res/drawable/lactose_icon.png").toURI().toString();
        Device.signIn(a, "user-42", "Maria Silva", photo);
        View form = dialog.getView();
        assertTrue(Device.until(() -> form.findViewById(IdResources.sign_container).getVisibility() == View.VISIBLE, 3000));
        ((Spinner) form.findViewById(IdResources.ru)).setSelection(1);
        form.findViewById(IdResources.radio_veg).performClick();
        ((RatingBar) form.findViewById(IdResources.rating_bar)).setRating(4.5f);
        ((EditText) form.findViewById(IdResources.comentario_edit_text)).setText("Muito saboroso");
        form.findViewById(IdResources.confirm_avaliar).performClick();
        assertTrue(Device.until(() -> !dialog.isAdded(), 3000));
        Map<?, ?> review = (Map<?, ?>) read("RU-LOCAL/1/avaliacoes_c_com/user-42");
        assertEquals(VEG, review.get("option"));
        assertEquals("Muito saboroso", review.get("comment"));
        assertEquals("Maria Silva", review.get("userName"));
        // Avaliações follows the restaurant chosen in the dialog: its ratings only, the comment listed.
        Spinner ru = a.findViewById(IdResources.ru);
        assertTrue(Device.until(() -> ru.getSelectedItemPosition() == 1, 3000));
        // 4.5 rather than the seeded 1: the seed is under restaurant 0, so the bar now shows
        // restaurant 1's single review.
        assertTrue(Device.until(() -> bar.getRating() == 4.5f, 3000));
        a.findViewById(IdResources.comentarios_vegi).performClick();
        RecyclerView list = a.findViewById(IdResources.comentarios_vegi_container);
        assertTrue(Device.until(() -> list.getChildCount() == 1, 3000));
        View card = list.getChildAt(0);
        // The card wraps the comment in double quotes.
        assertEquals("\"Muito saboroso\"", text(card, R.id.comentario));
        assertEquals("Maria Silva", text(card, R.id.user_name));
        ImageView photoView = card.findViewById(R.id.user_photo);
        // The photo loads after the card is bound, so the drawable is awaited.
        assertTrue(Device.until(() -> photoView.getDrawable() != null, 3000));
    }
}
