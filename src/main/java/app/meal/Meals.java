package app.meal;

import java.io.Serializable;
import java.util.Objects;

/**
 * One day's meals keyed by its date string; breakfast, lunch and dinner may each be null.
 */
public final class Meals implements Serializable {
    public String date;
    public Breakfast desjejum;
    public Meal almoco;
    public Meal janta;

    public Meals(String date, Breakfast desjejum, Meal almoco, Meal janta) {
        this.date = date;
        this.desjejum = desjejum;
        this.almoco = almoco;
        this.janta = janta;
    }

    /**
     * Date becomes an empty string while all three meals stay null.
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
        return Objects.equals(date, other.date) && Objects.equals(desjejum, other.desjejum)
                && Objects.equals(almoco, other.almoco) && Objects.equals(janta, other.janta);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals; a null field adds 0.
        int result = date != null ? date.hashCode() : 0;
        result = result * 31 + (desjejum != null ? desjejum.hashCode() : 0);
        result = result * 31 + (almoco != null ? almoco.hashCode() : 0);
        result = result * 31 + (janta != null ? janta.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Refeicoes(date=" + date + ", desjejum=" + desjejum + ", almoco=" + almoco + ", janta=" + janta
                + ")";
    }
}
