/*
 * Drives MainActivity against the local site: loads today's menu, checks how dishes and allergen
 * notes land in grid cells and icons, walks the first-time dialog, steps forward and back across
 * days including a menu-less one, and checks the no-internet state and reload after the site stops
 * and restarts. A second test calls CardapioRequest.collectMenuItems directly on hand-made HTML.
 * The static helpers dayLine, text, cell and click are reused by the other Cardápio tests, so
 * their formats are shared expectations.
 */
package app.cardapio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.IdResources;

import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.services.CardapioRequest;
import io.open.vinxav.ruufc.view.MainActivity;

import java.time.LocalDate;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardapioTest {
    /**
     * Indexed by month value minus one; WEEKDAYS by ISO day-of-week minus one, so Monday (1) gives
     * "Seg" and Sunday (7) gives "Dom".
     */
    static final String[] MONTHS = {"Jan", "Fev", "Mar", "Abr", "Mai", "Jun", "Jul", "Ago", "Set", "Out", "Nov", "Dez"};
    static final String[] WEEKDAYS = {"Seg", "Ter", "Qua", "Qui", "Sex", "Sáb", "Dom"};

    /** "5 de Mar (Ter)" for the day. */
    static String dayLine(LocalDate d) {
        // Day 5 of month 3 falling on day-of-week 2: 5 + " de " + MONTHS[2] + " (" + WEEKDAYS[1] +
        // ")" gives "5 de Mar (Ter)".
        return d.getDayOfMonth() + " de " + MONTHS[d.getMonthValue() - 1] + " (" + WEEKDAYS[d.getDayOfWeek().getValue() - 1] + ")";
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a grid's cell and the drawable resource of its icon (0: none). */
    static String cell(Activity a, int grid, int i) {
        View c = ((ViewGroup) a.findViewById(grid)).getChildAt(i);
        ImageView icon = c.findViewById(IdResources.image_view);
        // The Robolectric drawable shadow reports the resource the icon was created from; a cell
        // without a drawable reports 0, hence expectations such as "Frango ao molho|0".
        int res = icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
        return ((TextView) c.findViewById(IdResources.text_input)).getText() + "|" + res;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Device.run(1500) after the click gives the day load it starts time to finish before
        // callers assert.
        Device.run(1500);
    }

    @Test
    public void showsTodaysMenuFromTheSiteAndStepsDays() throws Exception {
        Device.startSite();
        MainActivity a = Device.launch().get();
        assertTrue(Device.until(() -> !text(a, IdResources.dia_text_view).isEmpty(), 5000));
        LocalDate today = LocalDate.now();
        assertEquals(dayLine(today), text(a, IdResources.dia_text_view));
        assertEquals(View.VISIBLE, a.findViewById(IdResources.tabela_cardapio).getVisibility());
        // "(Contém ...)" joins the dish before it, is left out of the name and picks the icon
        assertEquals("Leite|" + R.drawable.lactose_icon, cell(a, IdResources.desjejum_bebidas_values_grid, 1));
        assertEquals("Pão carioca com margarina|" + R.drawable.gluten_lactose_icon, cell(a, IdResources.desjejum_paes_values_grid, 0));
        assertEquals("Pão integral|" + R.drawable.gluten_icon, cell(a, IdResources.desjejum_paes_values_grid, 1));
        assertEquals("Frango ao molho|0", cell(a, IdResources.almoco_principal_values_grid, 0));
        assertEquals("Melancia|0", cell(a, IdResources.janta_sobremesa_values_grid, 0));
        // Today is the first reachable day, so previous starts disabled.
        assertFalse(a.findViewById(IdResources.previous_button).isEnabled());

        // the first-time dialog: shown once, OK closes it
        assertTrue(Device.until(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null, 3000));
        AvaliarDialog dialog = (AvaliarDialog) a.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(IdResources.ok_button).performClick();
        Device.run(300);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        // Making the first fragment visible again is where a second dialog would appear; the null
        // check after it shows the dialog stays closed.
        a.getSupportFragmentManager().getFragments().get(0).setUserVisibleHint(true);
        Device.run(500);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));

        click(a, IdResources.next_button);
        assertEquals(dayLine(today.plusDays(1)), text(a, IdResources.dia_text_view));
        assertTrue(a.findViewById(IdResources.previous_button).isEnabled());

        // a day with no menu on the site: the empty-day message
        click(a, IdResources.next_button);
        assertEquals(dayLine(today.plusDays(2)), text(a, IdResources.dia_text_view));
        assertEquals(View.VISIBLE, a.findViewById(IdResources.null_message).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(IdResources.tabela_cardapio).getVisibility());

        click(a, IdResources.previous_button);
        click(a, IdResources.previous_button);
        assertEquals(dayLine(today), text(a, IdResources.dia_text_view));
        assertFalse(a.findViewById(IdResources.previous_button).isEnabled());

        // the site gone: the error state; back again: reload shows the day
        Device.stopSite();
        click(a, IdResources.next_button);
        assertTrue(Device.until(() -> a.findViewById(IdResources.no_internet_container).getVisibility() == View.VISIBLE, 5000));
        // In the error state the day label is blank and next is disabled, leaving reload as the
        // only way forward.
        assertEquals("", text(a, IdResources.dia_text_view));
        assertTrue(a.findViewById(IdResources.reload_button).isEnabled());
        assertFalse(a.findViewById(IdResources.next_button).isEnabled());
        Device.startSite();
        click(a, IdResources.reload_button);
        // Reload retries the day that failed, so the label shows tomorrow rather than today.
        assertEquals(dayLine(today.plusDays(1)), text(a, IdResources.dia_text_view));
        assertEquals(View.GONE, a.findViewById(IdResources.no_internet_container).getVisibility());
        assertEquals("Leite|" + R.drawable.lactose_icon, cell(a, IdResources.desjejum_bebidas_values_grid, 1));
    }

    @Test
    public void collectMenuItemsJoinsNotesAndSplitsCommas() {
        // The paes cell holds three desc spans, a dish, a "(CONTEM ...)" note and a comma list;
        // the frutas cell is empty.
        String html = "<table><tr><td class=\"paes\"><span class=\"desc\">Pão</span> <span class=\"desc\">(CONTEM Glúten)</span>"
                + " <span class=\"desc\">Cuscuz, ovo</span></td><td class=\"frutas\"></td></tr></table>";
        CardapioRequest request = new CardapioRequest();
        // The note is glued to the dish before it with no separator, the comma list splits into
        // trimmed items, and every item ends with ";"; an empty cell gives the empty string.
        assertEquals("Pão(CONTEM Glúten);Cuscuz;ovo;", request.collectMenuItems(Jsoup.parse(html).select("table"), "paes"));
        assertEquals("", request.collectMenuItems(Jsoup.parse(html).select("table"), "frutas"));
    }
}
