package app.cardapio.ui;

import io.open.vinxav.ruufc.App;
import io.open.vinxav.ruufc.R;

public final class TabsPagerAdapter extends i.l.a.q {
    @Override
    public int a() {
        // Fixed tab count. a(int) must return a title for every position from 0 to 2.
        return 3;
    }

    @Override
    public CharSequence a(int position) {
        String title;
        switch(position) {
            case 0:
                title = App.Companion.getContext().getString(R.string.tab1_label);
                return title;
            case 1:
                title = App.Companion.getContext().getString(R.string.tab2_label);
                return title;
            // Every position other than 0 or 1, including out-of-range values, gets the third
            // label.
            default:
                title = App.Companion.getContext().getString(R.string.tab3_label);
                return title;
        }
    }

    public TabsPagerAdapter(i.l.a.j_2 fm) {
        super(fm);
        if (fm == null) {
            throw new NullPointerException();
        }
    }
}
