/*
 * Groups a date with its breakfast, lunch and dinner and gives the group value equality.
 * MealRepository compares the date against today's yyyy-MM-dd text to decide which days to drop.
 * equals and hashCode use the same four fields in the same order and treat a null as equal only to
 * another null.
 */
package app.meal;

import java.io.Serializable;
import java.util.Objects;

public final class Meals implements Serializable {
    public String date;
    public Breakfast breakfast;
    public Meal lunch;
    public Meal dinner;

    public Meals(String date, Breakfast desjejum, Meal almoco, Meal janta) {
        this.date = date;
        this.breakfast = desjejum;
        this.lunch = almoco;
        this.dinner = janta;
    }

    /**
     * Leaves all three meals null with an empty date, so callers must check for null before
     * reading a meal.
     */
    public Meals() {
        this("", null, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Meals)) {
            return false;
        }
        Meals other = (Meals) o;
        return Objects.equals(date, other.date) && Objects.equals(breakfast, other.breakfast)
                && Objects.equals(lunch, other.lunch) && Objects.equals(dinner, other.dinner);
    }

    @Override
    public int hashCode() {
        int result = date != null ? date.hashCode() : 0;
        result = result * 31 + (breakfast != null ? breakfast.hashCode() : 0);
        result = result * 31 + (lunch != null ? lunch.hashCode() : 0);
        result = result * 31 + (dinner != null ? dinner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Refeicoes(date=" + date + ", desjejum=" + breakfast + ", almoco=" + lunch + ", janta=" + dinner
                + ")";
    }
}
