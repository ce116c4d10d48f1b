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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import app.resources.IdResources;
import app.meal.viewmodel.MealViewModel;

import unnamed.RadioLabelUpdater;

import i.u.v;

import j.c.b.k.s;

import java.util.HashMap;

/**
 * Rating dialog that shares the host activity's MealViewModel, offers Google sign-in through
 * Firebase, and writes ratings under the "RU-LOCAL" database reference.
 */
public final class RatingDialogFragment extends i.l.a.c {
    public HashMap viewCache;
    public final int requestCode = 1;
    public OnDismissListener listener;
    public FirebaseAuth firebaseAuth;
    public j.c.a.a.b.a.d.b googleSignInClient;
    public j.c.b.m.e database;
    public MealViewModel viewModel;
    public GoogleSignInOptions googleSignInOptions;

    public interface OnDismissListener {
    }

    @Override
    public void a(Bundle savedInstanceState) {
        // Throws if there is no host activity or no view model. sneakyThrow rethrows the checked
        // exception unchecked.
        try {
            super.a(savedInstanceState);
            i.l.a.e activity = this.h();
            if (activity != null) {
                MealViewModel model = h.a.a.a.a_2.a(activity).a(MealViewModel.class);
                if (model != null) {
                    this.viewModel = model;
                    RadioLabelUpdater observer = new RadioLabelUpdater<>(0, this);
                    this.viewModel.getMainItems().a(this, observer);
                    observer = new RadioLabelUpdater<>(1, this);
                    this.viewModel.getSideItems().a(this, observer);
                    observer = new RadioLabelUpdater<>(2, this);
                    this.viewModel.getExtraItems().a(this, observer);
                    // False shows the progress bar and disables the spinner and confirm button.
                    // SpinnerRefreshObserver calls setLoading(true) once the saved meal arrives.
                    this.setLoading(false);
                    SpinnerRefreshObserver savedMealObserver = new SpinnerRefreshObserver<>(this);
                    this.viewModel.getSavedMeal().a(this, savedMealObserver);
                    Spinner ruSpinner = (Spinner) this._$_findCachedViewById(IdResources.ru);
                    // Selecting an item here only updates the view model's meal type.
                    ruSpinner.setOnItemSelectedListener(new SpinnerPositionListener(this));
                    this.updateSignInUi();
                    Button confirmButton = (Button) this._$_findCachedViewById(IdResources.confirm_avaliar);
                    confirmButton.setOnClickListener(new ConfirmClickListener(this));
                    return;
                }
            }
            throw new Exception("Invalid Activity");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Caches views by id. Before the view exists it returns null without caching. A null lookup is
     * stored, but it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.I;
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
        ((RatingDialogHost.CancelHandler) this.listener).onCancelled();
    }

    public static final void closeDialog(RatingDialogFragment rtFragment) {
        // Meals are re-enabled in the shared view model before the dialog closes.
        rtFragment.viewModel.enableMeals();
        rtFragment.a(false, false);
    }

    @Override
    public void z() {
        super.z();
        // Cleared together with the view so that a recreated view is not served stale references.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Builder with the ID token request and email scope, written out step by step
        GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.r);
        String clientId = this.a(io.open.vinxav.ruufc.R.string.default_web_client_id);
        builder.d = true;
        v.b(clientId);
        String serverClientId = builder.e;
        // Rejects a server client id that differs from one already set on the builder.
        v.a(serverClientId == null || serverClientId.equals(clientId), (Object) "two different server client ids provided");
        builder.e = clientId;
        builder.a.add(GoogleSignInOptions.n);
        this.googleSignInOptions = builder.a();
        i.l.a.e activity = this.h();
        if (activity == null) {
            // An activity is required to build the sign-in client.
            throw new NullPointerException();
        }
        GoogleSignInOptions options = this.googleSignInOptions;
        v.b(options);
        this.googleSignInClient = new j.c.a.a.b.a.d.b(activity, options);
        this.firebaseAuth = FirebaseAuth.getInstance();
        // Ratings are written under children of this reference, keyed by location index.
        this.database = j.c.b.m.h_2.b().a("RU-LOCAL");
    }

