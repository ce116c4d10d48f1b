/*
 * Holds the four text parts of a breakfast menu as a serializable value object, with equality and
 * hashing over all four fields. Storage builds instances from CSV fields 1 to 4 and writes them
 * back in the same order.
 */
package app.meal;

import java.io.Serializable;

public final class Breakfast implements Serializable {
    public String drinks;
    public String breads;
    public String fruits;
    public String special;

    /**
     * Every field defaults to an empty string, so the default instance still passes the null
     * checks of the main constructor.
     */
    public Breakfast() {
        this("", "", "", "");
    }

    /**
     * A null part is rejected with a NullPointerException naming the parameter. The public fields
     * can still be set to null afterwards, and hashCode counts such a field as 0.
     */
    public Breakfast(String bebidas, String paes, String frutas, String especial) {
        if (bebidas == null) {
            throw new NullPointerException("bebidas");
        } else if (paes == null) {
            throw new NullPointerException("paes");
        } else if (frutas == null) {
            throw new NullPointerException("frutas");
        } else if (especial == null) {
            throw new NullPointerException("especial");
        } else {
            this.drinks = bebidas;
            this.breads = paes;
            this.fruits = frutas;
            this.special = especial;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Breakfast) {
                Breakfast breakfast = (Breakfast)other;
                if (k.h.b.c.a((Object) this.drinks, (Object) breakfast.drinks) && k.h.b.c.a((Object) this.breads, (Object) breakfast.breads) && k.h.b.c.a((Object) this.fruits, (Object) breakfast.fruits) && k.h.b.c.a((Object) this.special, (Object) breakfast.special)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.drinks;
        // Each field's hash is added and the running sum is multiplied by 31 before the next
        // field. The empty string hashes to 0, so a default Breakfast hashes to 0.
        int drinksHash = (text != null ? text.hashCode() : 0) * 31;
        text = this.breads;
        int breadsHash = (drinksHash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.fruits;
        int fruitsHash = (breadsHash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.special;
        return fruitsHash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Desjejum(bebidas=" + this.drinks + ", paes=" + this.breads + ", frutas=" + this.fruits + ", especial=" + this.special + ")";
    }
}
