// Stand-in for the Maps API's GoogleMap: draws nothing, holds what it is given (markers, camera
// target and zoom, info window adapter, my-location flag) so that it can be read back.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindowAdapter infoWindowAdapter;
	private boolean myLocationEnabled;
	private LatLng cameraTarget;
	private float cameraZoom;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			cameraTarget = update.target;
		}
		cameraZoom = update.zoom;
	}

	/**
	 * The duration is ignored and onFinish runs before this method returns, unlike the real
	 * GoogleMap, which animates over time and calls back later, or calls onCancel if the animation
	 * is interrupted.
	 */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return infoWindowAdapter;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public LatLng getCameraTarget() {
		return cameraTarget;
	}

	public float getCameraZoom() {
		return cameraZoom;
	}
}
