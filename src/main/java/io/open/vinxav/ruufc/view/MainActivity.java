/*
 * Builds the main screen: a ViewPager filled by TabsPagerAdapter, the Avaliar button wired to
 * DialogOpenListener, and two RatingAvailabilityObserver instances, built with 0 and 1 and this
 * activity, watching MealViewModel's getMealEnabled and getMealAllowed. The public flags
 * ratingAvailable and userRated are what updateRatingState combines, so the button changes only
 * when that static method runs after a flag changes.
 */
package io.open.vinxav.ruufc.view;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.cardapio.ui.DialogOpenListener;
import app.cardapio.ui.TabsPagerAdapter;
import app.meal.viewmodel.MealViewModel;
import app.resources.IdResources;

import io.open.vinxav.ruufc.R;

import unnamed.RatingAvailabilityObserver;

/**
 * The three tabs, the shared progress bar and the Avaliar button, which opens the rating dialog
 * while rating is open and the user has not rated this meal yet.
 */
public final class MainActivity extends FragmentActivity {
    public boolean ratingAvailable;
    public boolean userRated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((ViewPager) findViewById(IdResources.view_page_main)).setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        findViewById(R.id.btn_avaliar).setOnClickListener(new DialogOpenListener(this));
        MealViewModel viewModel = new ViewModelProvider(this).get(MealViewModel.class);
        viewModel.getMealEnabled().observe(this, new RatingAvailabilityObserver(0, this));
        viewModel.getMealAllowed().observe(this, new RatingAvailabilityObserver(1, this));
    }

    /**
     * Enabled only when rating is available and the user has not rated; available but already
     * rated gives a disabled button.
     */
    public static void updateRatingState(MainActivity activity) {
        ((Button) activity.findViewById(R.id.btn_avaliar)).setEnabled(activity.ratingAvailable && !activity.userRated);
    }
}
