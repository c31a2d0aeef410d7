/*
 * Exposes the app's custom permission name as a compile-time string constant for other code.
 */
package br.com.obsanor.infraero.aeroperto;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="br.com.obsanor.infraero.aeroperto.permission.MAPS_RECEIVE";
    }
}
