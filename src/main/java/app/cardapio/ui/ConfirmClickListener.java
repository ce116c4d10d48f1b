package app.cardapio.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import i.u.v;

import io.open.vinxav.ruufc.R;

import j.c.b.k.b0.c0;
import j.c.b.k.b0.z;

import app.resources.IdResources;
import app.meal.Rating;
import app.meal.Review;

import unnamed.RatingFailureListener;
import unnamed.RatingSuccessListener;

/**
 * Validates the form, then writes a Review under "avaliacoes_c_com" for a signed-in user with a
 * non-empty comment. Otherwise it writes a Rating under "avaliacoes_s_com" with a generated key.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;

    @Override
    public final void onClick(View it) {
        Button confirmButton = (Button) fragment._$_findCachedViewById(IdResources.confirm_avaliar);
        // Disabled against repeated taps. Each validation failure below re-enables it before
        // returning.
        confirmButton.setEnabled(false);
        RadioGroup group = (RadioGroup) fragment._$_findCachedViewById(IdResources.opcoes_refeicao);
        int id = group.getCheckedRadioButtonId();
        RatingBar bar = (RatingBar) fragment._$_findCachedViewById(IdResources.rating_bar);
        Context context;
        int messageId;
        // A rating under half a star counts as no rating.
        if (bar.getRating() < 0.5) {
            context = fragment.h();
            messageId = R.string.rating_request;
            if (context != null) {
                Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
            } else {
                // A host activity is required to show the message.
                throw new NullPointerException();
            }
            confirmButton = (Button) fragment._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(true);
            return;
        }

        // -1 means no radio button in the group is checked.
        if (id == -1) {
            context = fragment.l();
            messageId = R.string.select_opcao;
            Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
            confirmButton = (Button) fragment._$_findCachedViewById(IdResources.confirm_avaliar);
            confirmButton.setEnabled(true);
            return;
        }


        Spinner ruSpinner = (Spinner) fragment._$_findCachedViewById(IdResources.ru);
        // The spinner position is turned into a string for the child key, so position 2 gives "2".
        String localizacao = String.valueOf(ruSpinner.getSelectedItemPosition());
        RadioButton refeicao = (RadioButton) group.findViewById(id);
        String tipo = refeicao.getText().toString();
        j.c.b.m.e localRef = fragment.database.a(localizacao);
        FirebaseAuth firebaseAuth = fragment.firebaseAuth;
        j.c.b.m.e deRef;
        if (firebaseAuth.a() != null) {
            EditText editText = (EditText) fragment._$_findCachedViewById(IdResources.comentario_edit_text);
            String comntario = editText.getText().toString();
            // An empty comment falls through to the anonymous rating path, even when signed in.
            if (comntario.length() > 0) {
                deRef = localRef.a("avaliacoes_c_com");
                j.c.b.k.o currentUser = fragment.firebaseAuth.a();
                // The same field as userId below, so the review's child key is the user's id.
                String rid = ((c0) currentUser).d_3.c;
                RatingBar ratingBar = (RatingBar) fragment._$_findCachedViewById(IdResources.rating_bar);
                float rating = ratingBar.getRating();
                EditText textComentario = (EditText) fragment._$_findCachedViewById(IdResources.comentario_edit_text);
                String comment = textComentario.getText().toString();
                currentUser = fragment.firebaseAuth.a();
                String userId = ((c0) currentUser).d_3.c;
                currentUser = fragment.firebaseAuth.a();
                String userName = ((c0) currentUser).d_3.e;
                if (userName == null) {
                    // A display name is required for a review.
                    throw new NullPointerException();
                }

                currentUser = fragment.firebaseAuth.a();
                z userInfo = ((c0) currentUser).d_3;
                // Photo URL parsed lazily from its string form
                if (!TextUtils.isEmpty(userInfo.f) && userInfo.g == null) {
                    userInfo.g = Uri.parse(userInfo.f);
                }
                // Without a photo URL this is the string "null".
                String fbid = String.valueOf(userInfo.g);
                Review avaliacao = new Review(rid, tipo, rating, comment, userId, userName, fbid);
                j.c.b.m.e deRef2 = deRef.a(rid);
                j.c.a.a.j.g task = deRef2.a(avaliacao, v.a(deRef2.b, (Object) null), null);
                // Tag 0 marks the review path. The rating path uses 1.
                task.a(new RatingSuccessListener(0, fragment));
                ((j.c.a.a.j.c0) task).a(j.c.a.a.j.i_2.a, new RatingFailureListener(0, fragment));
                return;
            }
        }

        deRef = localRef.a("avaliacoes_s_com");
        // New child reference with a generated push key
        j.c.b.m.v.b childKey = j.c.b.m.v.b.a(j.c.b.m.t.x0.k_2.a(deRef.a.b_3.a()));
        j.c.b.m.t.p repo = deRef.a;
        j.c.b.m.t.m_2 childPath = deRef.b.d(childKey);
        j.c.b.m.e pushRef = new j.c.b.m.e(repo, childPath);
        String key = pushRef.b();
        if (key == null) {
            return;
        }

        RatingBar ratingBar = (RatingBar) fragment._$_findCachedViewById(IdResources.rating_bar);
        float rating = ratingBar.getRating();
        Rating avaliacao = new Rating(key, tipo, rating);
        j.c.b.m.e deRef2 = deRef.a(key);
        j.c.a.a.j.g task = deRef2.a(avaliacao, v.a(deRef2.b, (Object) null), null);
        // Tag 1 marks the rating path.
        task.a(new RatingSuccessListener(1, fragment));
        ((j.c.a.a.j.c0) task).a(j.c.a.a.j.i_2.a, new RatingFailureListener(1, fragment));
    }

    public ConfirmClickListener(RatingDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
