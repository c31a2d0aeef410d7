/*
 * Lists the areas a search result can fall in. For each area it offers an index lookup, a display
 * label and the message shown when that area has no establishments.
 */
package br.com.obsanor.infraero.aeroperto.enums;

public enum ResultAreasDoAeroporto {
    EMBARQUE,
    AEROPORTO,
    ARREDORES;

    /**
     * Indexes 0 to 2 follow declaration order, so get(x.ordinal()) returns x; any other index
     * yields AEROPORTO rather than throwing.
     */
    public static ResultAreasDoAeroporto get(int ordinal) {
        switch (ordinal) {
            case 0:
                return EMBARQUE;
            case 1:
                return AEROPORTO;
            case 2:
                return ARREDORES;
            default:
                return AEROPORTO;
        }
    }

    @Override
    public String toString() {
        switch (this) {
            case EMBARQUE:
                return "Embarque";
            case AEROPORTO:
                return "Aeroporto";
            case ARREDORES:
                return "Arredores";
            default:
                return "Aeroporto";
        }
    }

    /**
     * Returns a full sentence. The AEROPORTO text names the check-in area, not the whole airport,
     * and the default branch is reached by none of the three constants.
     */
    public String getTextoParaResultadoVazio() {
        switch (this) {
            case EMBARQUE:
                return "Na área de embarque não existe estabelecimento";
            case AEROPORTO:
                return "Na área de check-in do aeroporto não existe estabelecimento";
            case ARREDORES:
                return "Nos arredores do aeroporto não existe estabelecimento";
            default:
                return "Não existe estabelecimento";
        }
    }
}
