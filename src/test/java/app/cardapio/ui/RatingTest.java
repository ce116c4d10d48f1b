/*
 * Holds AtLunch, the base of the rating tests, and RatingTest. AtLunch's @Before sets the device
 * clock to lunch, starts the site and writes today's date and Refeicao 1 under Server-info; start
 * launches the app and waits on Avaliações for the vegetarian option, openDialog presses Avaliar
 * and returns the RatingDialogFragment, and read fetches a database path once. RatingTest stores a
 * rating and a review for the main dish and checks their average, the vegetarian allergen icon and
 * the comments toggle.
 */
package app.cardapio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.meal.Rating;
import app.meal.Review;
import app.resources.IdResources;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.view.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Avaliações and the rating dialog at lunch time, on the database and sign-in stand-ins. One test per
 * class: each class has its own JVM, and the app is started once per process.
 */
@RunWith(RobolectricTestRunner.class)
abstract class AtLunch {
    /**
     * Lunch dish names that tests match against Avaliações labels, dialog options and stored
     * "option" fields.
     */
    static final String MAIN = "Frango ao molho", SIDE = "Carne de sol acebolada", VEG = "Escondidinho de soja";

    /** 12 h in the device's time zone (the server clock is the real one), and today's database. */
    @Before
    public void lunchTime() throws Exception {
        Device.atLunch();
        Device.startSite();
        // Formatted from the local clock as yyyy-MM-dd so the database's day is the test's today.
        db("Server-info/DIA").setValue(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        db("Server-info/Refeicao").setValue(1);
    }

    /** Starts the app and opens Avaliações once today's lunch options are shown there. */
    MainActivity start() {
        MainActivity a = Device.launch().get();
        ((ViewPager) a.findViewById(IdResources.view_page_main)).setCurrentItem(1);
        // startsWith, since the label can hold more than the dish name.
        assertTrue(Device.until(() -> text(a, IdResources.vegetariano_text).startsWith(VEG), 10000));
        return a;
    }

    /** Presses Avaliar once rating is open and returns the dialog it shows. */
    static RatingDialogFragment openDialog(MainActivity a) {
        Button avaliar = a.findViewById(R.id.btn_avaliar);
        assertTrue(Device.until(avaliar::isEnabled, 5000));
        avaliar.performClick();
        Device.run(300);
        // If no RatingDialogFragment is attached, the AssertionError fails the test with a clear
        // message.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof RatingDialogFragment) return (RatingDialogFragment) f;
        }
        throw new AssertionError("no rating dialog");
    }

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    static Object read(String path) {
        // Slot 0 receives the value, which may be null, and slot 1 becomes true once a reply
        // arrives, so a null value is not taken for no reply.
        Object[] value = {null, null};
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); value[1] = true; }
            // A cancelled read leaves slot 1 null, so the wait below fails after 2000 ms.
            public void onCancelled(DatabaseError error) {}
        });
        assertTrue(Device.until(() -> value[1] != null, 2000));
        return value[0];
    }

    static String text(Activity a, int id) {
        // Searching from the decor view reaches views in every tab as well as the activity's own
        // layout.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

/** Job 4: the averages of the stored ratings and reviews, the allergen icons, show / hide comments. */
public class RatingTest extends AtLunch {
    @Test
    public void showsAverageOfStoredRatingsAndReviews() {
        db("RU-LOCAL/0/avaliacoes_s_com/k1").setValue(new Rating("k1", MAIN, 2f));
        db("RU-LOCAL/0/avaliacoes_c_com/u1").setValue(new Review("u1", MAIN, 5f, "Bom", "u1", "Ana", "null"));
        MainActivity a = start();
        RatingBar bar = a.findViewById(IdResources.rating_1);
        // (2 + 5) / 2 = 3.5: rating_1 averages the anonymous rating and the review's score.
        assertTrue(Device.until(() -> bar.getRating() == 3.5f, 5000));
        ImageView vegIcon = a.findViewById(IdResources.image_view_veg);
        assertEquals(R.drawable.gluten_lactose_icon, shadowOf(vegIcon.getDrawable()).getCreatedFromResId());
        TextView toggle = a.findViewById(IdResources.comentarios1);
        // Each click flips the comments container, VISIBLE then GONE.
        toggle.performClick();
        assertEquals(View.VISIBLE, a.findViewById(IdResources.comentarios_opc1_container).getVisibility());
        toggle.performClick();
        assertEquals(View.GONE, a.findViewById(IdResources.comentarios_opc1_container).getVisibility());
    }
}
