package br.com.obsanor.infraero.aeroperto.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * The one holder of the user's last fix; it sends the updates of the GPS and network providers,
 * those enabled, to the prepared listener.
 */
public class UserLocationManager {

	private static UserLocationManager instance;

	private LocationListener listener;
	private LocationManager locationManager;
	private Location userLocation;

	public static synchronized UserLocationManager getInstance() {
		if (instance == null) {
			instance = new UserLocationManager();
		}
		return instance;
	}

	public void prepareManager(LocationListener listener, LocationManager locationManager) {
		this.listener = listener;
		this.locationManager = locationManager;
	}

	/**
	 * A new start holds no fix yet, so its first fix counts as changed.
	 */
	public void startGettingUserLocation() {
		userLocation = null;
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (locationManager.isProviderEnabled(provider)) {
				locationManager.requestLocationUpdates(provider, 0, 0, listener);
			}
		}
	}

	public void stopGettingUserLocation() {
		locationManager.removeUpdates(listener);
	}

	public Location getUserLocation() {
		return userLocation;
	}

	/**
	 * Holds the fix; true when its position differs from the one held before.
	 */
	public boolean updateLocation(Location location) {
		boolean mudou = userLocation == null
				|| userLocation.getLatitude() != location.getLatitude()
				|| userLocation.getLongitude() != location.getLongitude();
		userLocation = location;
		return mudou;
	}
}
