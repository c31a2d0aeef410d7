/*
 * Displays one location on a Google map. The launching intent supplies latitude, longitude, title,
 * an optional snippet and a TipoDeServico whose pin drawable becomes the marker icon. onCreate
 * places the marker, enables the user's own location and sets the camera at zoom 15, then onResume
 * animates it out to zoom 13. An inner adapter replaces the info window contents with one
 * formatted text view.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class LocationMapActivityV2 extends FragmentActivity{

	private GoogleMap mMap; 

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.result_details_activity_map_v2 );

		// Obtendo os dados recebidos
		Float latitude = getIntent().getExtras().getFloat("latitude");
		Float longitude = getIntent().getExtras().getFloat("longitude");
		String infoWindow = getIntent().getExtras().getString("title");
		String subWindow = getIntent().getExtras().getString("snippet");
		// A null snippet becomes an empty string because the info window concatenates it straight
		// into its text.
		if ( subWindow == null) subWindow ="";
		TipoDeServico servico = (TipoDeServico) getIntent().getSerializableExtra("servico");

		// The pin drawable is cast to BitmapDrawable, so it must be bitmap-backed to supply the
		// marker icon.
		BitmapDrawable bdPin = (BitmapDrawable) servico.getPinMapDrawable(getResources());
		Bitmap img = bdPin.getBitmap();

		LatLng pos = new LatLng(latitude, longitude);

		// Obtendo o mapa (pelo ID)
		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mMap = supportMapFragment.getMap();

		MarkerOptions option = new MarkerOptions();

		// Definindo a imagem de fundo do ponto referenciado
		option.icon( BitmapDescriptorFactory.fromBitmap( img ));

		// Definindo o adaptador para o infoWindow
		mMap.setInfoWindowAdapter(new MyInfoAdapter());

		// Definindo título, descrição e posição do marcador
		option.title( infoWindow );
		option.snippet( subWindow );
		option.position(pos);
		mMap.addMarker(option);

		// Habilitando a exibição da localização do usuário
		mMap.setMyLocationEnabled(true);

		// Starts close at zoom 15; each onResume then animates out to zoom 13 over 2000 ms.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 15));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Animando o zoom da câmera
		mMap.animateCamera(CameraUpdateFactory.zoomTo(13), 2000, null);
	}

	public void clickedVoltar(final View v){

		finish();
	}

	public void clickedConfig(final View v){
		// Opens the notification settings; coming back resumes this activity and runs the zoom
		// animation again.
		Intent intent = new Intent( getApplicationContext(), ConfigActivity.class );
		startActivity(intent);
	}

	/**
	 * getInfoWindow returns null, so the map keeps its default frame and asks getInfoContents for
	 * the inner view.
	 */
	class MyInfoAdapter implements GoogleMap.InfoWindowAdapter {

		// Retorna null, assim o getInfoContents será invocado
		@Override
		public View getInfoWindow(Marker marker) {
			return null;
		}

		// Retorna a View para a Janela
		@Override
		public View getInfoContents(Marker marker) {


			// Obtendo as medidas do dispositivo (para converter DP para PX)
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// densityDpi / 160 gives the dp-to-pixel scale, e.g. 320 dpi gives 2.0.
			float logicalDensity = dm.densityDpi / 160f;

			// The scale is truncated to int before multiplying: 320 dpi gives 5 * 2 = 10 px, but
			// 240 dpi (1.5) gives 5 * 1 = 5 px.
			int px = 5 * (int) logicalDensity;

			TextView tvInfo = new TextView(LocationMapActivityV2.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = px;
			params.topMargin = px;
			params.leftMargin = px;
			params.rightMargin = px;
			params.gravity = Gravity.CENTER;
			tvInfo.setLayoutParams(params);
			// The title is bold black, then a blank line, then the snippet; Html.fromHtml turns
			// these tags into styled text.
			String text = "<font color=#000000><b>" 
					+ marker.getTitle() 
					+ "</b></font>" 
					+ "<br/><br/>"
					+ marker.getSnippet();

			tvInfo.setText(Html.fromHtml(text));

			return tvInfo;
		}



	}
}
