/*
 * Supplies a three-page tab pager in which each position maps to a new fragment and to a localized
 * title read through the App context. Positions 0 and 1 are mapped explicitly, and any other
 * position is treated as the third tab.
 */
package app.cardapio.ui;

import io.open.vinxav.ruufc.App;
import io.open.vinxav.ruufc.R;

public final class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    @Override
    public int getCount() {
        // This count must match the three cases of getItem and getPageTitle. Position 2 is reached
        // through their default branches.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch(position) {
            case 0:
                title = App.Companion.getContext().getString(R.string.tab1_label);
                return title;
            case 1:
                title = App.Companion.getContext().getString(R.string.tab2_label);
                return title;
            default:
                title = App.Companion.getContext().getString(R.string.tab3_label);
                return title;
        }
    }

    public androidx.fragment.app.Fragment getItem(int position) {
        switch(position) {
            case 0:
                return new CardapioFragment();
            case 1:
                return new RatingFragment();
            default:
                return new CreditosFragment();
        }
    }

    public TabsPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
        if (fm == null) {
            throw new NullPointerException();
        }
    }
}
