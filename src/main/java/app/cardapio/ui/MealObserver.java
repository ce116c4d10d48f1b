package app.cardapio.ui;

import k.h.b.c;

public final class MealObserver<T> implements i.o.q {
    public final RatingFragment fragment;

    public MealObserver(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        Integer integer = (Integer) o;
        RatingFragment ratingFragment = this.fragment;
        c.a((Object) integer, "mealNow");
        ratingFragment.mealNow = integer.intValue();
    }
}
