/*
 * Shows one point on a v1 Google map, centred at zoom 15, with a pin whose drawable comes from the
 * service type and whose item carries the title and snippet extras. Latitude, longitude, title,
 * snippet and servico all come from the launching intent. The back button closes the screen, and
 * the config button opens ConfigActivity on top of it.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * The map without Google Play services: the same extras as LocationMapActivityV2 and a single
 * service pin on the v1 maps API.
 */
public class LocationMapActivityV1 extends MapActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.result_details_activity_map_v1);

		// Obtendo os dados recebidos
		Bundle extras = getIntent().getExtras();
		// A missing snippet becomes an empty string, so the overlay item never gets a null text.
		String subWindow = extras.getString("snippet");
		if (subWindow == null) subWindow = "";
		// The intent must carry servico, since its pin drawable is asked for below.
		TipoDeServico servico = (TipoDeServico) getIntent().getSerializableExtra("servico");

		// The v1 API takes microdegrees.
		GeoPoint pos = new GeoPoint((int) (extras.getFloat("latitude") * 1E6), (int) (extras.getFloat("longitude") * 1E6));

		MapView mapView = (MapView) findViewById(R.id.map);
		// The overlay and the centre use the same GeoPoint, so the pin sits in the middle of the
		// map when the screen opens.
		mapView.getOverlays().add(new PinOverlay(servico.getPinMapDrawable(getResources()),
				new OverlayItem(pos, extras.getString("title"), subWindow)));

		mapView.getController().setCenter(pos);
		mapView.getController().setZoom(15);
	}

	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn, so this answers false to MapActivity.
		return false;
	}

	public void clickedVoltar(final View v){

		finish();
	}

	public void clickedConfig(final View v){
		Intent intent = new Intent( getApplicationContext(), ConfigActivity.class );
		startActivity(intent);
	}

	/**
	 * Holds exactly one item: size() answers 1 and createItem returns the same item for any index,
	 * so populate() builds a single marker.
	 */
	static class PinOverlay extends ItemizedOverlay<OverlayItem> {

		private OverlayItem item;

		PinOverlay(Drawable pin, OverlayItem item) {
			// boundCenterBottom anchors the drawable's bottom centre on the point, so the tip of
			// the pin marks the spot.
			super(boundCenterBottom(pin));
			this.item = item;
			// populate() calls size() and createItem(), so it must run after item is assigned, not
			// inside the super call.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return item;
		}

		@Override
		public int size() {
			return 1;
		}
	}
}
