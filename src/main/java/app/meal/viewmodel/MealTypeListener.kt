package app.meal.viewmodel

import app.meal.Evaluations
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

// Se encarrega de resetar a base de dados quando a refeição a ser exibida vai ser alterada
class MealTypeListener(val owner: MealViewModel, val mealType: Int) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {}

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // Numbers are read back as Long, so the Int meal type is widened before comparing. When no
        // type is stored yet, it is only written, and nothing is cleared.
        if (dataSnapshot.value != null) {
            val type = dataSnapshot.value as Long
            val mealTypeLong = mealType.toLong()
            if (type == mealTypeLong.toLong()) {
                // Do nothing
            } else {
                owner.mealRef.setValue(mealType)
                // Clears the RU-LOCAL table
                owner.localTable.setValue(null)
                // Resets Evaluations
                Evaluations.clearAll()
            }
        } else {
            owner.mealRef.setValue(mealType)
        }
    }
}
