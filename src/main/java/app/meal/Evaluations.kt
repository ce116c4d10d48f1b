/*
 * Holds ratings and reviews in memory for the whole app and answers per-option queries from both
 * lists. Options match by accent- and case-insensitive substring, so one query can cover several
 * option names. Nothing is persisted, and clearAll empties both lists.
 */
package app.meal

import java.text.Normalizer

object Evaluations {

    private var ratings: MutableList<app.meal.Rating> = mutableListOf()

    private var reviews: MutableList<app.meal.Review> = mutableListOf()

    val sharedInstance: app.meal.Evaluations
        get() = this

    fun addReview(avaliacao: app.meal.Review) {
        // Inserted at the front so findReviews returns the newest review first.
        reviews.add(0, avaliacao)
    }

    fun clearAll() {
        reviews.clear()
        ratings.clear()
    }

    fun averageScore(opcao: String): Float {
        var count = 0F
        var soma = 0F
        if (opcao.isNotEmpty()) {
            val nRatings = ratings.filter { containsIgnoreAccents(it.option, opcao)}

            val nReviews = reviews.filter { containsIgnoreAccents(it.option, opcao) }

            for (rating in nRatings) {
                soma += rating.rating
            }

            for (review in nReviews) {
                soma += review.rating
            }

            // Averages ratings and reviews together: ratings 4 and 5 with review 3 give 12/3 =
            // 4.0. With no match this is 0/0, which is NaN, while an empty option returns 0.
            count = (soma / (nRatings.size + nReviews.size).toFloat())

        }
        return count

    }

    fun addRating(avaliacao: app.meal.Rating) {
        ratings.add(avaliacao)
    }

    fun findReviews(opcao: String): List<app.meal.Review> {
        // Reviews with an empty comment still count in averageScore but are left out here.
        return reviews.filter { it.comment.isNotEmpty() && containsIgnoreAccents(it.option, opcao)}
    }

    fun removeReview(avaliacao: app.meal.Review) {
        reviews.remove(avaliacao)
    }

    fun containsIgnoreAccents(
        str1: String,
        str2: String): Boolean{
        // NFD splits accented letters into a base letter plus a combining mark, and the regex
        // drops the marks, so "Feijão" contains "FEIJAO". An empty str2 matches every option.
        return Normalizer.normalize(str1, Normalizer.Form.NFD)
            .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
            .toLowerCase()
            .contains(Normalizer.normalize(str2, Normalizer.Form.NFD)
                .replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
                .toLowerCase())
    }



}
