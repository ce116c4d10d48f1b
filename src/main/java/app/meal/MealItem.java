/*
 * Describes one menu option as its text plus gluten and lactose flags. It is serializable and
 * compared by all three fields.
 */
package app.meal;

import java.io.Serializable;

public final class MealItem implements Serializable {
    public String text;
    public boolean gluten;
    public boolean lactose;

    public MealItem(String name, boolean hasGluten, boolean hasLactose) {
        if (name == null) {
            throw new NullPointerException("name");
        } else {
            this.text = name;
            this.gluten = hasGluten;
            this.lactose = hasLactose;
        }
    }

    // each set bit of defaults replaces the matching argument with its default value
    public MealItem(String name, boolean hasGluten, boolean hasLactose, int defaults) {
        // For example, defaults 3 gives name "" and hasGluten false, while hasLactose is kept. The
        // replacement happens before the null check, so a null name is accepted when bit 1 is set.
        this((defaults & 1) != 0 ? "" : name, (defaults & 2) != 0 ? false : hasGluten, (defaults & 4) != 0 ? false : hasLactose);
    }

    public MealItem() {
        // 7 sets all three bits, so the arguments here are ignored and the result has an empty
        // text and both flags false.
        this("", false, false, 7);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MealItem) {
                MealItem item = (MealItem)other;
                if (k.h.b.c.a((Object) this.text, (Object) item.text) && this.gluten == item.gluten && this.lactose == item.lactose) {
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
        String text = this.text;
        int nameHash = (text != null ? text.hashCode() : 0) * 31;
        // A boolean adds 1 for true and 0 for false, so two items that differ only in gluten hash
        // 31 apart.
        int glutenHash = (nameHash + (this.gluten ? 1 : 0)) * 31;
        return glutenHash + (this.lactose ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Opcao(name=" + this.text + ", hasGluten=" + this.gluten + ", hasLactose=" + this.lactose + ")";
    }
}
