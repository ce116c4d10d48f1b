/*
 * Holds a card number and an enrollment number as strings, with equality over both fields and a
 * hash built from them. CreditStore keeps one instance as its current card.
 */
package app.meal;

public final class CreditPair {
    public String cardNumber;
    public String enrollmentNumber;

    /**
     * Both numbers default to empty strings, the same value CreditStore starts with.
     */
    public CreditPair() {
        this("", "");
    }

    public CreditPair(String nCartao, String nMatricula) {
        if (nCartao == null) {
            throw new NullPointerException("nCartao");
        } else if (nMatricula == null) {
            throw new NullPointerException("nMatricula");
        } else {
            this.cardNumber = nCartao;
            this.enrollmentNumber = nMatricula;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CreditPair) {
                CreditPair pair = (CreditPair)other;
                if (k.h.b.c.a((Object) this.cardNumber, (Object) pair.cardNumber) && k.h.b.c.a((Object) this.enrollmentNumber, (Object) pair.enrollmentNumber)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String card = this.cardNumber;
        // The card hash is multiplied by 31 before the enrollment hash is added, so swapping the
        // two strings usually changes the result. A null field counts as 0.
        int cardHash = (card != null ? card.hashCode() : 0) * 31;
        String enrollment = this.enrollmentNumber;
        return cardHash + (enrollment != null ? enrollment.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Cartao(nCartao=" + this.cardNumber + ", nMatricula=" + this.enrollmentNumber + ")";
    }
}
