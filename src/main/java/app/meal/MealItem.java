package app.meal;

import java.io.Serializable;

public final class MealItem implements Serializable {
    public String name;
    public boolean hasGluten;
    public boolean hasLactose;

    public MealItem(String name, boolean hasGluten, boolean hasLactose) {
        if (name == null) {
            throw new NullPointerException("name");
        } else {
            this.name = name;
            this.hasGluten = hasGluten;
            this.hasLactose = hasLactose;
        }
    }

    // each set bit of defaults replaces the matching argument with its default value
    public MealItem(String name, boolean hasGluten, boolean hasLactose, int defaults) {
        // With defaults 2, the name and lactose flag are kept but gluten is forced to false. With
        // defaults 7, the result is always ("", false, false).
        this((defaults & 1) != 0 ? "" : name, (defaults & 2) != 0 ? false : hasGluten, (defaults & 4) != 0 ? false : hasLactose);
    }

    public MealItem() {
        // 7 sets all three bits, so the values passed here are ignored.
        this("", false, false, 7);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MealItem) {
                MealItem item = (MealItem)other;
                if (k.h.b.c.a((Object) this.name, (Object) item.name) && this.hasGluten == item.hasGluten && this.hasLactose == item.hasLactose) {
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
        String text = this.name;
        int nameHash = (text != null ? text.hashCode() : 0) * 31;
        int glutenHash = (nameHash + (this.hasGluten ? 1 : 0)) * 31;
        // Booleans count as 1 or 0. For example, gluten true and lactose false add 31 to h(name) *
        // 961.
        return glutenHash + (this.hasLactose ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Opcao(name=" + this.name + ", hasGluten=" + this.hasGluten + ", hasLactose=" + this.hasLactose + ")";
    }
}
