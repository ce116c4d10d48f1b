package app.cardapio.ui;

import android.view.View;

import i.l.a.s;

import io.open.vinxav.ruufc.view.MainActivity;

public final class DialogOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        s transaction = activity.g().a();
        BackDialog dialog = new BackDialog();
        // The callback is intentionally empty, so closing this dialog triggers no further work
        // here.
        dialog.listener = new BackDialog.AvaliarDialogDismissListener() {
            public void invoke() {
                // no action needed
            }
        };
        // Every click builds a new BackDialog and a new transaction, always under the tag
        // "dialog".
        dialog.a(transaction, "dialog");
    }

    public DialogOpenListener(MainActivity activity) {

        this.activity = activity;
    }
}
