/*
 * Shows a list of reviews as cards, each with the user's photo, name, rating and comment in
 * quotes. The list is fetched once, when the adapter is built, from Evaluations.findReviews with
 * the constructor argument. Both the item count and binding read that same list.
 */
package app.cardapio.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.meal.Evaluations
import app.meal.Review
import com.mikhaellopez.circularimageview.CircularImageView
import io.open.vinxav.ruufc.R
import com.squareup.picasso.Picasso

internal class CommentsAdapter(opcao: String)
    : RecyclerView.Adapter<CommentsAdapter.CommentViewHolder>() {

    /**
     * Read only at construction. Changing or replacing this list does not redraw any rows until
     * one of RecyclerView's notify methods is called.
     */
    var comments: MutableList<Review> = Evaluations.findReviews(opcao).toMutableList()

    /**
     * Looks up its child views once per holder, so binding a recycled row does not repeat the
     * findViewById searches.
     */
    class CommentViewHolder(val localView: View) : RecyclerView.ViewHolder(localView) {
        val photoView = localView.findViewById<CircularImageView>(R.id.user_photo)
        val userName = localView.findViewById<TextView>(R.id.user_name)
        val ratingBar = localView.findViewById<RatingBar>(R.id.nota)
        val comentario = localView.findViewById<TextView>(R.id.comentario)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        // Passing false for attachToRoot leaves attaching to RecyclerView. The cast throws
        // ClassCastException if the layout's root is not a CardView.
        val cardView = LayoutInflater.from(parent.context)
                .inflate(R.layout.comentario, parent, false) as CardView
        return CommentViewHolder(cardView)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, i: Int) {
        val review = this.comments[i]

        holder.userName.text = review.userName
        holder.ratingBar.rating = review.rating
        // Wraps the comment in double quotes, so Bom is shown as "Bom".
        holder.comentario.text = "\"" + review.comment + "\""

        // Picasso loads the photo asynchronously with no callback, so a failed load is silent. A
        // new request into the same recycled ImageView replaces the earlier one.
        Picasso.get().load(review.userPhoto)
                .into(holder.photoView, null)
    }

    override fun getItemCount(): Int {
        return this.comments.size
    }
}
