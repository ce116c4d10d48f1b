package app.meal.viewmodel

import app.meal.Evaluations
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.util.Date

// Se encarrega de resetar a base de dados em um novo dia
class ServerTimeListener(private val owner: MealViewModel) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {}

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A missing DIA counts as another day. The new day is stored before clearing, so
        // other clients see the date change before the table empties.
        val serverTimeMillis = dataSnapshot.child("Server-time").value as Long
        val serverTime = owner.formatDate(Date(serverTimeMillis))
        val serverDay = dataSnapshot.child("DIA").value as String?

        if (serverTime == dataSnapshot.child("DIA").value as String?) {
            // Do nothing
        } else {
            owner.dayRef.setValue(serverTime)
            // Clears the RU-LOCAL table
            owner.localTable.setValue(null)
            // Resets Evaluations
            Evaluations.clearAll()
        }
    }
}