    @Override
    public void a(int rCode, int resultCode, Intent data) {
        // Only results for requestCode (1) are handled here. Others are ignored.
        if (rCode == this.requestCode) {
            j.c.a.a.b.a.d.c signInResult = j.c.a.a.b.a.d.d.h_2.a(data);
            j.c.a.a.j.g<GoogleSignInAccount> task;
            // A missing result, an unsuccessful status or a null account each become a failed
            // task, which reaches the catch below.
            if (signInResult == null) {
                task = v.a(v.a(Status.h));
            } else if (signInResult.c.j() && signInResult.a() != null) {
                task = v.c(signInResult.a());
            } else {
                task = v.a(v.a(signInResult.c));
            }

            try {
                GoogleSignInAccount acct = (GoogleSignInAccount) task.a(j.c.a.a.d.m.b.class);
                s cred = new s(acct.e, null);
                // Firebase sign-in finishes asynchronously in SignInCompleteListener.
                this.firebaseAuth.a(cred).a(new SignInCompleteListener(this));
            } catch (j.c.a.a.d.m.b e) {
                ProgressBar progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
                // 4 is View.INVISIBLE. This hides the progress bar shown when the sign-in button
                // was tapped.
                progress.setVisibility(4);
                Toast.makeText(this.l(), "Google sign in failed:(", 1).show();
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(io.open.vinxav.ruufc.R.layout.avaliar_dialog, container, false);
    }

    public static final void refreshSignInUi(RatingDialogFragment fragment) {
        fragment.updateSignInUi();
    }

    /**
     * Shows the signed-in container when Firebase has a current user, and otherwise the sign-in
     * button. Both containers are always toggled together.
     */
    public final void updateSignInUi() {
        if (this.firebaseAuth.a() != null) {
            LinearLayout container = (LinearLayout) this._$_findCachedViewById(IdResources.sign_container);
            container.setVisibility(0);
            container = (LinearLayout) this._$_findCachedViewById(IdResources.not_sign_container);
            container.setVisibility(4);
            ProgressBar progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
            progress.setVisibility(4);
        } else {
            LinearLayout container = (LinearLayout) this._$_findCachedViewById(IdResources.sign_container);
            container.setVisibility(4);
            container = (LinearLayout) this._$_findCachedViewById(IdResources.not_sign_container);
            container.setVisibility(0);
            SignInButton googleButton = (SignInButton) this._$_findCachedViewById(IdResources.google_button);
            // Set again on every call made while signed out.
            googleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ProgressBar progress = (ProgressBar) RatingDialogFragment.this._$_findCachedViewById(IdResources.progress_login_load);
                    progress.setVisibility(0);
                    RatingDialogFragment fragment = RatingDialogFragment.this;
                    j.c.a.a.b.a.d.b client = fragment.googleSignInClient;
                    Context context = client.a;
                    Intent signInIntent;
                    // Sign-in intent chosen by the client's implementation mode
                    switch (j.c.a.a.b.a.d.i_2.a[client.c() - 1]) {
                        case 1: {
                            GoogleSignInOptions options = client.c;
                            j.c.a.a.b.a.d.d.h_2.a.a("getFallbackSignInIntent()");
                            signInIntent = j.c.a.a.b.a.d.d.h_2.a(context, options);
                            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                            break;
                        }
                        case 2:
                            signInIntent = j.c.a.a.b.a.d.d.h_2.a(context, client.c);
                            break;
                        default: {
                            GoogleSignInOptions options = client.c;
                            j.c.a.a.b.a.d.d.h_2.a.a("getNoImplementationSignInIntent()");
                            signInIntent = j.c.a.a.b.a.d.d.h_2.a(context, options);
                            signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                            break;
                        }
                    }
                    // The result comes back through a(int, int, Intent) under requestCode.
                    fragment.startActivityForResult(signInIntent, fragment.requestCode);
                }
            });
        }
    }

    /**
     * False shows the progress bar and disables the spinner and confirm button. True hides the bar
     * and enables both.
     */
    public final void setLoading(boolean loading) {
        Spinner ruSpinner;
        Button confirmButton;
        ProgressBar progress;
        if (!loading) {
            progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
            progress.setVisibility(0);
            ruSpinner = (Spinner) this._$_findCachedViewById(IdResources.ru);
            ruSpinner.setEnabled(false);
            confirmButton = (Button) this._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(false);
        } else {
            progress = (ProgressBar) this._$_findCachedViewById(IdResources.progress_login_load);
            progress.setVisibility(4);
            ruSpinner = (Spinner) this._$_findCachedViewById(IdResources.ru);
            ruSpinner.setEnabled(true);
            confirmButton = (Button) this._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(true);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
