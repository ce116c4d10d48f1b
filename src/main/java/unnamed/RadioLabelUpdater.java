/*
 * Observes MealItem values and copies each item's text onto one of three radio buttons in a
 * RatingDialogFragment. The branch fixed at construction picks which button to update.
 */
package unnamed;

import app.cardapio.ui.RatingDialogFragment;
import app.meal.MealItem;
import app.resources.IdResources;

import android.widget.RadioButton;

import androidx.lifecycle.Observer;

public final class RadioLabelUpdater<T> implements Observer {
    // 0: first option, 1: second option, 2: vegetarian option
    public final int branch;
    /**
     * Cast to RatingDialogFragment on every change; any other type fails with ClassCastException.
     */
    public final Object host;

    public RadioLabelUpdater(int i, Object obj) {
        this.branch = i;
        this.host = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch replaces the button's label with the item's text field; a null value throws
        // NullPointerException when that field is read.
        int i = this.branch;
        if (i == 0) {
            MealItem mealItem2 = (MealItem) obj;
            RadioButton radioButton = (RadioButton) ((RatingDialogFragment) this.host)._$_findCachedViewById(IdResources.radio_opc1);
            k.h.b.c.a((Object) radioButton, "radio_opc1");
            radioButton.setText(mealItem2.text);
        } else if (i == 1) {
            MealItem mealItem3 = (MealItem) obj;
            RadioButton radioButton2 = (RadioButton) ((RatingDialogFragment) this.host)._$_findCachedViewById(IdResources.radio_opc2);
            k.h.b.c.a((Object) radioButton2, "radio_opc2");
            radioButton2.setText(mealItem3.text);
        } else if (i == 2) {
            MealItem mealItem4 = (MealItem) obj;
            RadioButton radioButton3 = (RadioButton) ((RatingDialogFragment) this.host)._$_findCachedViewById(IdResources.radio_veg);
            k.h.b.c.a((Object) radioButton3, "radio_veg");
            radioButton3.setText(mealItem4.text);
        } else {
            // A branch outside 0 to 2 throws NullPointerException on the first change.
            throw null;
        }
    }
}
