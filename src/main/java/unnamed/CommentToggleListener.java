/*
 * Handles clicks that show or hide one of three comment sections on a RatingFragment, chosen by
 * the int mode given to the constructor. Each click reads the current text of that section's label
 * TextView on the host. It then swaps the label between ver_comentarios and esconder_comentarios
 * and sets the matching comments container to VISIBLE or GONE. The listener keeps no state of its
 * own: the label text alone records whether the comments are open.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cardapio.ui.RatingFragment;
import app.resources.IdResources;

import io.open.vinxav.ruufc.R;

public final class CommentToggleListener implements View.OnClickListener {
    // 0: first option's comments, 1: second option's comments, 2: vegetarian option's comments
    public final int mode;
    /**
     * Must be a RatingFragment, since every branch casts it on use; any other object fails with
     * ClassCastException on the first click, not at construction.
     */
    public final Object host;

    public CommentToggleListener(int i, Object obj) {
        this.mode = i;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        // The mode picks the label and container pair, and the label's current text picks show or
        // hide.
        int i = this.mode;
        if (i == 0) {
            // Example: the label reads ver_comentarios, so this click sets esconder_comentarios
            // and makes commentsContainer1 VISIBLE; the next click finds esconder_comentarios,
            // restores ver_comentarios and sets the container GONE.
            TextView textView = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios1);
            k.h.b.c.a((Object) textView, "comentarios1");
            // Label offering to show comments: switch it to esconder_comentarios and make the
            // container visible.
            if (k.h.b.c.a((Object) textView.getText(), (Object) ((RatingFragment) this.host).getString(R.string.ver_comentarios))) {
                TextView textView2 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios1);
                k.h.b.c.a((Object) textView2, "comentarios1");
                textView2.setText(((RatingFragment) this.host).getString(R.string.esconder_comentarios));
                ViewGroup viewGroup = ((RatingFragment) this.host).commentsContainer1;
                // The label text has already changed before this null check, so a null container
                // ends in an exception with the label and container out of step.
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.VISIBLE);
                } else {
                    k.h.b.c.b("comentariosContainer1");
                    throw null;
                }
            } else {
                // Any text other than ver_comentarios lands here, including text set by other
                // code, and hides the container.
                TextView textView3 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios1);
                k.h.b.c.a((Object) textView3, "comentarios1");
                textView3.setText(((RatingFragment) this.host).getString(R.string.ver_comentarios));
                ViewGroup viewGroup2 = ((RatingFragment) this.host).commentsContainer1;
                if (viewGroup2 != null) {
                    viewGroup2.setVisibility(View.GONE);
                } else {
                    k.h.b.c.b("comentariosContainer1");
                    throw null;
                }
            }
        } else if (i == 1) {
            // Same toggle as mode 0, applied to comentarios2 and commentsContainer2.
            TextView textView4 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios2);
            k.h.b.c.a((Object) textView4, "comentarios2");
            if (k.h.b.c.a((Object) textView4.getText(), (Object) ((RatingFragment) this.host).getString(R.string.ver_comentarios))) {
                TextView textView5 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios2);
                k.h.b.c.a((Object) textView5, "comentarios2");
                textView5.setText(((RatingFragment) this.host).getString(R.string.esconder_comentarios));
                ViewGroup viewGroup3 = ((RatingFragment) this.host).commentsContainer2;
                if (viewGroup3 != null) {
                    viewGroup3.setVisibility(View.VISIBLE);
                } else {
                    k.h.b.c.b("comentariosContainer2");
                    throw null;
                }
            } else {
                TextView textView6 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios2);
                k.h.b.c.a((Object) textView6, "comentarios2");
                textView6.setText(((RatingFragment) this.host).getString(R.string.ver_comentarios));
                ViewGroup viewGroup4 = ((RatingFragment) this.host).commentsContainer2;
                if (viewGroup4 != null) {
                    viewGroup4.setVisibility(View.GONE);
                } else {
                    k.h.b.c.b("comentariosContainer2");
                    throw null;
                }
            }
        } else if (i == 2) {
            // Same toggle again, applied to comentarios_vegi and commentsContainerVeg.
            TextView textView7 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios_vegi);
            k.h.b.c.a((Object) textView7, "comentarios_vegi");
            if (k.h.b.c.a((Object) textView7.getText(), (Object) ((RatingFragment) this.host).getString(R.string.ver_comentarios))) {
                TextView textView8 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios_vegi);
                k.h.b.c.a((Object) textView8, "comentarios_vegi");
                textView8.setText(((RatingFragment) this.host).getString(R.string.esconder_comentarios));
                ViewGroup viewGroup5 = ((RatingFragment) this.host).commentsContainerVeg;
                if (viewGroup5 != null) {
                    viewGroup5.setVisibility(View.VISIBLE);
                } else {
                    k.h.b.c.b("comentariosContainerVeg");
                    throw null;
                }
            } else {
                TextView textView9 = (TextView) ((RatingFragment) this.host)._$_findCachedViewById(IdResources.comentarios_vegi);
                k.h.b.c.a((Object) textView9, "comentarios_vegi");
                textView9.setText(((RatingFragment) this.host).getString(R.string.ver_comentarios));
                ViewGroup viewGroup6 = ((RatingFragment) this.host).commentsContainerVeg;
                if (viewGroup6 != null) {
                    viewGroup6.setVisibility(View.GONE);
                } else {
                    k.h.b.c.b("comentariosContainerVeg");
                    throw null;
                }
            }
        } else {
            // The constructor accepts any int, so a mode outside 0 to 2 only shows up here, as a
            // NullPointerException on click.
            throw null;
        }
    }
}
