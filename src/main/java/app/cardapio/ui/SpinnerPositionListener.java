/*
 * Passes every location-spinner selection in the rating dialog to the shared view model as the
 * meal type. Having nothing selected does nothing.
 */
package app.cardapio.ui;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerPositionListener implements AdapterView.OnItemSelectedListener {
    public final RatingDialogFragment fragment;

    public SpinnerPositionListener(RatingDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
        fragment.viewModel.setMealType(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
