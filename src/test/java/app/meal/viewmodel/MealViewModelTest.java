/*
 * Drives MealViewModel against the Firebase database used in tests. The tests write the server
 * time themselves and pump the main looper with Device.run so that listeners fire. They check that
 * the rating window and the current meal follow that time, and that a change of meal type or day
 * clears the restaurant node and the cached evaluations. They also check that the rated mark
 * survives a restart only within its meal, and that a cleared screen stops its menu poll. Database
 * contents, Evaluations, UserInfo and MealRepository are shared state that outlives each test.
 */
package app.meal.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.meal.Evaluations;
import app.meal.Meal;
import app.meal.MealItem;
import app.meal.MealRepository;
import app.meal.Meals;
import app.meal.Rating;
import app.meal.UserInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.open.vinxav.ruufc.Device;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MealViewModelTest {
    private static final FirebaseDatabase DB = FirebaseDatabase.getInstance();
    /**
     * The app's timer writes the server time here and the listeners under test read it back, so
     * writing this node directly sets the time they see.
     */
    private static final DatabaseReference TIME = DB.getReference("Server-info").child("Server-time");

    /** 2030-06-10 at this hour and minute, in the device's time zone as Date.hours reads it. */
    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Calendar.set keeps the milliseconds of the current instant, so the result can lie up to
        // 999 ms past the whole minute. The default time zone applies.
        c.set(2030, Calendar.JUNE, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    private static Object read(String path) {
        // A one-element array lets the anonymous listener store the value. It stays null if the
        // node is empty or nothing arrives within the 50 ms run.
        Object[] out = new Object[1];
        DB.getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { out[0] = s.getValue(); }
            @Override public void onCancelled(DatabaseError e) {}
        });
        Device.run(50);
        return out[0];
    }

    private static MealViewModel launch() {
        // The model is scoped to the launched activity. setMenu then replaces whatever menu the
        // activity loaded with two fixed meals whose items carry (Contém ...) notes.
        MealViewModel vm = new ViewModelProvider(Device.launch().get()).get(MealViewModel.class);
        vm.setMenu(new Meals("2030-06-10", null,
                new Meal("Frango(Contém Glúten);Carne de sol;", "Escondidinho(Contém Glúten e Lactose);", "", "", "", "", ""),
                new Meal("Peixe;Picadinho (com legumes)(Contém Lactose);", "Omelete;", "", "", "", "", "")));
        return vm;
    }

    /** The app's timer writes the server time and reads it back; the test puts its own time in between. */
    private static void serverTimeIs(long time) {
        TIME.setValue(time);
        Device.run(50);
    }

    @Test
    public void ratingWindowAndMealFollowTheServerTime() {
        MealViewModel vm = launch();
        long before = System.currentTimeMillis();
        // The first pass uses the real server time. The window check writes that time, and the
        // hour read back decides the expected flag: open from 11 to 14 h and from 17 to 19 h,
        // inclusive.
        vm.checkRatingWindow();
        Device.run(50);
        long now = (Long) read("Server-info/Server-time");
        assertTrue(now >= before && now <= System.currentTimeMillis());
        int h = new java.util.Date(now).getHours();
        assertEquals(h >= 11 && h <= 14 || h >= 17 && h <= 19, vm.getMealEnabled().getValue());

        // Each row holds the hour, the minute and the expected flag. The window opens at 11:00,
        // closes at 15:00, opens again at 17:00 and closes at 20:00, so 14:59 is open and 15:00 is
        // not.
        long[][] window = {{10, 59, 0}, {11, 0, 1}, {14, 59, 1}, {15, 0, 0}, {16, 59, 0}, {17, 0, 1}, {19, 59, 1}, {20, 0, 0}};
        for (long[] w : window) {
            TIME.setValue(at(10, (int) w[0], (int) w[1]));
            // Calling onComplete directly acts as the finished time write, so the listener reads
            // TIME and recomputes the flag.
            new RatingListener(vm).onComplete(null, TIME);
            Device.run(50);
            assertEquals(w[0] + ":" + w[1], w[2] == 1, vm.getMealEnabled().getValue());
        }
        // With no lunch menu the flag must be false. Lunch is then refilled from dinner, so the
        // items checked below come from the second meal.
        vm.getMenu().lunch = null;
        new RatingListener(vm).onComplete(null, TIME);
        Device.run(50);
        assertEquals(false, vm.getMealEnabled().getValue());
        vm.getMenu().lunch = vm.getMenu().dinner;

        // syncMealSelection must run before the time changes so that its listener sees the new
        // value. 15:59 gives meal 1, which is also written to Refeicao.
        vm.syncMealSelection();
        serverTimeIs(at(10, 15, 59));
        assertEquals(1, (int) vm.getCurrentMeal().getValue());
        assertEquals(1L, read("Server-info/Refeicao"));
        assertEquals(new MealItem("Peixe", false, false), vm.getMainItems().getValue());

        // A new meal type clears the restaurant table and the cached evaluations.
        DB.getReference("RU-LOCAL").child("0").child("x").setValue("nota");
        Evaluations.INSTANCE.addRating(new Rating("1", "Omelete", 5f));
        vm.syncMealSelection();
        // One minute later, 16:00 gives meal 2. This change of type is what empties RU-LOCAL and
        // Evaluations.
        serverTimeIs(at(10, 16, 0));
        assertEquals(2, (int) vm.getCurrentMeal().getValue());
        assertEquals(2L, read("Server-info/Refeicao"));
        assertEquals(new MealItem("Picadinho (com legumes)", false, true), vm.getSideItems().getValue());
        assertEquals(new MealItem("Omelete", false, false), vm.getExtraItems().getValue());
        assertNull(read("RU-LOCAL"));
        // averageScore returns NaN once the cache holds nothing for the option.
        assertTrue(Float.isNaN(Evaluations.INSTANCE.averageScore("Omelete")));
    }

    @Test
    public void aNewDayClearsTheRestaurantTable() {
        MealViewModel vm = launch();
        DatabaseReference info = DB.getReference("Server-info");
        // The three times are noon on one day, 23:00 the same day and 00:30 the next day. The
        // first counts as new because DIA is absent, the second falls on the same day and the
        // third crosses midnight.
        long[] days = {at(10, 12, 0), at(10, 23, 0), at(11, 0, 30)};
        boolean[] cleared = {true, false, true};
        for (int i = 0; i < days.length; i++) {
            // Each round refills the table and the cache so that a clear can be seen again.
            DB.getReference("RU-LOCAL").child("1").child("x").setValue("nota");
            Evaluations.INSTANCE.addRating(new Rating("1", "Peixe", 4f));
            TIME.setValue(days[i]);
            // A new database has no DIA yet: that counts as another day.
            info.addListenerForSingleValueEvent(new ServerTimeListener(vm));
            Device.run(50);
            // DIA is rewritten every round with the date as the model itself formats it, whether
            // or not the day changed.
            assertEquals(vm.formatDate(new java.util.Date(days[i])), read("Server-info/DIA"));
            assertEquals(cleared[i], read("RU-LOCAL") == null);
            assertEquals(cleared[i], Float.isNaN(Evaluations.INSTANCE.averageScore("Peixe")));
        }
    }

    @Test
    public void parseMenuDropsContemNotesAndSetsIcons() {
        MealViewModel vm = launch();
        vm.parseMenu(new Meal("Frango (grelhado)(contém glúten);Purê (Contém Glúten e Lactose);",
                "Torta (de legumes)(Contém Lactose);", "", "", "", "", ""));
        Device.run(50);
        assertEquals(new MealItem("Frango (grelhado)", true, false), vm.getMainItems().getValue());
        assertEquals(new MealItem("Purê ", true, true), vm.getSideItems().getValue());
        assertEquals(new MealItem("Torta (de legumes)", false, true), vm.getExtraItems().getValue());
    }

    @Test
    public void ratedMarkLastsForItsMealAndTheRestaurantIsRemembered() {
        MealViewModel vm = launch();
        vm.enableMeals();
        // setMealType(2) followed by enableMeals marks a meal as rated. The server time then moves
        // to noon on a day other than the one last seen, so the mark is dropped.
        vm.setMealType(2);
        vm.syncMealSelection();
        serverTimeIs(at(10, 12, 0)); // another day than the one last seen: the mark expires
        assertEquals(false, vm.getMealAllowed().getValue());

        vm.enableMeals(); // rated lunch; the app restarts within lunch, then dinner begins
        Device.run(50);
        // A fresh model built without a provider reads back the saved meal and the allowed flag
        // that the first model stored.
        MealViewModel restarted = new MealViewModel();
        assertEquals(2, (int) restarted.getSavedMeal().getValue());
        assertEquals(true, restarted.getMealAllowed().getValue());
        restarted.syncMealSelection();
        serverTimeIs(at(10, 13, 0));
        assertEquals(true, restarted.getMealAllowed().getValue());
        restarted.syncMealSelection();
        serverTimeIs(at(10, 16, 0));
        // At 16:00 the meal changes, so the mark expires and the first UserInfo field is stored as
        // the text false.
        assertEquals(false, restarted.getMealAllowed().getValue());
        assertEquals("false", UserInfo.INSTANCE.readData()[0]);
    }

    @Test
    public void aClosedScreenStopsPolling() {
        // The repository's static menu cache is emptied before and after the test, so no menu from
        // another test, or from this one, is seen.
        MealRepository.meals.clear();
        ViewModelStore screen = new ViewModelStore();
        // NewInstanceFactory creates the model outside any activity, so clearing this store alone
        // ends its life.
        MealViewModel vm = new ViewModelProvider(screen, new ViewModelProvider.NewInstanceFactory()).get(MealViewModel.class);
        Device.run(100);
        screen.clear(); // as the activity does when it is closed
        MealRepository.instance.putMeal(0, new Meals());
        Device.run(2500); // a running 2 s poll would find this menu and start loading it
        // isLoading stays false only if the poll stopped when the store was cleared.
        assertFalse(vm.isLoading());
        MealRepository.meals.clear();
    }
}
