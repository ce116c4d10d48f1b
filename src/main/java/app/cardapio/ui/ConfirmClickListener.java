/*
 * Validates and submits a meal rating when the confirm button is tapped. Before writing anything
 * it checks that a star rating and a meal option are chosen. It reads the location from the
 * spinner position and the meal type from the checked radio button's label. A signed-in user who
 * typed a comment stores a Review under "avaliacoes_c_com", keyed by their uid. Every other case
 * stores an anonymous Rating under "avaliacoes_s_com", keyed by a push key. Either write reports
 * back through the success and failure listeners, which get code 0 for reviews and 1 for anonymous
 * ratings.
 */
package app.cardapio.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;

import io.open.vinxav.ruufc.R;

import app.resources.IdResources;
import app.meal.Rating;
import app.meal.Review;

import unnamed.RatingFailureListener;
import unnamed.RatingSuccessListener;

public final class ConfirmClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;

    @Override
    public final void onClick(View it) {
        Button confirmButton = (Button) fragment._$_findCachedViewById(IdResources.confirm_avaliar);
        // The button stays disabled while the submission runs; both validation failures below
        // enable it again before returning.
        confirmButton.setEnabled(false);
        RadioGroup group = (RadioGroup) fragment._$_findCachedViewById(IdResources.opcoes_refeicao);
        int id = group.getCheckedRadioButtonId();
        RatingBar bar = (RatingBar) fragment._$_findCachedViewById(IdResources.rating_bar);
        Context context;
        int messageId;
        // A rating under half a star counts as no rating, so a bar left at 0.0 shows the prompt
        // and stops here.
        if (bar.getRating() < 0.5) {
            context = fragment.getActivity();
            messageId = R.string.rating_request;
            if (context != null) {
                Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
            } else {
                // getActivity returns null once the fragment is detached, so a detached fragment
                // throws here instead of showing the toast.
                throw new NullPointerException();
            }
            confirmButton = (Button) fragment._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(true);
            return;
        }

        // RadioGroup reports -1 when no button is checked.
        if (id == -1) {
            context = fragment.getContext();
            messageId = R.string.select_opcao;
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
            confirmButton = (Button) fragment._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(true);
            return;
        }


        Spinner ruSpinner = (Spinner) fragment._$_findCachedViewById(IdResources.ru);
        // The spinner position becomes the child key under the database root; for example,
        // position 2 writes under "2".
        String localizacao = String.valueOf(ruSpinner.getSelectedItemPosition());
        RadioButton refeicao = (RadioButton) group.findViewById(id);
        // The meal type stored is the visible label text of the checked radio button.
        String tipo = refeicao.getText().toString();
        DatabaseReference localRef = fragment.database.child(localizacao);
        FirebaseAuth firebaseAuth = fragment.firebaseAuth;
        DatabaseReference deRef;
        // A signed-in user with an empty comment skips this block and falls through to the
        // anonymous path below.
        if (firebaseAuth.getCurrentUser() != null) {
            EditText editText = (EditText) fragment._$_findCachedViewById(IdResources.comentario_edit_text);
            String comntario = editText.getText().toString();
            if (comntario.length() > 0) {
                deRef = localRef.child("avaliacoes_c_com");
                FirebaseUser currentUser = fragment.firebaseAuth.getCurrentUser();
                // Because the uid is the child key, a second review from the same user at the same
                // location replaces the first.
                String rid = currentUser.getUid();
                RatingBar ratingBar = (RatingBar) fragment._$_findCachedViewById(IdResources.rating_bar);
                float rating = ratingBar.getRating();
                EditText textComentario = (EditText) fragment._$_findCachedViewById(IdResources.comentario_edit_text);
                String comment = textComentario.getText().toString();
                currentUser = fragment.firebaseAuth.getCurrentUser();
                String userId = currentUser.getUid();
                currentUser = fragment.firebaseAuth.getCurrentUser();
                String userName = currentUser.getDisplayName();
                if (userName == null) {
                    // A signed-in user must have a display name for a review to be built.
                    throw new NullPointerException();
                }

                currentUser = fragment.firebaseAuth.getCurrentUser();
                // String.valueOf turns a missing photo URL into the text "null" instead of
                // failing.
                String fbid = String.valueOf(currentUser.getPhotoUrl());
                Review avaliacao = new Review(rid, tipo, rating, comment, userId, userName, fbid);
                DatabaseReference deRef2 = deRef.child(rid);
                Task task = deRef2.setValue(avaliacao);
                task.addOnSuccessListener(new RatingSuccessListener(0, fragment));
                task.addOnFailureListener(new RatingFailureListener(0, fragment));
                return;
            }
        }

        deRef = localRef.child("avaliacoes_s_com");
        // New child reference with a generated push key
        DatabaseReference pushRef = deRef.push();
        String key = pushRef.getKey();
        // With no key, the method returns without writing anything.
        if (key == null) {
            return;
        }

        RatingBar ratingBar = (RatingBar) fragment._$_findCachedViewById(IdResources.rating_bar);
        float rating = ratingBar.getRating();
        Rating avaliacao = new Rating(key, tipo, rating);
        DatabaseReference deRef2 = deRef.child(key);
        Task task = deRef2.setValue(avaliacao);
        task.addOnSuccessListener(new RatingSuccessListener(1, fragment));
        task.addOnFailureListener(new RatingFailureListener(1, fragment));
    }

    /**
     * Holds the dialog whose views, auth instance and database reference every click reads.
     */
    public ConfirmClickListener(RatingDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
