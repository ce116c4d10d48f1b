/*
 * Copies each Boolean no-data value into the rating fragment's stopped field, then asks that
 * fragment to refresh its options.
 */
package app.cardapio.ui;

public final class NoDataObserver<T> implements androidx.lifecycle.Observer {
    public final RatingFragment fragment;

    @Override
    public void onChanged(Object o) {
        Boolean noDataAvailable = (Boolean) o;
        fragment.stopped = noDataAvailable;
        RatingFragment.refreshOptions(fragment);
    }

    public NoDataObserver(RatingFragment fragment) {
        this.fragment = fragment;
    }
}
