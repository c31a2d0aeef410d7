/*
 * Names the airport areas a user can pick, maps a stored index back to a constant, and gives each
 * one its Portuguese display label.
 */
package br.com.obsanor.infraero.aeroperto.enums;

public enum AreaDoAeroporto {
    EMBARQUE_NACIONAL,
    EMBARQUE_INTERNACIONAL,
    CHECK_IN;

    /**
     * Indexes 0 to 2 follow declaration order, so get(x.ordinal()) returns x; any other index,
     * negatives included, falls back to CHECK_IN.
     */
    public static AreaDoAeroporto get(int ordinal) {
        switch (ordinal) {
            case 0:
                return EMBARQUE_NACIONAL;
            case 1:
                return EMBARQUE_INTERNACIONAL;
            case 2:
                return CHECK_IN;
            default:
                return CHECK_IN;
        }
    }

    @Override
    public String toString() {
        switch (this) {
            case EMBARQUE_NACIONAL:
                return "Embarque nacional";
            case EMBARQUE_INTERNACIONAL:
                return "Embarque internacional";
            case CHECK_IN:
                return "Check-in";
            default:
                return "Check-in";
        }
    }
}
