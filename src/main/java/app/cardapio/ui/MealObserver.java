/*
 * Casts each value from an observed live value to Integer, passes it through a check and stores
 * its int value in the given RatingFragment's mealNow field.
 */
package app.cardapio.ui;

import k.h.b.c;

public final class MealObserver<T> implements androidx.lifecycle.Observer {
    public final RatingFragment fragment;

    public MealObserver(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Integer integer = (Integer) o;
        RatingFragment ratingFragment = this.fragment;
        c.a((Object) integer, "mealNow");
        ratingFragment.mealNow = integer.intValue();
    }
}
