// Stand-in for the v1 Maps API's MapController: holds the map's center and zoom level.
package com.google.android.maps;

public class MapController {
	GeoPoint center;
	int zoom;

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}
}
