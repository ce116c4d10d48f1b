/*
 * Fetches one day's restaurant menu page with Jsoup, turns its breakfast, lunch and dinner cells
 * into semicolon-delimited strings, and reports the outcome as a local broadcast. onHandleIntent
 * computes the target date from a day offset, builds the URL from that date and fills a Meals
 * object section by section through collectMenuItems. It then hands the result to MealRepository
 * under the same offset and calls Storage().save() before broadcasting. Every failure path,
 * whether no network or an error during fetching or parsing, sends a status with hasdata false and
 * no payload.
 */
package io.open.vinxav.ruufc.services

import app.meal.Breakfast
import app.meal.Meal
import app.meal.Meals
import app.meal.MealRepository
import app.meal.Storage
import android.app.IntentService
import android.content.Intent
import io.open.vinxav.ruufc.App
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date

class CardapioRequest : IntentService("CardapioRequest") {
    /**
     * Gets all the subitems inside a certain type of type of food e.g. "salada", "paes", "guarnicao".
     *
     * @param rows the elements of one meal
     * @param key the class of the cells to read
     * @return a string containing all the items separated by semicolon.
     */
    fun collectMenuItems(rows: Elements, key: String): String {
        // Reads only span.desc elements inside td cells whose class equals key, so a key absent
        // from the page yields an empty string.
        val cResult = rows.select("td.$key").select("span.desc")
        var tmp = ""
        for (c in cResult) {
            // Accents are stripped and letters lower-cased only for the comparison; the original
            // c.text() is what gets appended.
            val itemText = Normalizer.normalize(c.text(), Normalizer.Form.NFD)
                    .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "").toLowerCase()
            // The marker goes through the same normalisation as the item text, so it matches
            // whether the page writes the word with or without the accent and in any case.
            val marker = Normalizer.normalize("Cont\u00e9m", Normalizer.Form.NFD)
                    .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "").toLowerCase()
            // Text mentioning "Contém" is appended to the previous entry without a separator
            if (itemText.contains(marker)) tmp = "${tmp}${c.text()}" else tmp = "${tmp};${c.text()}"
        }
        // Splitting on both semicolons and commas breaks comma lists inside one cell into separate
        // items. Example: cells "Arroz, Feijão" and "Suco" give tmp ";Arroz, Feijão;Suco", which
        // splits into "", "Arroz", " Feijão", "Suco" and returns "Arroz;Feijão;Suco;".
        val result_array = tmp.split(";", ",")
        var result = ""
        for (elem in result_array) {
            if (elem == "") continue // skip empty results
            result += "${elem.trim()};"
        }
        return result
    }

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            "io.open.vinxav.get-cardapio" -> {
                if (App.isNetworkAvailable) {
                    // Offset counts whole days from now: 0 is today, negative values go back, and
                    // 2 adds 172800000 ms. The date is formatted yyyy-MM-dd and appended directly
                    // to the base URL, which the ruufc.cardapio.url system property can override.
                    val offset = intent.getIntExtra("io.open.vinxav.get-cardapio.extra.date", 0)
                    val date = Date(Date().time + 86400000L * offset)
                    val sdf = SimpleDateFormat("yyyy-MM-dd").format(date)
                    var meals = Meals()
                    meals.date = sdf
                    try {
                        val web_content = Jsoup.connect(System.getProperty("ruufc.cardapio.url", "http://www.ufc.br/restaurante/cardapio/1-restaurante-universitario-de-fortaleza/") + sdf)
                        // A response slower than 3000 ms throws, and the catch below turns that
                        // into a false status.
                        web_content.timeout(3000)
                        val rows = web_content.get()

                        // The !! makes a page without a conteudo element throw, which also ends in
                        // a false status.
                        val conteudo = rows.getElementById("conteudo")!!
                        val desjejum_content = conteudo.getElementsByClass("desjejum")
                        val almoco_content = conteudo.getElementsByClass("almoco")
                        val jantar_content = conteudo.getElementsByClass("jantar")

                        // Each section is filled only when the page has elements of that class;
                        // otherwise that Meals property keeps whatever Meals() gave it.
                        if (desjejum_content.size > 0) {
                            val bebidas = collectMenuItems(desjejum_content, "bebidas")
                            val paes = collectMenuItems(desjejum_content, "paes")
                            val frutas = collectMenuItems(desjejum_content, "frutas")
                            val especial = collectMenuItems(desjejum_content, "especial")
                            meals.breakfast = Breakfast(bebidas, paes, frutas, especial)
                        }

                        if(almoco_content.size > 0){
                            val pActual = collectMenuItems(almoco_content, "principal")
                            val pVeggie = collectMenuItems(almoco_content, "vegetariano")
                            val saladaCrua = collectMenuItems(almoco_content, "salada")
                            val guarnicao = collectMenuItems(almoco_content, "guarnicao")
                            val acompanhamento = collectMenuItems(almoco_content, "acompanhamento")
                            val suco = collectMenuItems(almoco_content, "suco")
                            val sobremesa = collectMenuItems(almoco_content, "sobremesa")
                            meals.lunch = Meal(pActual, pVeggie, saladaCrua, guarnicao, acompanhamento, suco, sobremesa)
                        }

                        if(jantar_content.size > 0){
                            val pActual = collectMenuItems(jantar_content, "principal")
                            val pVeggie = collectMenuItems(jantar_content, "vegetariano")
                            val saladaCrua = collectMenuItems(jantar_content, "salada")
                            val guarnicao = collectMenuItems(jantar_content, "guarnicao")
                            val acompanhamentos = collectMenuItems(jantar_content, "acompanhamento")
                            val suco = collectMenuItems(jantar_content, "suco")
                            val sobremesa = collectMenuItems(jantar_content, "sobremesa")
                            meals.dinner = Meal(pActual, pVeggie, saladaCrua, guarnicao, acompanhamentos, suco, sobremesa)
                        }

                        // The meal is stored and saved before the broadcast, and the payload sent
                        // is the one read back from the repository under the same offset.
                        MealRepository.instance.putMeal(offset, meals)
                        Storage().save()
                        sendCardapioStatus(true, MealRepository.instance.getMeal(offset))
                    } catch (e: Exception) {
                        sendCardapioStatus(false, null)
                    }
                } else {
                    // Signal activity that there is no network connection
                    sendCardapioStatus(false, null)
                }
            }
        }
    }

    /**
     * The meal extra is attached only when hasData is true, so listeners should read the hasdata
     * flag before looking for refeicoes; passing true with a null meal throws at the !!.
     */
    fun sendCardapioStatus(hasData: Boolean, resultData: Meals?) {
        val statusIntent = Intent("io.open.vinxav.get-cardapio.status")
        if(hasData){
            statusIntent.putExtra("io.open.vinxav.get-cardapio.status.extra.hasdata", true)
            statusIntent.putExtra("io.open.vinxav.get-cardapio.extra.refeicoes", resultData!!)
        }else {
            statusIntent.putExtra("io.open.vinxav.get-cardapio.status.extra.hasdata", false)
        }
        App.sendBroadcast(statusIntent)
    }
}
