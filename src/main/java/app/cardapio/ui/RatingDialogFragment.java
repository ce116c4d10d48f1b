/*
 * Shows the meal-rating dialog and handles Google sign-in before a user can leave a comment.
 * onCreate builds the sign-in client, the Firebase auth instance and the "RU-LOCAL" database
 * reference. onActivityCreated then connects the activity's shared meal view model to the radio
 * labels and the location spinner, and attaches the confirm handler; it runs later, so it can rely
 * on those objects. Sign-in starts from the Google button and comes back through onActivityResult.
 * The result is exchanged for a Firebase credential, and SignInCompleteListener then redraws the
 * signed-in layout. Views are found through a per-fragment cache that is emptied whenever the view
 * is destroyed.
 */
package app.cardapio.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import app.resources.IdResources;
import app.meal.viewmodel.MealViewModel;

import unnamed.RadioLabelUpdater;

import java.util.HashMap;

public final class RatingDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Maps view ids to views that were already found; it is created on first lookup.
     */
    public HashMap viewCache;
    /**
     * Ties the sign-in activity result back to this fragment in onActivityResult.
     */
    public final int requestCode = 1;
    /**
     * Called from onCancel, so it must be assigned before the user can cancel the dialog.
     */
    public OnDismissListener listener;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    /**
     * Root reference for all rating writes; each location's data sits in a child named by spinner
     * position.
     */
    public DatabaseReference database;
    public MealViewModel viewModel;
    public GoogleSignInOptions googleSignInOptions;

    public interface OnDismissListener {
        void invoke();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                // Scoping the view model to the activity means this dialog shares the same
                // instance with other fragments of that activity.
                MealViewModel model = new ViewModelProvider(activity).get(MealViewModel.class);
                if (model != null) {
                    this.viewModel = model;
                    // One label updater is added per item list, told apart by the indexes 0, 1 and
                    // 2.
                    RadioLabelUpdater observer = new RadioLabelUpdater<>(0, this);
                    this.viewModel.getMainItems().observe(this, observer);
                    observer = new RadioLabelUpdater<>(1, this);
                    this.viewModel.getSideItems().observe(this, observer);
                    observer = new RadioLabelUpdater<>(2, this);
                    this.viewModel.getExtraItems().observe(this, observer);
                    // The dialog stays in its busy state until SpinnerRefreshObserver gets the
                    // saved meal and calls setLoading(true).
                    this.setLoading(false);
                    SpinnerRefreshObserver savedMealObserver = new SpinnerRefreshObserver<>(this);
                    this.viewModel.getSavedMeal().observe(this, savedMealObserver);
                    Spinner ruSpinner = (Spinner) this._$_findCachedViewById(IdResources.ru);
                    ruSpinner.setOnItemSelectedListener(new SpinnerPositionListener(this));
                    this.updateSignInUi();
                    Button confirmButton = (Button) this._$_findCachedViewById(IdResources.confirm_avaliar);
                    confirmButton.setOnClickListener(new ConfirmClickListener(this));
                    return;
                }
            }
            // This is reached when the activity or the view model is missing; sneakyThrow rethrows
            // it without a checked-exception declaration.
            throw new Exception("Invalid Activity");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Before the view exists this returns null. An id that is not in the layout caches null, so
     * the lookup runs again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs only when the user cancels the dialog; closeDialog uses dismiss, which does not
        // call onCancel.
        this.listener.invoke();
    }

    public static final void closeDialog(RatingDialogFragment rtFragment) {
        // The view model enables the meals again before the dialog closes.
        rtFragment.viewModel.enableMeals();
        rtFragment.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            // Cached views belong to the destroyed hierarchy, so keeping them would hand stale
            // views to a recreated view.
            this.viewCache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder with the ID token request and email scope
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        String clientId = this.getString(io.open.vinxav.ruufc.R.string.default_web_client_id);
        // Asking for an ID token with the web client id is what lets onActivityResult build a
        // Firebase credential from the account.
        builder.requestIdToken(clientId);
        builder.requestEmail();
        this.googleSignInOptions = builder.build();
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        GoogleSignInOptions options = this.googleSignInOptions;
        this.googleSignInClient = GoogleSignIn.getClient(activity, options);
        this.firebaseAuth = FirebaseAuth.getInstance();
        this.database = FirebaseDatabase.getInstance().getReference("RU-LOCAL");
    }

    @Override
    public void onActivityResult(int rCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (rCode == this.requestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // getResult throws ApiException when Google sign-in failed or was cancelled, which
                // leads to the catch block below.
                GoogleSignInAccount acct = task.getResult(ApiException.class);
                AuthCredential cred = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
                this.firebaseAuth.signInWithCredential(cred).addOnCompleteListener(new SignInCompleteListener(this));
            } catch (ApiException e) {
                ProgressBar progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
                // Hides the progress bar shown when the sign-in button was tapped.
                progress.setVisibility(View.INVISIBLE);
                Toast.makeText(this.getContext(), "Google sign in failed:(", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(io.open.vinxav.ruufc.R.layout.avaliar_dialog, container, false);
    }

    public static final void refreshSignInUi(RatingDialogFragment fragment) {
        fragment.updateSignInUi();
    }

    /**
     * Shows the signed-in container or the sign-in container depending on whether Firebase has a
     * current user. The Google button gets its click handler only in the signed-out case.
     */
    public final void updateSignInUi() {
        if (this.firebaseAuth.getCurrentUser() != null) {
            LinearLayout container = (LinearLayout) this._$_findCachedViewById(IdResources.sign_container);
            container.setVisibility(View.VISIBLE);
            container = (LinearLayout) this._$_findCachedViewById(IdResources.not_sign_container);
            container.setVisibility(View.INVISIBLE);
            ProgressBar progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
            progress.setVisibility(View.INVISIBLE);
        } else {
            LinearLayout container = (LinearLayout) this._$_findCachedViewById(IdResources.sign_container);
            container.setVisibility(View.INVISIBLE);
            container = (LinearLayout) this._$_findCachedViewById(IdResources.not_sign_container);
            container.setVisibility(View.VISIBLE);
            SignInButton googleButton = (SignInButton) this._$_findCachedViewById(IdResources.google_button);
            googleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ProgressBar progress = (ProgressBar) RatingDialogFragment.this._$_findCachedViewById(IdResources.progress_login_load);
                    // The progress bar stays visible until onActivityResult hides it on failure,
                    // or updateSignInUi hides it after a successful sign-in.
                    progress.setVisibility(View.VISIBLE);
                    RatingDialogFragment fragment = RatingDialogFragment.this;
                    GoogleSignInClient client = fragment.googleSignInClient;
                    // Sign-in intent chosen by the client's implementation mode
                    Intent signInIntent = client.getSignInIntent();
                    // The result comes back through onActivityResult under requestCode.
                    fragment.startActivityForResult(signInIntent, fragment.requestCode);
                }
            });
        }
    }

    /**
     * The flag is read in reverse of its name: false shows the progress bar and disables the
     * spinner and confirm button, and true hides the bar and enables both.
     */
    public final void setLoading(boolean loading) {
        Spinner ruSpinner;
        Button confirmButton;
        ProgressBar progress;
        if (!loading) {
            progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
            progress.setVisibility(View.VISIBLE);
            ruSpinner = (Spinner) this._$_findCachedViewById(IdResources.ru);
            ruSpinner.setEnabled(false);
            confirmButton = (Button) this._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(false);
        } else {
            progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
            progress.setVisibility(View.INVISIBLE);
            ruSpinner = (Spinner) this._$_findCachedViewById(IdResources.ru);
            ruSpinner.setEnabled(true);
            confirmButton = (Button) this._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(true);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so any Throwable leaves unchanged; callers
        // write "throw sneakyThrow(...)" only to satisfy the compiler.
        throw (T) thrown;
    }
}
