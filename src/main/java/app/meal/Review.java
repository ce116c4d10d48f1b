/*
 * A serializable review that adds a comment and the reviewer's id, name and photo to a rating; it
 * is compared and hashed over all seven fields. Firebase's IgnoreExtraProperties lets stored
 * entries carry keys that this class lacks. The getters expose only the comment and the rating.
 */
package app.meal;

import java.io.Serializable;

@com.google.firebase.database.IgnoreExtraProperties
public final class Review implements Serializable {
    public String id;
    public String option;
    public float rating;
    public String comment;
    public String userId;
    public String userName;
    public String userPhoto;

    public final String getComment() {
        return this.comment;
    }

    public final float getRating() {
        return this.rating;
    }


    public Review() {
        // Every string defaults to empty and the rating to 0.0, so the default instance satisfies
        // the null checks of the full constructor.
        this("", "", 0.0F, "", "", "", "");
    }

    /**
     * The six string parameters are checked in declaration order, and the first null one causes a
     * throw whose message names it. rating is a primitive and needs no check.
     */
    public Review(String id, String option, float rating, String comment, String userId, String userName, String userPhoto) {
        if (id == null) {
            throw new NullPointerException("id");
        } else if (option == null) {
            throw new NullPointerException("opcao");
        } else if (comment == null) {
            throw new NullPointerException("comentario");
        } else if (userId == null) {
            throw new NullPointerException("userId");
        } else if (userName == null) {
            throw new NullPointerException("userName");
        } else if (userPhoto == null) {
            throw new NullPointerException("userPhoto");
        } else {
            this.id = id;
            this.option = option;
            this.rating = rating;
            this.comment = comment;
            this.userId = userId;
            this.userName = userName;
            this.userPhoto = userPhoto;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Review) {
                Review review = (Review)other;
                // Ratings go through Float.compare rather than ==, so two NaN ratings are equal
                // and 0.0 differs from -0.0. This matches the floatToIntBits used in hashCode.
                if (k.h.b.c.a((Object) this.id, (Object) review.id) && k.h.b.c.a((Object) this.option, (Object) review.option) && Float.compare(this.rating, review.rating) == 0 && k.h.b.c.a((Object) this.comment, (Object) review.comment) && k.h.b.c.a((Object) this.userId, (Object) review.userId) && k.h.b.c.a((Object) this.userName, (Object) review.userName) && k.h.b.c.a((Object) this.userPhoto, (Object) review.userPhoto)) {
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
        String text = this.id;
        int idHash = (text != null ? text.hashCode() : 0) * 31;
        text = this.option;
        int optionHash = text != null ? text.hashCode() : 0;
        int ratingBits = Float.floatToIntBits(this.rating);
        text = this.comment;
        int commentHash = text != null ? text.hashCode() : 0;
        text = this.userId;
        int userIdHash = text != null ? text.hashCode() : 0;
        String name = this.userName;
        String photo = this.userPhoto;
        // Each later field is folded in by multiplying the running value by 31 and then adding.
        // With every string empty, the result is floatToIntBits(rating) times 31 to the fourth,
        // wrapping on int overflow, so the default instance hashes to 0.
        return (((((idHash + optionHash) * 31 + ratingBits) * 31 + commentHash) * 31 + userIdHash) * 31 + (name != null ? name.hashCode() : 0)) * 31 + (photo != null ? photo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AvaliacaoCCom(id=" + this.id + ", opcao=" + this.option + ", nota=" + this.rating + ", comentario=" + this.comment + ", userId=" + this.userId + ", userName=" + this.userName + ", userPhoto=" + this.userPhoto + ")";
    }
}
