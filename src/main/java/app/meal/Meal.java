package app.meal;

import java.io.Serializable;
import java.util.Objects;

/**
 * Value holder for one meal's dishes. Equality and hash cover all seven fields, so two meals with
 * the same dishes are interchangeable as map keys or in list lookups.
 */
public final class Meal implements Serializable {
    public String principal;
    public String vegetariano;
    public String salada;
    public String guarnicao;
    public String acompanhamento;
    public String suco;
    public String sobremesa;

    /**
     * Every field starts as an empty string rather than null, so a default meal equals another
     * default meal.
     */
    public Meal() {
        this("", "", "", "", "", "", "");
    }

    public Meal(String principal, String vegetariano, String salada, String guarnicao, String acompanhamento,
            String suco, String sobremesa) {
        this.principal = principal;
        this.vegetariano = vegetariano;
        this.salada = salada;
        this.guarnicao = guarnicao;
        this.acompanhamento = acompanhamento;
        this.suco = suco;
        this.sobremesa = sobremesa;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Meal)) {
            return false;
        }
        Meal other = (Meal) o;
        // Objects.equals keeps this null-safe: two null fields count as equal.
        return Objects.equals(principal, other.principal) && Objects.equals(vegetariano, other.vegetariano)
                && Objects.equals(salada, other.salada) && Objects.equals(guarnicao, other.guarnicao)
                && Objects.equals(acompanhamento, other.acompanhamento) && Objects.equals(suco, other.suco)
                && Objects.equals(sobremesa, other.sobremesa);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field and in the same order, with null adding 0. Reordering
        // these lines changes hash values but keeps them consistent with equals.
        int result = principal != null ? principal.hashCode() : 0;
        result = result * 31 + (vegetariano != null ? vegetariano.hashCode() : 0);
        result = result * 31 + (salada != null ? salada.hashCode() : 0);
        result = result * 31 + (guarnicao != null ? guarnicao.hashCode() : 0);
        result = result * 31 + (acompanhamento != null ? acompanhamento.hashCode() : 0);
        result = result * 31 + (suco != null ? suco.hashCode() : 0);
        result = result * 31 + (sobremesa != null ? sobremesa.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Refeicao(principal=" + principal + ", vegetariano=" + vegetariano + ", salada=" + salada
                + ", guarnicao=" + guarnicao + ", acompanhamento=" + acompanhamento + ", suco=" + suco
                + ", sobremesa=" + sobremesa + ")";
    }
}
