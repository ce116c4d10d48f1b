/*
 * Exercises the Créditos tab, pager position 2, against a site started once for the class: the
 * one-time help dialog, a lookup showing the holder's name and credits, input checks and offline
 * handling, a reply that arrives after the tab's view is gone, an unknown card, and a card
 * restored from the saved file. The helpers open the tab, fill both fields and press send; lookUp
 * then waits for the send button to be enabled again, which the tests take as the sign that the
 * request has finished.
 */
package app.cardapio.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.meal.CreditPair;
import app.meal.CreditStore;
import app.meal.UserInfo;
import app.resources.IdResources;

import io.open.vinxav.ruufc.App;
import io.open.vinxav.ruufc.Device;
import io.open.vinxav.ruufc.R;
import io.open.vinxav.ruufc.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Créditos tab against the stand-in SIGA (stubs/ufcsite/cards.csv). */
@RunWith(RobolectricTestRunner.class)
public class CreditosTest {
    /**
     * Runs once for the whole class; the site is not stopped anywhere in this class.
     */
    @BeforeClass
    public static void site() throws Exception {
        Device.startSite();
    }

    /** Starts the app and opens its Créditos tab; returns the tab's view. */
    static View open() {
        FragmentActivity activity = Device.launch().get();
        ((ViewPager) activity.findViewById(IdResources.view_page_main)).setCurrentItem(2);
        Device.run(300);
        // requireView throws if the fragment has no view, so a tab that was not built fails here.
        return fragment(activity.getSupportFragmentManager(), CreditosFragment.class).requireView();
    }

    /**
     * Returns the first fragment of the given type, or null; the dialog checks rely on null
     * meaning "not showing".
     */
    static Fragment fragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    static void type(View tab, String card, String enrolment) {
        ((TextView) tab.findViewById(IdResources.nCartaoValue)).setText(card);
        ((TextView) tab.findViewById(IdResources.nMatriculaValue)).setText(enrolment);
        tab.findViewById(IdResources.sendDadosCartao).performClick();
    }

    static void lookUp(View tab, String card, String enrolment) {
        type(tab, card, enrolment);
        assertTrue(Device.until(() -> tab.findViewById(IdResources.sendDadosCartao).isEnabled(), 10000));
    }

    static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void newUserSeesHelpOnceThenNameAndCredits() {
        // Setting flags[4] to "true" and saving it before launch is what this test relies on for
        // the help dialog to appear.
        String[] flags = UserInfo.INSTANCE.readData();
        flags[4] = "true";
        UserInfo.INSTANCE.saveData(flags);
        View tab = open();
        FragmentManager fm = ((FragmentActivity) tab.getContext()).getSupportFragmentManager();
        assertTrue(Device.until(() -> fragment(fm, CreditsDialogFragment.class) != null, 5000));
        fragment(fm, CreditsDialogFragment.class).requireView().findViewById(IdResources.ok_button).performClick();
        Device.run(300);
        assertNull(fragment(fm, CreditsDialogFragment.class));
        ViewPager pager = tab.getRootView().findViewById(IdResources.view_page_main);
        // Leaving the tab and coming back re-shows it, which is where a second help dialog would
        // appear.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        Device.run(500);
        assertNull("help shown once", fragment(fm, CreditsDialogFragment.class));

        lookUp(tab, "123456", "400100");
        assertEquals("Maria Da Silva, você possui", text(tab, IdResources.nomeTextView));
        assertEquals("15", text(tab, IdResources.creditosTextView));
        assertEquals(View.VISIBLE, tab.findViewById(IdResources.result_container).getVisibility());
        MainActivity activity = (MainActivity) tab.getContext();
        // The expected value uses the same rule as updateRatingState on the activity's own flags,
        // so the check holds whatever the rating state is.
        assertEquals("Avaliar follows the rating state", activity.ratingAvailable && !activity.userRated,
                tab.getRootView().findViewById(R.id.btn_avaliar).isEnabled());
    }

    @Test
    public void emptyFieldOrNoNetworkSendsNothing() {
        View tab = open();
        type(tab, "", "400100");
        assertEquals("Informe o número do cartão", ShadowToast.getTextOfLatestToast());
        // A failed check moves focus to the empty field.
        assertEquals(IdResources.nCartaoValue, tab.findFocus().getId());
        type(tab, "123456", "");
        assertEquals("Informe o número de matrícula", ShadowToast.getTextOfLatestToast());
        assertEquals(IdResources.nMatriculaValue, tab.findFocus().getId());

        // "connectivity" is the ConnectivityManager service name; a null network makes the device
        // offline.
        shadowOf((ConnectivityManager) App.context.getSystemService("connectivity")).setActiveNetworkInfo(null);
        type(tab, "123456", "400100");
        assertEquals(View.VISIBLE, tab.findViewById(IdResources.sem_internet_textView).getVisibility());
        // No service was started, so nothing is sent when offline.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    @Test
    public void replyAfterLeavingTheTabIsDroppedAndTheNextLookUpWorks() {
        View tab = open();
        type(tab, "123456", "400100");
        ViewPager pager = tab.getRootView().findViewById(IdResources.view_page_main);
        pager.setCurrentItem(0); // Créditos is out of the pager's reach: its view goes before the reply comes
        Device.run(1000);
        pager.setCurrentItem(2);
        Device.run(300);
        // The tab's old view was destroyed while away, so the fragment's current view is fetched
        // again.
        View again = fragment(((FragmentActivity) tab.getContext()).getSupportFragmentManager(), CreditosFragment.class).requireView();
        lookUp(again, "123456", "400100");
        assertEquals("15", text(again, IdResources.creditosTextView));
    }

    @Test
    public void unknownCardHidesResultWithOneToast() {
        View tab = open();
        lookUp(tab, "654321", "400200");
        assertEquals("Jose Carlos De Sousa, você possui", text(tab, IdResources.nomeTextView));
        // Counting toasts before the failed lookup shows exactly one toast is added for it.
        int toasts = ShadowToast.shownToastCount();
        lookUp(tab, "654321", "400100");
        assertEquals(View.INVISIBLE, tab.findViewById(IdResources.result_container).getVisibility());
        assertEquals("Cartão não encontrado", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void cardFromTheFileFilledInAtNextStart() {
        lookUp(open(), "654321", "400200");
        // A new process has no card in memory; its CreditStore reads the file the app wrote.
        CreditStore.card = new CreditPair();
        // Memory was just reset, so the card can only reappear through loadCredits reading the
        // file.
        CreditStore.dataManager.loadCredits();
        View tab = open();
        assertEquals("654321", text(tab, IdResources.nCartaoValue));
        assertEquals("400200", text(tab, IdResources.nMatriculaValue));
    }
}
