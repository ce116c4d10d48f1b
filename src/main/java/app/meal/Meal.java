/*
 * Holds one meal's seven dish names as public mutable strings and gives meals value equality over
 * all of them. equals and hashCode read the same seven fields in the same order, so two meals with
 * equal text in every slot compare equal and hash alike. A null slot matches only another null
 * slot.
 */
package app.meal;

import java.io.Serializable;
import java.util.Objects;

public final class Meal implements Serializable {
    public String mainDish;
    public String vegetarian;
    public String salad;
    public String garnish;
    public String side;
    public String juice;
    public String dessert;

    /**
     * Starts every slot as an empty string rather than null. Since an empty string hashes to 0, a
     * default meal hashes to 0.
     */
    public Meal() {
        this("", "", "", "", "", "", "");
    }

    public Meal(String principal, String vegetariano, String salada, String guarnicao, String acompanhamento,
            String suco, String sobremesa) {
        this.mainDish = principal;
        this.vegetarian = vegetariano;
        this.salad = salada;
        this.garnish = guarnicao;
        this.side = acompanhamento;
        this.juice = suco;
        this.dessert = sobremesa;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Meal)) {
            return false;
        }
        Meal other = (Meal) o;
        return Objects.equals(mainDish, other.mainDish) && Objects.equals(vegetarian, other.vegetarian)
                && Objects.equals(salad, other.salad) && Objects.equals(garnish, other.garnish)
                && Objects.equals(side, other.side) && Objects.equals(juice, other.juice)
                && Objects.equals(dessert, other.dessert);
    }

    @Override
    public int hashCode() {
        // The fields are public and mutable. Changing one after the meal is put in a hash-based
        // collection changes this value, and that entry can then no longer be found.
        int result = mainDish != null ? mainDish.hashCode() : 0;
        result = result * 31 + (vegetarian != null ? vegetarian.hashCode() : 0);
        result = result * 31 + (salad != null ? salad.hashCode() : 0);
        result = result * 31 + (garnish != null ? garnish.hashCode() : 0);
        result = result * 31 + (side != null ? side.hashCode() : 0);
        result = result * 31 + (juice != null ? juice.hashCode() : 0);
        result = result * 31 + (dessert != null ? dessert.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Refeicao(principal=" + mainDish + ", vegetariano=" + vegetarian + ", salada=" + salad
                + ", guarnicao=" + garnish + ", acompanhamento=" + side + ", suco=" + juice
                + ", sobremesa=" + dessert + ")";
    }
}
