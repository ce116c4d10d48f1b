/*
 * Keeps the rating fragment's location spinner on the position published by the observed value.
 * Unlike the dialog's observer, it does not change any loading state.
 */
package app.cardapio.ui;

import android.widget.Spinner;

import app.resources.IdResources;

public final class SpinnerValueObserver<T> implements androidx.lifecycle.Observer {
    public final RatingFragment fragment;

    @Override
    public void onChanged(Object o) {
        Integer local = (Integer) o;
        ((Spinner) fragment._$_findCachedViewById(IdResources.ru)).setSelection(local.intValue());
    }

    public SpinnerValueObserver(RatingFragment fragment) {
        this.fragment = fragment;
    }
}
