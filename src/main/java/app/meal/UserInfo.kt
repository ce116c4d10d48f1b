/*
 * Keeps three user settings (a timed interval flag, a notification helper count and a last viewed
 * date) in memory and in a private file as one comma-separated line of six fields. First access
 * creates the file with defaults if it is absent, then loads fields 0 to 2. Each setter updates
 * memory, rereads the whole line, replaces its own field and writes all six back. Fields 3 to 5
 * are therefore carried over unchanged.
 */
package app.meal

import android.util.Log
import io.open.vinxav.ruufc.App
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.Date

object UserInfo {

    private val infoFile = File(App.context.filesDir, "USER_INFO")

    val sharedInstance: app.meal.UserInfo
        get() = this

    private var timedInterval:Boolean = true
    var notificationHelperViewed = 0
        private set
    var lastViewed = Date()
        private set

    init {

        // Stored line: timedInterval, notificationHelperViewed, lastViewed time, then three flags
        if (!infoFile.exists())  {
            // Defaults are timedInterval false, a helper count of 0 and the current time in epoch
            // milliseconds.
            saveData(
                arrayOf("false", "0", Date().time.toString(), "true", "true", "true")
            )
        }

        // Each readData call reopens and parses the file. A null result makes the !! throw, which
        // fails initialization of the object.
        readData()!!.let { timedInterval = it[0].toBoolean() }
        readData()!!.let { notificationHelperViewed = it[1].toInt() }
        readData()!!.let { lastViewed = Date(it[2].toLong()) }

    }

    fun setDate(date: Date) {
        this.lastViewed = date
        val dados = readData()
        // Field 2 holds epoch milliseconds, matching how init parses it back with toLong.
        dados!![2] = date.time.toString()
        saveData(dados)
    }

    fun saveData(data: Array<String>) {

        var bw: FileWriter? = null

        try {
            bw = FileWriter(infoFile)

            // Needs at least six elements and writes only the first six. The writer truncates the
            // file when it opens, so each call replaces the whole line.
            bw!!.append("${data[0]},${data[1]},${data[2]},${data[3]},${data[4]},${data[5]}")

        } catch (e: Exception) {
            Log.e("CREDCACH", "Writing DATA ERROR: ${e.message}")
        } finally {

            try {
                bw!!.flush()
                bw.close()
            } catch (e: IOException) {
                Log.e("CREDCACH", "Flushing/closing error!" + e.message)
            }

        }

    }

    fun setNotificationHelperViewed(notificationHelperViewed: Int) {
        this.notificationHelperViewed = notificationHelperViewed
        val dados = readData()
        dados!![1] = notificationHelperViewed.toString()
        saveData(dados)
    }

    /**
     * Returns the in-memory value without rereading the file.
     */
    fun isTimedInterval(): Boolean {
        return timedInterval
    }

    fun setTimedInterval(timedInterval: Boolean) {
        this.timedInterval = timedInterval
        val dados = readData()
        dados!![0] = timedInterval.toString()
        saveData(dados)
    }

    fun readData(): Array<String>? {

            var br: BufferedReader? = null
            var linha: String?
            var dados: Array<String>? = null
            try {
                br = BufferedReader(FileReader(infoFile))
                linha = br.readLine()

                // One array entry per comma-separated field. Any read failure leaves dados null,
                // which is what the method returns.
                dados = linha.split(",").toTypedArray()

            } catch (e: java.lang.Exception) {
                Log.e("DATAMANAGER", "Read DATA ERROR: ${e.message}")
            } finally {
                try {
                    br!!.close()
                } catch (e: IOException) {
                    Log.e("DATAMANAGER", "Closin File reader Error!: " + e.message)
                }

            }
            return dados

        }


}
