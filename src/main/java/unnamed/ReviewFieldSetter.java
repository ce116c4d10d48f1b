/*
 * Observes MealItem values and stores each one in the RatingFragment's option1, option2 or
 * optionVeg field, chosen by branch. After each store it calls RatingFragment.refreshOptions, and
 * any branch other than 0 to 2 throws NullPointerException.
 */
package unnamed;

import app.cardapio.ui.RatingFragment;
import app.meal.MealItem;

import androidx.lifecycle.Observer;

public final class ReviewFieldSetter<T> implements Observer {
    // 0: first option, 1: second option, 2: vegetarian option
    public final int branch;
    public final Object owner;

    public ReviewFieldSetter(int i, Object obj) {
        this.branch = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.branch;
        if (i == 0) {
            MealItem mealItem2 = (MealItem) obj;
            ((RatingFragment) this.owner).option1 = mealItem2;
            // Called after the assignment, so refreshOptions runs with the new item already in
            // place; a null value is stored as is, with no check here.
            RatingFragment.refreshOptions((RatingFragment) this.owner);
        } else if (i == 1) {
            MealItem mealItem3 = (MealItem) obj;
            ((RatingFragment) this.owner).option2 = mealItem3;
            RatingFragment.refreshOptions((RatingFragment) this.owner);
        } else if (i == 2) {
            MealItem mealItem4 = (MealItem) obj;
            ((RatingFragment) this.owner).optionVeg = mealItem4;
            RatingFragment.refreshOptions((RatingFragment) this.owner);
        } else {
            throw null;
        }
    }
}
