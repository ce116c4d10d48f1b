/*
 * Keeps the current card's number and enrollment number in a private app file as one
 * comma-separated line, and restores them into CreditStore.card. Failures in either direction are
 * only logged, so a missing or malformed file leaves the store unchanged.
 */
package app.meal

import android.util.Log
import io.open.vinxav.ruufc.App
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class CreditsCache {

    @JvmField var creditsFile: File = File(App.context.filesDir, "creditos")

    fun saveCredits() {

        var bw: FileWriter? = null

        try {
            bw = FileWriter(this.creditsFile)

            val creditos = CreditStore.card
            // FileWriter is opened without append, so each save replaces the file. For example,
            // card 1234 with enrollment 5678 becomes the single line "1234,5678".
            bw!!.append("${creditos.cardNumber},${creditos.enrollmentNumber}")

        } catch (e: Exception) {
            Log.e("CREDCACH", "Writing DATA ERROR: ${e.message}")
        } finally {

            try {
                bw?.flush()
                bw?.close()
            } catch (e: IOException) {
                Log.e("CREDCACH", "Flushing/closing error!" + e.message)
            }

        }


    }

    fun loadCredits() {

        var br: BufferedReader? = null
        var linha: String?
        try {
            br = BufferedReader(FileReader(this.creditsFile))
            linha = br.readLine()

            // A line without a comma gives one field, so dados[1] throws and the catch keeps the
            // old card. Any fields after the second are ignored.
            val dados = linha.split(",").toTypedArray()
            CreditStore.card = CreditPair(dados[0], dados[1])
        } catch (e: java.lang.Exception) {
            Log.e("DATAMANAGER", "Read DATA ERROR: ${e.message}")
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {
                Log.e("DATAMANAGER", "Closin File reader Error!: " + e.message)
            }

        }

    }
}
