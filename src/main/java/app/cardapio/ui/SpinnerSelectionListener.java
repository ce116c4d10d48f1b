/*
 * Reacts to a location change in the rating fragment. It updates the meal type, clears all cached
 * evaluations, and reloads the ratings and comment adapters. Finally it restarts the fragment's
 * listening so updates come from the new location.
 */
package app.cardapio.ui;

import android.view.View;
import android.widget.AdapterView;

import app.meal.Evaluations;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final RatingFragment fragment;

    public SpinnerSelectionListener(RatingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
        fragment.viewModel.setMealType(position);
        Evaluations.INSTANCE.clearAll();
        fragment.updateRatings();
        fragment.setCommentAdapters();

        // Stopping before starting keeps a single active listener.
        fragment.stopListening();
        fragment.startListening();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
