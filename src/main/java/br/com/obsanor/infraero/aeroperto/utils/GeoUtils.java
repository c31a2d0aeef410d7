/*
 * Distance helper that treats the Earth as a sphere with a radius of 6371 km.
 */
package br.com.obsanor.infraero.aeroperto.utils;

public class GeoUtils {

	private static final double RAIO_DA_TERRA_KM = 6371.0;

	/**
	 * Great-circle distance between two points given in degrees (haversine).
	 */
	public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// Example: two points one degree of latitude apart on the same meridian give a =
		// sin²(0.5°), so the result is 6371·π/180 ≈ 111.2 km.
		return 2 * RAIO_DA_TERRA_KM * Math.asin(Math.sqrt(a));
	}
}
