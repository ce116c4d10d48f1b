package app.cardapio.ui;

import android.widget.Toast;

/**
 * Reports the Firebase sign-in result. The dialog's sign-in UI is refreshed only on success.
 */
public final class SignInCompleteListener<TResult> implements j.c.a.a.j.c<j.c.b.k.c> {
    public final RatingDialogFragment fragment;

    @Override
    public final void a(j.c.a.a.j.g<j.c.b.k.c> task) {
        if (task.d()) {
            Toast.makeText(fragment.l(), "Google sign in was successful", Toast.LENGTH_LONG).show();
            RatingDialogFragment.refreshSignInUi(fragment);
        } else {
            Toast.makeText(fragment.l(), "Google sign in failed:(", Toast.LENGTH_LONG).show();
        }
    }

    public SignInCompleteListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }
}
