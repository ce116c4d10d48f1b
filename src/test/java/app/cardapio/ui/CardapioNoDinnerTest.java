/*
 * Runs the app at 18 h against a site fed the sample menu with every "jantar." line removed, and
 * checks today's breakfast and lunch, empty dinner grids, no literal "null" in the table, the
 * no-data state in Avaliações and a disabled Avaliar. It then destroys the activity, cuts the
 * network, reloads the data file through Storage and checks that a fresh launch shows the same
 * screen. The shared assertion helper makes both halves check the same things.
 */
package app.cardapio.ui;

import static app.cardapio.ui.CardapioTest.cell;
import static app.cardapio.ui.CardapioTest.dayLine;
import static app.cardapio.ui.CardapioTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import app.meal.MealRepository;
import app.meal.Storage;
import app.resources.IdResources;

import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.view.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A pt-BR device at 18 h on a day whose page has no dinner table: from the site, then offline from the data file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pt-rBR")
public class CardapioNoDinnerTest {
    /** Today has breakfast and lunch, empty dinner grids, and the shown texts hold no "null". */
    static void assertShownWithoutDinner(Activity a) {
        assertEquals(dayLine(LocalDate.now()), text(a, IdResources.dia_text_view));
        assertEquals("Leite|" + R.drawable.lactose_icon, cell(a, IdResources.desjejum_bebidas_values_grid, 1));
        assertEquals("Frango ao molho|0", cell(a, IdResources.almoco_principal_values_grid, 0));
        assertEquals(0, ((ViewGroup) a.findViewById(IdResources.janta_principal_values_grid)).getChildCount());
        assertEquals(0, ((ViewGroup) a.findViewById(IdResources.janta_sobremesa_values_grid)).getChildCount());
        ArrayList<View> nulls = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every descendant whose text contains "null", ignoring
        // case, so an empty list means no missing field reached the screen as that string.
        a.findViewById(IdResources.tabela_cardapio).findViewsWithText(nulls, "null", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(List.of(), nulls);
    }

    @Test
    public void showsTheDayAndNoDinnerToRate() throws Exception {
        Device.at(18);
        // Dropping every line that begins with "jantar." gives the site a day with breakfast and
        // lunch only.
        Device.startSite(Files.readAllLines(Paths.get("stubs/ufcsite/sample-menu.txt")).stream()
                .filter(line -> !line.startsWith("jantar.")).collect(Collectors.toList()));
        ActivityController<MainActivity> controller = Device.launch();
        MainActivity a = controller.get();
        // The day label filling up marks the first menu load as finished; up to 5000 ms.
        assertTrue(Device.until(() -> !text(a, IdResources.dia_text_view).isEmpty(), 5000));
        assertShownWithoutDinner(a);
        // Avaliações: the no-menu state
        assertTrue(Device.until(() -> a.findViewById(IdResources.no_data_text).getVisibility() == View.VISIBLE, 10000));
        // no dinner to rate: Avaliar stays off in the evening window
        assertFalse(a.findViewById(R.id.btn_avaliar).isEnabled());

        // Destroying the first activity before going offline makes the second launch build its
        // views anew, and clearing MealRepository.meals leaves Storage.load as the only source of
        // today's menu.
        controller.pause().stop().destroy();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MealRepository.meals.clear();
        new Storage().load();
        assertShownWithoutDinner(Device.launch().get());
    }
}
