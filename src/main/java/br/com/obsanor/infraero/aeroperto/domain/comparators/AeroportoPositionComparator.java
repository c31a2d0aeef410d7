/*
 * Sorts airports by their distance from a user location given at construction, for use wherever a
 * list of airports is ordered nearest first. Each comparison computes both distances through
 * GeoUtils.distanceKm and returns their difference.
 */
package br.com.obsanor.infraero.aeroperto.domain.comparators;

import android.location.Location;

import br.com.obsanor.infraero.aeroperto.domain.AeroportoDomain;
import br.com.obsanor.infraero.aeroperto.utils.GeoUtils;

import java.util.Comparator;

public class AeroportoPositionComparator implements Comparator<AeroportoDomain> {
    /**
     * May be null; then airports that have coordinates all keep distance 0 and compare equal, so
     * only missing coordinates change the order.
     */
    private Location userLocation;

    public AeroportoPositionComparator(Location userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    public int compare(AeroportoDomain aeroporto, AeroportoDomain aeroportoComparado) {
        int distanciaAeroporto = 0;
        int distanciaAeroportoComparado = 0;

        if (userLocation != null && aeroporto != null && aeroporto.getLatitude() != null && aeroporto.getLongitude() != null
                && aeroportoComparado != null && aeroportoComparado.getLatitude() != null && aeroportoComparado.getLongitude() != null) {

            // Adding 0.5 before the int cast rounds to the nearest whole kilometre: 3.4 km gives 3
            // and 3.6 km gives 4. Two airports whose distances round to the same kilometre compare
            // equal.
            distanciaAeroporto = (int) (GeoUtils.distanceKm(userLocation.getLatitude(),
                    userLocation.getLongitude(), aeroporto.getLatitude(), aeroporto.getLongitude()) + 0.5);

            distanciaAeroportoComparado = (int) (GeoUtils.distanceKm(userLocation.getLatitude(),
                    userLocation.getLongitude(), aeroportoComparado.getLatitude(), aeroportoComparado.getLongitude()) + 0.5);

        } else {
            // An airport without coordinates is treated as infinitely far, so it sorts after one
            // that has them; two alike compare equal.
            if (aeroporto == null || aeroporto.getLatitude() == null || aeroporto.getLongitude() == null) {
                distanciaAeroporto = Integer.MAX_VALUE;
            }
            if (aeroportoComparado == null || aeroportoComparado.getLatitude() == null || aeroportoComparado.getLongitude() == null) {
                distanciaAeroportoComparado = Integer.MAX_VALUE;
            }
        }

        // Negative when the first airport is nearer; for example, 12 - 40 gives -28.
        // Integer.MAX_VALUE minus a non-negative distance stays within int range, and so does the
        // reverse.
        return distanciaAeroporto - distanciaAeroportoComparado;
    }
}
