package app.cardapio.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import io.open.vinxav.ruufc.view.MainActivity;

public final class DialogOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        RatingDialogFragment dialog = new RatingDialogFragment();
        // The callback is intentionally empty, so closing this dialog triggers no further work
        // here.
        dialog.listener = new RatingDialogFragment.OnDismissListener() {
            public void invoke() {
                // no action needed
            }
        };
        // Every click builds a new RatingDialogFragment and a new transaction, always under the tag
        // "dialog".
        dialog.show(transaction, "dialog");
    }

    public DialogOpenListener(MainActivity activity) {

        this.activity = activity;
    }
}
