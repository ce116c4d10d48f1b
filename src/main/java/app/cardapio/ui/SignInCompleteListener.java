/*
 * Handles the end of the Firebase credential sign-in started by the dialog. It shows a toast for
 * success or failure, and on success it redraws the dialog's sign-in area so the comment section
 * appears. A failure leaves the layout as it was.
 */
package app.cardapio.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class SignInCompleteListener<TResult> implements OnCompleteListener<AuthResult> {
    public final RatingDialogFragment fragment;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Toast.makeText(fragment.getContext(), "Google sign in was successful", Toast.LENGTH_LONG).show();
            RatingDialogFragment.refreshSignInUi(fragment);
        } else {
            Toast.makeText(fragment.getContext(), "Google sign in failed:(", Toast.LENGTH_LONG).show();
        }
    }

    public SignInCompleteListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }
}
