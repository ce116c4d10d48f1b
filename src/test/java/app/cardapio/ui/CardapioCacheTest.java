/*
 * Seeds the app's data file with yesterday, today and a menu-less tomorrow, removes the network,
 * then launches MainActivity. It checks that start-up prunes past days from MealRepository and
 * from the file, shows today from the file, returns the same days through a Storage save and load,
 * and reaches the no-internet state when stepping past the last stored day. The row helper writes
 * lines in the file's comma-separated layout, so its output can be compared with the rewritten
 * file.
 */
package app.cardapio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import app.meal.MealRepository;
import app.meal.Meals;
import app.meal.Storage;
import app.resources.IdResources;

import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.view.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data file read at start (before anything touches MealRepository), offline. */
@RunWith(RobolectricTestRunner.class)
public class CardapioCacheTest {
    /** A data-file row: the date, then 18 fields ("null" in all of them: a day without menu). */
    static String row(LocalDate day, boolean menu) {
        // The date's ISO text leads, and every field after it, the last one included, ends with a
        // comma.
        StringBuilder sb = new StringBuilder(day + ",");
        for (int i = 1; i <= 18; i++) {
            // Field 1 holds two dishes, the second with a note in parentheses; fields 2 to 18 hold
            // one dish named by its index, so field 5 reads "Prato 5;". Without a menu every field
            // is the literal "null".
            sb.append(!menu ? "null" : i == 1 ? "Café;Leite(Contém Lactose);" : "Prato " + i + ";").append(',');
        }
        return sb.toString();
    }

    @Test
    public void startDropsPastDaysAndShowsTheFileOffline() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalDate today = LocalDate.now();
        File data = new File(app.getFilesDir(), "data");
        // The first line is a header and survives the rewrite: four lines go in, three are
        // expected back.
        Files.write(data.toPath(), List.of("header", row(today.minusDays(1), true), row(today, true), row(today.plusDays(1), false)));
        // A null active network makes the device offline, so the screen can only come from the
        // file.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity a = Device.launch().get();
        Device.run(500);
        // yesterday dropped, in memory and in the file
        assertEquals(2, MealRepository.instance.size());
        assertEquals(today.toString(), MealRepository.instance.getMeal(0).date);
        List<String> lines = Files.readAllLines(data.toPath());
        assertEquals(3, lines.size());
        assertEquals(row(today, true), lines.get(1));
        assertEquals(row(today.plusDays(1), false), lines.get(2));

        // shown from the file
        assertEquals(CardapioTest.dayLine(today), CardapioTest.text(a, IdResources.dia_text_view));
        assertEquals("Leite|" + R.drawable.lactose_icon, CardapioTest.cell(a, IdResources.desjejum_bebidas_values_grid, 1));
        // Field 5 of today's row lands in the first cell of the lunch main-dish grid, with no icon
        // (0).
        assertEquals("Prato 5|0", CardapioTest.cell(a, IdResources.almoco_principal_values_grid, 0));

        // save then load gives the same days back, the day without menu too
        List<Meals> saved = new ArrayList<>(MealRepository.meals);
        new Storage().save();
        MealRepository.meals.clear();
        new Storage().load();
        // List equality shows the null-menu day survives a save and load unchanged.
        assertEquals(saved, MealRepository.meals);

        CardapioTest.click(a, IdResources.next_button);
        assertEquals(CardapioTest.dayLine(today.plusDays(1)), CardapioTest.text(a, IdResources.dia_text_view));
        assertEquals(View.VISIBLE, a.findViewById(IdResources.null_message).getVisibility());

        // past the file with no network: the error state
        CardapioTest.click(a, IdResources.next_button);
        assertEquals(View.VISIBLE, a.findViewById(IdResources.no_internet_container).getVisibility());
        assertTrue(a.findViewById(IdResources.reload_button).isEnabled());
    }
}
