/*
 * Drives a meal screen from Firebase server time rather than the device clock. A 2 s timer calls
 * refreshMeals until loading becomes true, then schedules one 30 s task that runs
 * checkRatingWindow and syncMealSelection. Each of those writes ServerValue.TIMESTAMP to
 * Server-info/Server-time and reads it back, so every hour check uses the server's value.
 * syncMealSelection picks lunch or dinner, lets MealTypeListener reset shared data when the type
 * changes, runs checkMealExpiry and parses the menu into three MealItem LiveData. Screens observe
 * the state through the getters, and timer and Firebase callbacks publish it with postValue.
 */
package app.meal.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.meal.Meal
import app.meal.MealItem
import app.meal.MealRepository
import app.meal.Meals
import app.meal.UserInfo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import io.open.vinxav.ruufc.App
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class MealViewModel : ViewModel() {
    /**
     * Replaced by the repository's first meal in refreshMeals; syncMealSelection and
     * checkRatingWindow dereference it with !!.
     */
    var menu: Meals? = Meals()
    private val savedMeal = MutableLiveData<Int>()
    private val currentMeal = MutableLiveData<Int>()
    private val mealAllowed = MutableLiveData<Boolean>()
    private val mealEnabled = MutableLiveData<Boolean>()
    private val ratingAllowed = MutableLiveData<Boolean>()
    private val mainItems = MutableLiveData<MealItem>()
    private val sideItems = MutableLiveData<MealItem>()
    private val extraItems = MutableLiveData<MealItem>()

    val localTable = FirebaseDatabase.getInstance().getReference("RU-LOCAL")
    private val serverInfoRef = FirebaseDatabase.getInstance().getReference("Server-info")
    val dayRef = serverInfoRef.child("DIA")
    /**
     * Holds the meal type currently shown, 1 for lunch and 2 for dinner, as written by
     * MealTypeListener.
     */
    val mealRef = serverInfoRef.child("Refeicao")

    /**
     * Acts only while mealAllowed is true. The permission is kept when UserInfo.lastViewed falls
     * on the same yyyy-MM-dd day and in the same half of the day as type. For example, lastViewed
     * at 10h today with type 1 returns early, but type 2 posts false, clears the timed interval
     * and stores the new date.
     */
    private fun checkMealExpiry(vm: MealViewModel, date: Date, type: Int) {
        if (vm.mealAllowed.value!!) {
            val day1 = vm.formatDate(date)
            val lastDate = UserInfo.lastViewed
            val day2 = vm.formatDate(lastDate)
            if (day1 == day2) {
                if (lastDate.hours in 0..15 && type == 1)
                    return
                if (lastDate.hours in 16..23 && type == 2)
                    return
            }
            vm.mealAllowed.postValue(false)
            UserInfo.setTimedInterval(false)
            UserInfo.setDate(date)
        }
    }

    /**
     * Ensures the 30 s task is scheduled once; loading is set to true in refreshMeals and set back
     * to false nowhere in this class.
     */
    private var reminded = false
    private val timer = Timer()
    private var loading = false

    /**
     * If the repository is empty, rating is allowed and loading stays false, so the 2 s poll keeps
     * calling this. Otherwise it marks loading, closes rating and takes meal 0 as the menu.
     * RatingListener then sets mealEnabled from the timestamp it writes, and ServerTimeListener
     * reads all of Server-info once to reset data on a new day.
     */
    fun refreshMeals() {
        if (MealRepository.instance.isEmpty()) {
            ratingAllowed.postValue(true)
        } else {
            loading = true
            ratingAllowed.postValue(false)
            menu = MealRepository.instance.getMeal(0)
            FirebaseDatabase.getInstance().getReference("Server-info").child("Server-time").setValue(ServerValue.TIMESTAMP, RatingListener(this))
            serverInfoRef.addListenerForSingleValueEvent(ServerTimeListener(this))
        }
    }

    /**
     * The main dish must be non-null and contain at least one ';', because both parsed[0] (main)
     * and parsed[1] (side) are indexed. Each part is split on parentheses, and every non-empty
     * segment without "Contém" (accents ignored) is wrapped in parentheses again. For example,
     * "Frango (grelhado)(Contém Glúten);Arroz" gives "Frango (grelhado)" with gluten true and
     * lactose false.
     */
    fun parseMenu(meal: Meal) {
        var parsed = meal.mainDish!!.split(";")
        var aux = meal.vegetarian.split('(', ')')
        var array = parsed[0].split('(', ')')
        var s = array[0]

        for (i in 1 until array.size) {
            if (!containsIgnoringAccents(array[i], "Contém") && array[i].isNotEmpty())
                s += "(" + array[i] + ')'
        }

        // Flags start false; a branch below changes them only when "Lactose" (case-sensitive) or
        // "Glúten" (accent- and case-insensitive) appears in the unsplit part.
        val mainItem = MealItem(s, false, false)

        if (parsed[0].contains("Lactose") && containsIgnoringAccents(parsed[0], "Glúten")) {
            mainItem.gluten = true
            mainItem.lactose = true
        } else if (parsed[0].contains("Lactose")) {
            mainItem.gluten = false
            mainItem.lactose = true
        } else if (containsIgnoringAccents(parsed[0], "Glúten")) {
            mainItem.gluten = true
            mainItem.lactose = false
        }

        mainItems.postValue(mainItem)

        array = parsed[1].split('(', ')')
        s = array[0]

        for (i in 1 until array.size) {
            if (!containsIgnoringAccents(array[i], "Contém") && array[i].isNotEmpty())
                s += "(" + array[i] + ')'
        }

        val sideItem = MealItem(s, false, false)

        if (parsed[1].contains("Lactose") && containsIgnoringAccents(parsed[1], "Glúten")) {
            sideItem.gluten = true
            sideItem.lactose = true
        } else if (parsed[1].contains("Lactose")) {
            sideItem.gluten = false
            sideItem.lactose = true
        } else if (containsIgnoringAccents(parsed[1], "Glúten")) {
            sideItem.gluten = true
            sideItem.lactose = false
        }

        sideItems.postValue(sideItem)

        // The vegetarian text is split on parentheses before ';': the name is the text before the
        // first '(' cut at its first ';'. Later segments are kept unless they are empty, contain
        // "Contém" or are exactly ";". For example, "Tofu (assado);(Contém Lactose)" gives "Tofu
        // (assado)" with lactose true.
        array = aux[0].split(";")
        s = array[0]

        for (i in 1 until aux.size) {
            if (!containsIgnoringAccents(aux[i], "Contém") && aux[i].isNotEmpty())
                if (aux[i] != ";")
                    s += "(" + aux[i] + ')'
        }

        val extraItem = MealItem(s, false, false)

        if (meal.vegetarian.contains("Lactose") && containsIgnoringAccents(meal.vegetarian, "Glúten")) {
            extraItem.gluten = true
            extraItem.lactose = true
        } else if (meal.vegetarian.contains("Lactose")) {
            extraItem.gluten = false
            extraItem.lactose = true
        } else if (containsIgnoringAccents(meal.vegetarian, "Glúten")) {
            extraItem.gluten = true
            extraItem.lactose = false
        }

        extraItems.postValue(extraItem)
    }

    /**
     * Seeds every LiveData with setValue, which LiveData allows only on the main thread; the timer
     * tasks use postValue instead.
     */
    init {
        mealAllowed.value = UserInfo.isTimedInterval()
        savedMeal.value = UserInfo.notificationHelperViewed
        mealEnabled.value = false
        ratingAllowed.value = false
        currentMeal.value = 0
        mainItems.value = MealItem()
        sideItems.value = MealItem()
        extraItems.value = MealItem()

        // Polls every 2 s. The reminded flag ensures the 30 s timer for the rating window and meal
        // selection is started only once, and only after loading and App.isNetworkAvailable.
        timer.schedule(object: TimerTask() {
            // Runs on the Timer's own thread every 2 s, starting after 1 ms.
            override fun run() {
                if (!isLoading())
                    refreshMeals()
                else if (!isReminded() && App.isNetworkAvailable) {
                    setReminded(true)
                    // The second task shares the same Timer, so onCleared stops both tasks.
                    timer.schedule(object: TimerTask() {
                        override fun run() {
                            checkRatingWindow()
                            syncMealSelection()
                        }
                    }, 1, 30000)
                }
            }
        }, 1, 2000)
    }

    override fun onCleared() {
        timer.cancel()
    }

    /**
     * Decomposes both strings to NFD, strips the combining marks and lowercases them, then tests
     * for a substring, so "CONTEM" is found in "Contém".
     */
    fun containsIgnoringAccents(str1: String, str2: String): Boolean {
        var input1 = Normalizer.normalize(str1, Normalizer.Form.NFD)
        var pattern1 = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        input1 = input1.replace(pattern1, "").lowercase(Locale.getDefault())

        var input2 = Normalizer.normalize(str2, Normalizer.Form.NFD)
        var pattern2 = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        input2 = input2.replace(pattern2, "").lowercase(Locale.getDefault())

        return input1.contains(input2)
    }
    /**
     * Uses the default time zone, so two timestamps count as the same day when their local dates
     * match.
     */
    fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }
    /**
     * Publishes the chosen type and persists it in UserInfo.
     */
    fun setMealType(type: Int) {
        savedMeal.postValue(type)
        UserInfo.setNotificationHelperViewed(type)
    }
    fun setReminded(value: Boolean) {
        reminded = value
    }

    fun isLoading(): Boolean {
        return loading
    }
    fun isReminded(): Boolean {
        return reminded
    }
    fun getSavedMeal(): MutableLiveData<Int> {
        return savedMeal
    }
    fun getCurrentMeal(): MutableLiveData<Int> {
        return currentMeal
    }
    fun getRatingAllowed(): MutableLiveData<Boolean> {
        return ratingAllowed
    }

    // Changes displayed meal based on ServerTime
    fun syncMealSelection() {
        // The write's error is ignored; the callback always reads the timestamp back.
        FirebaseDatabase.getInstance().getReference("Server-info").child("Server-time").setValue(ServerValue.TIMESTAMP, object: DatabaseReference.CompletionListener {
            override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                ref.addListenerForSingleValueEvent(object: ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        Log.e("Firebase-Meal", error.message)
                    }
                    override fun onDataChange(snapshot: DataSnapshot) {
                        // A null timestamp returns without changing any state.
                        val serverTime = Date(snapshot.value as Long? ?: return)
                        if (serverTime.hours in 0..15) {
                            // Skips the work while lunch is already shown. For example, at 10h the
                            // first run posts 1, and later runs return until the server hour
                            // reaches 16.
                            if (currentMeal.value == 1) return
                            mealRef.addListenerForSingleValueEvent(MealTypeListener(this@MealViewModel, 1))
                            checkMealExpiry(this@MealViewModel, Date(snapshot.value as Long), 1)
                            // With no lunch menu, posts null items so observers show nothing.
                            if (menu!!.lunch == null) {
                                mainItems.postValue(null)
                                sideItems.postValue(null)
                                extraItems.postValue(null)
                            } else {
                                parseMenu(menu!!.lunch!!)
                            }
                            currentMeal.postValue(1)
                        } else {
                            // Same as the lunch branch, for dinner at hours 16..23.
                            if (currentMeal.value == 2) return
                            mealRef.addListenerForSingleValueEvent(MealTypeListener(this@MealViewModel, 2))
                            checkMealExpiry(this@MealViewModel, Date(snapshot.value as Long), 2)
                            if (menu!!.dinner == null) {
                                mainItems.postValue(null)
                                sideItems.postValue(null)
                                extraItems.postValue(null)
                            } else {
                                parseMenu(menu!!.dinner!!)
                            }
                            currentMeal.postValue(2)
                        }
                    }
                })
            }
        })
    }

    fun getMainItems(): MutableLiveData<MealItem> {
        return mainItems
    }
    fun getSideItems(): MutableLiveData<MealItem> {
        return sideItems
    }
    fun getMealAllowed(): MutableLiveData<Boolean> {
        return mealAllowed
    }
    fun getExtraItems(): MutableLiveData<MealItem> {
        return extraItems
    }
    fun getMealEnabled(): MutableLiveData<Boolean> {
        return mealEnabled
    }

    // Rating is open from 11h to 14h if there is a lunch menu, and from 17h to 19h if there is a dinner menu, server time
    fun checkRatingWindow() {
        FirebaseDatabase.getInstance().getReference("Server-info").child("Server-time").setValue(ServerValue.TIMESTAMP, object: DatabaseReference.CompletionListener {
            override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                ref.addListenerForSingleValueEvent(object: ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        Log.e("Firebase-Rating", error.message)
                    }
                    override fun onDataChange(snapshot: DataSnapshot) {
                        val serverTime = Date(snapshot.value as Long? ?: return)
                        // Ranges include their end hours, so the windows last until 14:59 and
                        // 19:59. Each window requires the menu of its own meal: lunch, then dinner.
                        mealEnabled.postValue((serverTime.hours in 11..14 && menu!!.lunch != null) ||
                                (serverTime.hours in 17..19 && menu!!.dinner != null))
                    }
                })
            }
        })
    }
    /**
     * Grants and persists the meal permission; checkMealExpiry revokes it later when the day or
     * meal half changes.
     */
    fun enableMeals() {
        mealAllowed.postValue(true)
        UserInfo.setTimedInterval(true)
    }
}
