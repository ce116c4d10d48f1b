/*
 * Looks up a card's balance by sending the card number and registration number as query parameters
 * to a configurable SIGA page, then scrapes the holder's name and credit count from the returned
 * HTML. onHandleIntent reads both extras, opens an HttpURLConnection, reads the whole body into
 * memory and parses it with Jsoup; sendCreditosStatus then broadcasts the result locally. A
 * non-200 code, a page with too few matching cells, a malformed URL or an I/O error all end in the
 * same broadcast with the flag false and no name or credits.
 */
package io.open.vinxav.ruufc.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.util.Log
import org.jsoup.Jsoup
import io.open.vinxav.ruufc.App
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class PostRequestSIGA : IntentService("PostRequestSIGA") {
    override fun onHandleIntent(intent: Intent?) {
        val action = intent?.action
        when (action) {
            "io.open.vinxav.ruufc.action.getcreditos" -> {
                // Both extras are assigned to non-null String values, so each must be present on
                // the intent.
                val nCartao: String = intent!!.getStringExtra("io.open.vinxav.ruufc.extra.getcreditoscartao")
                val nMatricula: String = intent.getStringExtra("io.open.vinxav.padm.ruufc.extra.getcreditosmatricula")
                var urlConnection: HttpURLConnection? = null
                var url = ""
                try {
                    // These are the parameters we have to send to SIGA
                    url = System.getProperty("ruufc.siga.url", "https://si3.ufc.br/public/restauranteConsultarSaldo.do")
                    // Uri.Builder encodes each parameter value, so characters in the card or
                    // registration number are escaped rather than altering the query.
                    url = Uri.parse(url).buildUpon()
                            .appendQueryParameter("codigoCartao", nCartao)
                            .appendQueryParameter("matriculaAtreladaCartao", nMatricula)
                            .build().toString()
                    val obj = URL(url)
                    urlConnection = obj.openConnection() as HttpURLConnection
                    urlConnection.connect()
                    val responseCode = urlConnection.responseCode
                    if (responseCode == 200) { // Means "Status.Ok"
                        val output = ByteArrayOutputStream()
                        val inputStream = urlConnection.inputStream
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // The also block stores each read count before the comparison; chunks of
                        // up to 1024 bytes are copied until read returns -1 at end of stream.
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            output.write(buffer, 0, bytesRead)
                        }
                        output.flush()
                        output.close()
                        inputStream.close()
                        val page_output = output.toByteArray()
                        // The body is decoded as UTF-8 whatever charset the server declares.
                        val doc = Jsoup.parse(String(page_output, Charsets.UTF_8))
                        val headers = doc.getElementsByAttribute("nowrap")
                        // Cells are found only by having a nowrap attribute; index 3 is taken as
                        // the name and index 5 as the credits, so at least six such cells are
                        // required.
                        if (headers.size > 5) {
                            val nome = headers[3].text().toString()
                            val creditos = headers[5].text().toString()
                            sendCreditosStatus(nome, creditos)
                        } else {
                            sendCreditosStatus(null, null)
                        }
                    } else {
                        Log.e("GetCred", "Wrong response code while getting SIGA doc: $responseCode")
                        sendCreditosStatus(null, null)
                    }
                } catch (e: MalformedURLException) {
                    Log.e("GetCred", "Malformed URL: $url", e)
                    sendCreditosStatus(null, null)
                } catch (e: IOException) {
                    Log.e("GetCred", "Failed to connect to URL", e)
                    sendCreditosStatus(null, null)
                } finally {
                    // Runs on success and after either caught exception, and is skipped when no
                    // connection was opened.
                    urlConnection?.disconnect()
                }
            }
        }
    }

    /**
     * Sends status of GetCredito service operation to listening activities
     */
    fun sendCreditosStatus(nome: String?, creditos: String?){
        val statusIntent = Intent("io.open.vinxav.ruufc.action.getcreditosstatus")
        // Success is signalled only when both values are non-null; NOME and CREDITOS are absent
        // from the intent otherwise, so listeners should check the boolean extra first.
        if(nome != null && creditos != null){
            statusIntent.putExtra("io.open.vinxav.ruufc.action.getcreditosstatus.extra", true)
            statusIntent.putExtra("NOME", nome)
            statusIntent.putExtra("CREDITOS", creditos)
        }
        else {
            statusIntent.putExtra("io.open.vinxav.ruufc.action.getcreditosstatus.extra", false)
        }
        App.sendBroadcast(statusIntent)
    }


}
