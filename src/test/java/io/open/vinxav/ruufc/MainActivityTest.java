/*
 * Launches the main activity and checks two things. The app must record its application object,
 * and the main pager must have three titled tabs for the menu, ratings and credits.
 */
package io.open.vinxav.ruufc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.viewpager.widget.ViewPager;

import app.resources.IdResources;

import io.open.vinxav.ruufc.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsThroughAppWithThreeTabs() {
        MainActivity activity = Device.launch().get();
        // App.context is a static field that holds the Robolectric application once the app has
        // started.
        assertSame(RuntimeEnvironment.getApplication(), App.context);
        ViewPager pager = activity.findViewById(IdResources.view_page_main);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Cardápio", pager.getAdapter().getPageTitle(0));
        assertEquals("Avaliações", pager.getAdapter().getPageTitle(1));
        assertEquals("Créditos", pager.getAdapter().getPageTitle(2));
    }
}
