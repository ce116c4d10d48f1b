package app.meal.viewmodel

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import java.util.Date

// Updates whether rating is open, based on the server time
class RatingListener(private val owner: MealViewModel) : DatabaseReference.CompletionListener {
    /**
     * Runs even when the timestamp write reports an error. The error is ignored, an empty timestamp
     * leaves the state as it was, and the window rule matches checkRatingWindow.
     */
    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
        ref.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onCancelled(error: DatabaseError) {}

            override fun onDataChange(snapshot: DataSnapshot) {
                val serverTime = Date(snapshot.value as Long? ?: return)
                owner.getMealEnabled().postValue(
                            (serverTime.hours in 11..14 && owner.menu!!.lunch != null) ||
                            (serverTime.hours in 17..19 && owner.menu!!.dinner != null))
            }
        })
    }
}
