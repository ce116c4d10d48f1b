/*
 * A serializable record of a rating given to an option and identified by id, with value equality
 * over all three fields. IgnoreExtraProperties makes Firebase Realtime Database skip stored keys
 * that have no matching field when it maps data onto this class.
 */
package app.meal;

import java.io.Serializable;

@com.google.firebase.database.IgnoreExtraProperties
public final class Rating implements Serializable {
    public String id;
    public String option;
    public float rating;

    public Rating() {
        // Defaults are empty strings and 0.0, so no field starts null.
        this("", "", 0.0F);
    }

    public Rating(String id, String option, float rating) {
        if (id == null) {
            throw new NullPointerException("id");
        } else if (option == null) {
            throw new NullPointerException("opcao");
        } else {
            this.id = id;
            this.option = option;
            this.rating = rating;
        }
    }

    @Override
    public int hashCode() {
        String text = this.id;
        int idHash = (text != null ? text.hashCode() : 0) * 31;
        text = this.option;
        int optionHash = text != null ? text.hashCode() : 0;
        int ratingBits = Float.floatToIntBits(this.rating);
        // Float.floatToIntBits gives equal bits exactly when Float.compare in equals returns 0.
        // Equal ratings therefore hash alike, with NaN equal to NaN and 0.0 distinct from -0.0.
        return (idHash + optionHash) * 31 + ratingBits;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Rating) {
                Rating rating = (Rating)other;
                if (k.h.b.c.a((Object) this.id, (Object) rating.id) && k.h.b.c.a((Object) this.option, (Object) rating.option) && Float.compare(this.rating, rating.rating) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "AvaliacaoSCom(id=" + this.id + ", opcao=" + this.option + ", nota=" + this.rating + ")";
    }
}
