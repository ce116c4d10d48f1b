/*
 * Checks the shared Evaluations singleton. Ratings and reviews for one option are found by a query
 * that ignores accents and case, and they are averaged together. Only reviews that have a comment
 * are listed.
 */
package app.meal;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class EvaluationsTest {
    private static Review review(String option, float rating, String comment) {
        return new Review(option, option, rating, comment, "uid", "Ana", "");
    }

    @Test
    public void averagesRatingsAndReviewsAndListsOnlyCommentedReviewsIgnoringAccents() {
        Review commented = review("Feijão carioca", 5f, "Bom");
        Evaluations.INSTANCE.addRating(new Rating("1", "Feijão carioca", 4f));
        Evaluations.INSTANCE.addRating(new Rating("2", "Arroz", 1f));
        Evaluations.INSTANCE.addReview(review("FEIJAO CARIOCA", 0f, ""));
        Evaluations.INSTANCE.addReview(commented);
        // The average takes 4 from the rating, 0 from the uncommented review and 5 from the
        // commented one, giving 9 / 3 = 3. The rating for the other option is not counted.
        assertEquals(3f, Evaluations.INSTANCE.averageScore("feijao"), 0f);
        assertEquals(Collections.singletonList(commented), Evaluations.INSTANCE.findReviews("Feijão"));
        Evaluations.INSTANCE.removeReview(commented);
        assertEquals(Collections.emptyList(), Evaluations.INSTANCE.findReviews("feijao"));
    }
}
