/*
 * Keeps one process-wide list of daily Meals, shared by every instance through static fields, and
 * trims it once when the class is first loaded. Callers read and replace days by list index.
 * getMeals hands out the live list itself, so changes made through it are seen by all users.
 */
package app.meal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class MealRepository {
    public static final MealRepository instance = new MealRepository();
    public static final List<Meals> meals = new ArrayList<>();
    public static final MealRepository shared = MealRepository.instance;
    public static final Storage storage = new Storage();

    // Loads the stored meals and drops the days before today
    static {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (storage.dataFile.exists()) {
            storage.load();

            if (!meals.isEmpty() && !Objects.equals(meals.get(0).date, today)) {
                int stale = 0;

                // Counts the leading days whose date string differs from today's yyyy-MM-dd text,
                // stopping at the first match; days after that match are kept even if they are
                // stale. For dates [older, older, today, later], stale ends at 2 and two removals
                // follow.
                while (stale < meals.size() && !Objects.equals(meals.get(stale).date, today)) {
                    stale++;
                }

                if (stale == meals.size()) { //Delete all
                    meals.clear();
                } else { //Delete the first stale meals
                    for (int i = 0; i < stale; i++) {
                        meals.remove(0);
                    }
                }

                storage.save();
            }
        }
    }

    /**
     * Replaces the day at index when one exists, or appends when index equals size. An index past
     * size skips the removal, and add then throws IndexOutOfBoundsException.
     */
    public final void putMeal(int index, Meals ref) {
        if (index + 1 <= meals.size()) {
            meals.remove(index);
        }

        meals.add(index, ref);
    }

    public final Meals getMeal(int index) {
        return meals.get(index);
    }

    public final MealRepository getShared() {
        return shared;
    }

    public final List<Meals> getMeals() {
        return meals;
    }

    public final boolean isEmpty() {
        return meals.isEmpty();
    }

    public final int size() {
        return meals.size();
    }
}
