/*
 * Moves the dialog's location spinner to the saved position each time the view model publishes it,
 * then ends the dialog's busy state so the spinner and confirm button can be used.
 */
package app.cardapio.ui;

import android.widget.Spinner;

import app.resources.IdResources;

public final class SpinnerRefreshObserver<T> implements androidx.lifecycle.Observer {
    public final RatingDialogFragment fragment;

    @Override
    public void onChanged(Object o) {
        Integer local = (Integer) o;
        ((Spinner) fragment._$_findCachedViewById(IdResources.ru)).setSelection(local.intValue());
        fragment.setLoading(true);
    }

    public SpinnerRefreshObserver(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }
}
