/*
 * Covers the details screen for an airport establishment and for a place around the airport. The
 * tests check its texts, the site link behind a confirmation dialog, a phone call per locality,
 * the photo, and reviews loaded five at a time up to fifty. They also check error and empty review
 * answers, the offline banner, and the map: the V1 activity by default, or V2 once the Play
 * services package is installed. Most tests reach the screen by opening the results and tapping a
 * row, whose intent abrir sets up and settles. abrirLugar builds an ItemDoResultado by hand to try
 * chosen location ids. detalhes holds the screen opened last, which reviews() reads.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import static br.com.obsanor.infraero.aeroperto.Dispositivo.abrirResultados;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.app;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.assentar;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.tocarLinha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.Dispositivo;
import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.controllers.ReviewItemAdapter;
import br.com.obsanor.infraero.aeroperto.domain.ItemDoResultado;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationDomain;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultInfoDetailsActivityTest {

	private ResultInfoDetailsActivity detalhes;

	@Before
	public void preparar() throws Exception {
		Dispositivo.preparar();
	}

	private ResultInfoDetailsActivity abrir(Intent intent) {
		// Kept in detalhes so reviews() and the tests reach it; assentar runs the fetches the new
		// screen starts.
		detalhes = Robolectric.buildActivity(ResultInfoDetailsActivity.class, intent).setup().get();
		assentar();
		return detalhes;
	}

	private ResultInfoDetailsActivity abrirLinha(int lista, int n) {
		return abrir(tocarLinha(abrirResultados(), lista, n));
	}

	private String texto(View tela, int id) {
		return ((TextView) tela.findViewById(id)).getText().toString();
	}

	private ListView reviews() {
		return (ListView) detalhes.findViewById(R.id.allReviews);
	}

	@Test
	public void establishmentShowsItsDataSiteAfterConfirmAndOneRowPerLocalityWithItsPhone() {
		// Row 1 of the boarding tab is the first establishment, after the tip row.
		View tela = abrirLinha(R.id.resultEmbarqueLV, 1).getWindow().getDecorView();
		assertEquals("Café do Ponto", texto(tela, R.id.localName));
		assertEquals("Cafés, salgados e sucos.", texto(tela, R.id.descricao));

		tela.findViewById(R.id.site).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirma = (AlertDialog) ShadowDialog.getLatestDialog();
		// The button that confirms leaving for the site is the negative one, labelled "Permitir".
		assertEquals("Permitir", confirma.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		confirma.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent navegador = shadowOf(detalhes).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegador.getAction());
		assertEquals("http://www.cafedoponto.example", navegador.getDataString());

		ViewGroup localidades = (ViewGroup) tela.findViewById(R.id.localidadesList);
		// One child view per locality, each with its own phone.
		assertEquals(2, localidades.getChildCount());
		assertEquals("Saguão, piso 1", texto(localidades.getChildAt(1), R.id.local));
		localidades.getChildAt(1).findViewById(R.id.telefone).performClick();
		Intent chamada = shadowOf(detalhes).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, chamada.getAction());
		assertEquals("tel:21 5555 0102", chamada.getDataString());
	}

	@Test
	public void placeAroundShowsItsDataAddressPhotoAndReviewsFiveAPage() throws Exception {
		View tela = abrirLinha(R.id.resultArredoresLV, 1).getWindow().getDecorView();
		assertEquals("Restaurante Mar Azul", texto(tela, R.id.localName));
		assertEquals(4.5f, ((RatingBar) tela.findViewById(R.id.ratingStars)).getRating(), 0);
		// The distance has one decimal and a "Km" suffix.
		assertEquals("0.4Km", texto(tela, R.id.location));
		assertEquals("21 5555 1000", texto(tela, R.id.telefone));
		// The address parts are joined with ", ", and the separator also follows the last part.
		assertEquals("Rua Mar Azul, 10, Rio de Janeiro, Rio de Janeiro, ", texto(tela, R.id.address));
		ImageView foto = (ImageView) tela.findViewById(R.id.photo);
		// The photo arrives without assentar, so the test waits in real time for up to 50 rounds
		// of 100 ms (5 s). It idles the main looper after each sleep so a loaded bitmap gets set,
		// and stops as soon as a drawable exists.
		for (int i = 0; i < 50 && foto.getDrawable() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(foto.getDrawable() instanceof BitmapDrawable);

		// Five reviews plus one row that loads more.
		assertEquals(5 + 1, reviews().getAdapter().getCount());
		assertEquals("Clique para ver mais avaliações", texto(reviews().getAdapter().getView(5, null, reviews()), R.id.userInfo));
		detalhes.clickForLoading(null);
		assentar();
		assertEquals(10 + 1, reviews().getAdapter().getCount());
		detalhes.clickForLoading(null);
		assentar();
		// The third page brings the total to 12 and leaves no row for more.
		assertEquals(12, reviews().getAdapter().getCount());

		// The row is built once and clicked twice; the label is read from rows built afresh, so
		// the toggle must persist outside the row view.
		View review = reviews().getAdapter().getView(1, null, reviews());
		review.findViewById(R.id.readMore).performClick();
		assertEquals("< Ler menos ", texto(reviews().getAdapter().getView(1, null, reviews()), R.id.readMore));
		review.findViewById(R.id.readMore).performClick();
		assertEquals("> Ler mais ", texto(reviews().getAdapter().getView(1, null, reviews()), R.id.readMore));
	}

	@Test
	public void reviewsStopLoadingAtFifty() {
		abrirLinha(R.id.resultArredoresLV, 2);
		ReviewItemAdapter adapter = (ReviewItemAdapter) reviews().getAdapter();
		// Loads pages while the adapter allows it, at most 20 times, so the test cannot loop
		// forever.
		for (int i = 0; i < 20 && adapter.canLoad(); i++) {
			detalhes.clickForLoading(null);
			assentar();
		}
		// Count and list size both at 50 mean no extra row for more is shown.
		assertEquals(50, adapter.getCount());
		assertEquals(50, adapter.getReviewsList().size());
	}

	/** The details of place locationId, listed with 3 reviews. */
	private ResultInfoDetailsActivity abrirLugar(long locationId) {
		// Only the fields the screen reads are filled; numReviews 3 makes the screen ask for
		// reviews.
		LocationDomain location = new LocationDomain();
		location.setLocationId(locationId);
		location.setName("Lugar Nenhum");
		location.setDistance(1f);
		location.setNumReviews(3);
		ItemDoResultado item = new ItemDoResultado();
		item.setTipoDeServico(TipoDeServico.PASSEAR);
		item.setLocationDomain(location);
		return abrir(new Intent(app, ResultInfoDetailsActivity.class).putExtra("itemDoResultado", item));
	}

	@Test
	public void unknownPlaceShowsTheErrorAndLetsTheReviewsBeAskedAgain() {
		// The server knows no place 999, so the review request fails.
		abrirLugar(999L);

		assertEquals("Neste momento, não é possível pegar os reviews do TripAdvisor. Tente novamente mais tarde.", ShadowToast.getTextOfLatestToast());
		// The only row left is the one that asks for reviews again.
		assertEquals("Clique para ver mais avaliações", texto(reviews().getAdapter().getView(0, null, reviews()), R.id.userInfo));
	}

	@Test
	public void placeListedWithReviewsThatHasNoneShowsNoRow() {
		// Place 103 is listed with 3 reviews but the server returns none: no review row and no row
		// for more.
		abrirLugar(103L);
		assertEquals(0, reviews().getAdapter().getCount());
	}

	@Test
	public void withoutConnectionAPlaceWithoutReviewsShowsTheBanner() {
		ResultActivity resultados = abrirResultados();
		// The connection drops after the results have loaded but before the details screen opens.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		abrir(tocarLinha(resultados, R.id.resultArredoresLV, 3));
		assertEquals(View.VISIBLE, detalhes.findViewById(R.id.sem_internet).getVisibility());
	}

	@Test
	public void mapShowsOnePinWithTitleAndAddressOnV2WithPlayServicesElseV1() {
		abrirLinha(R.id.resultArredoresLV, 1);
		// The marker on the V2 map is expected to use this pin.
		Bitmap pin = ((BitmapDrawable) TipoDeServico.COMER.getPinMapDrawable(app.getResources())).getBitmap();

		detalhes.findViewById(R.id.mapa).performClick();
		// Without the Play services package installed, the map button starts the V1 activity.
		Intent v1 = shadowOf(detalhes).getNextStartedActivity();
		MapView mapView = (MapView) Robolectric.buildActivity(LocationMapActivityV1.class, v1).setup().get().findViewById(R.id.map);
		OverlayItem item = ((ItemizedOverlay<?>) mapView.getOverlays().get(0)).getItem(0);
		assertEquals("Restaurante Mar Azul", item.getTitle());
		assertEquals("Rua Mar Azul, 10, Rio de Janeiro, Rio de Janeiro, ", item.getSnippet());
		// V1 keeps latitude in microdegrees: -22.9105 degrees is -22910500, within 1.
		assertEquals(-22910500, mapView.getMapCenter().getLatitudeE6(), 1);

		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// Installing a package by that name makes the same button start the V2 activity instead.
		shadowOf(app.getPackageManager()).installPackage(playServices);
		detalhes.findViewById(R.id.mapa).performClick();
		Intent v2 = shadowOf(detalhes).getNextStartedActivity();
		LocationMapActivityV2 mapa = Robolectric.buildActivity(LocationMapActivityV2.class, v2).setup().get();
		GoogleMap map = ((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		Marker marker = map.getMarkers().get(0);
		assertEquals(1, map.getMarkers().size());
		assertEquals("Restaurante Mar Azul", marker.getTitle());
		assertEquals("Rua Mar Azul, 10, Rio de Janeiro, Rio de Janeiro, ", marker.getSnippet());
		// Compares pixels with the pin bitmap, not object identity.
		assertTrue(marker.getIcon().getBitmap().sameAs(pin));
		assertEquals(-22.9105, map.getCameraTarget().latitude, 1e-4);
	}
}
