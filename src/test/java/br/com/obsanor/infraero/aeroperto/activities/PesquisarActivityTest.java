/*
 * Exercises the search screen: loading the airport list, the offline banner, server errors and
 * picking the nearest airport from simulated fixes. It also covers stopping location updates,
 * choosing an airport by hand, the flight-type and free-time dialogs, and the OK button. OK waits
 * for both the establishments and the surroundings, then opens ResultActivity. Asynchronous work
 * advances only through Dispositivo: local feeds a fix and assentar runs started AeroportoService
 * intents and queued tasks until none is left, so checks made before assentar see the pending
 * state. Several tests change airport mid-fetch to check that answers for the former airport never
 * reach the results.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import static br.com.obsanor.infraero.aeroperto.Dispositivo.abrirPesquisa;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.app;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.assentar;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.Dispositivo;
import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.controllers.ResultDataController;
import br.com.obsanor.infraero.aeroperto.domain.AeroportoDomain;
import br.com.obsanor.infraero.aeroperto.services.AeroportoService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PesquisarActivityTest {

	@Before
	public void preparar() throws Exception {
		Dispositivo.preparar();
	}

	private static String texto(PesquisarActivity pesquisa, int id) {
		return ((TextView) pesquisa.findViewById(id)).getText().toString();
	}

	/**
	 * Unpacks the ResultDataController sent in the "results" extra of the next started activity
	 * and checks both counts; if nothing was started, the call on the null intent fails the test.
	 */
	private static void abreComEstabelecimentosEArredores(PesquisarActivity pesquisa, int estabelecimentos, int arredores) {
		ResultDataController resultados = (ResultDataController) shadowOf(pesquisa).getNextStartedActivity().getSerializableExtra("results");
		assertEquals(estabelecimentos, resultados.getEstabelecimentosDoAeroporto().getListaDeEstabelecimentos().size());
		assertEquals(arredores, resultados.getMapLocations().getLocationList().size());
	}

	@Test
	public void airportListArrivesFromTheServer() {
		// The server's list holds five airports.
		assertEquals(5, abrirPesquisa().listaDeAeroportos.size());
	}

	@Test
	public void withoutConnectionTheBannerShowsForFiveSeconds() {
		// A null active network makes the screen see no connection from the moment it opens.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PesquisarActivity pesquisa = abrirPesquisa();
		assertEquals(View.VISIBLE, pesquisa.findViewById(R.id.sem_internet).getVisibility());
		// Five seconds of main-looper time runs the delayed hide of the banner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, pesquisa.findViewById(R.id.sem_internet).getVisibility());
		// The list stays null, showing that no fetch was made while offline.
		assertEquals(null, pesquisa.listaDeAeroportos);
	}

	@Test
	public void serverErrorShowsItsMessage() {
		// The server address comes from this system property; appending "/outro" makes the list
		// request get a Not Found answer.
		String servidor = System.getProperty("aeroperto.servidor");
		System.setProperty("aeroperto.servidor", servidor + "/outro");
		try {
			abrirPesquisa();
		} finally {
			// Restored in finally so later tests reach the server again even if opening the screen
			// throws.
			System.setProperty("aeroperto.servidor", servidor);
		}
		// The toast joins the screen's own message with the HTTP reason phrase.
		assertEquals("Impossível pegar a lista de aeroportos. Not Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locationPicksTheNearestAirportAndFetchesItsData() {
		PesquisarActivity pesquisa = abrirPesquisa();
		// A fix near Congonhas; assentar then runs the fetch of that airport's establishments (2)
		// and surroundings (3).
		local(-23.60, -46.66);
		assentar();
		assertEquals("São Paulo - Congonhas", texto(pesquisa, R.id.nome_aeroporto));
		assertEquals(2, pesquisa.listaDeEstabelecimentos.size());
		assertEquals(3, pesquisa.mapLocations.getLocationList().size());
	}

	@Test
	public void fiveUnchangedFixesStopTheUpdates() {
		PesquisarActivity pesquisa = abrirPesquisa();
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The first fix is a change; the next four identical ones still keep the screen
		// registered. The sixth, the fifth fix without change, removes it.
		for (int i = 0; i < 5; i++) {
			local(-23.60, -46.66);
			assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(pesquisa));
		}
		local(-23.60, -46.66);
		assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(pesquisa));
	}

	@Test
	public void airportPickedByHandIsShownAndKeptOverLaterFixes() {
		// Keeps the controller, unlike abrirPesquisa, so the same screen can be paused, stopped
		// and restarted around the picker.
		ActivityController<PesquisarActivity> controller = Robolectric.buildActivity(PesquisarActivity.class).setup();
		PesquisarActivity pesquisa = controller.get();
		assentar();
		pesquisa.findViewById(R.id.nome_aeroporto).performClick();
		controller.pause().stop();
		Intent escolher = shadowOf(pesquisa).getNextStartedActivity();
		EscolherAeroportoActivity escolha = Robolectric.buildActivity(EscolherAeroportoActivity.class, escolher).setup().get();

		// Choosing row 4 finishes the picker with a result instead of starting an activity, so the
		// intent that matters is the result intent read next.
		Intent escolhido = Dispositivo.tocarLinha(escolha, R.id.content_listview, 4);
		escolhido = shadowOf(escolha).getResultIntent();
		assertTrue(escolha.isFinishing());
		assertEquals("Brasília - Presidente Juscelino Kubitschek", ((AeroportoDomain) escolhido.getSerializableExtra("aeroporto")).getNome());

		// Hands the choice back as onActivityResult for the request that opened the picker.
		shadowOf(pesquisa).receiveResult(escolher, android.app.Activity.RESULT_OK, escolhido);
		controller.restart().resume();
		// A later fix near Santos Dumont must not replace the airport chosen by hand.
		local(-22.91, -43.17);
		assentar();
		assertEquals("Brasília - Presidente Juscelino Kubitschek", texto(pesquisa, R.id.nome_aeroporto));
	}

	@Test
	public void flightTypeDialogAndTimePickerSetTheOptions() {
		PesquisarActivity pesquisa = abrirPesquisa();
		// Confirming the dialog without touching an item gives "internacional".
		pesquisa.findViewById(R.id.escolher_tipo_voo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("internacional", texto(pesquisa, R.id.tipo_voo));

		// Minutes are shown with two digits: 1 and 5 become "1h 05m".
		Dispositivo.escolherHora(pesquisa.findViewById(R.id.tempo_livre), 1, 5);
		assertEquals("1h 05m", texto(pesquisa, R.id.tempo_livre));
	}

	@Test
	public void okWaitsAnimatedForBothFetchesThenOpensTheResults() {
		PesquisarActivity pesquisa = abrirPesquisa();
		local(-22.91, -43.17);
		// OK is clicked before assentar, so both fetches are still pending.
		pesquisa.findViewById(R.id.botao_ok).performClick();
		assertTrue(pesquisa.findViewById(R.id.botao_ok).getBackground() instanceof AnimationDrawable);
		// Nothing is started while the button animates.
		assertEquals(null, shadowOf(pesquisa).getNextStartedActivity());

		assentar();
		// Santos Dumont has 6 establishments and 20 surroundings.
		abreComEstabelecimentosEArredores(pesquisa, 6, 20);
		assertTrue(pesquisa.findViewById(R.id.botao_ok).isClickable());
	}

	@Test
	public void airportChangedWhileTheFormerSurroundingsAreFetchedOpensTheNewOnes() {
		PesquisarActivity pesquisa = abrirPesquisa();
		// Two fixes with no assentar between them queue the Congonhas fetches and then the Santos
		// Dumont ones.
		local(-23.60, -46.66);
		local(-22.91, -43.17);
		pesquisa.findViewById(R.id.botao_ok).performClick();
		assentar();
		// Santos Dumont's counts, not Congonhas' 2 and 3, reach the results.
		abreComEstabelecimentosEArredores(pesquisa, 6, 20);
	}

	@Test
	public void establishmentsAnsweredForTheFormerAirportAreNotTakenForTheNewOne() {
		PesquisarActivity pesquisa = abrirPesquisa();
		local(-23.60, -46.66);
		local(-22.91, -43.17);
		pesquisa.findViewById(R.id.botao_ok).performClick();
		// Congonhas' establishments answer first, then Santos Dumont's surroundings, then its
		// establishments.
		Robolectric.buildIntentService(AeroportoService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
		// Runs only the queued tasks before the remaining service intents, giving the order
		// described above.
		Dispositivo.tarefas.runAll();
		assentar();
		abreComEstabelecimentosEArredores(pesquisa, 6, 20);
	}

	@Test
	public void okWithoutAirportAsksForOne() {
		PesquisarActivity pesquisa = abrirPesquisa();
		// No fix was given, so no airport is set.
		pesquisa.findViewById(R.id.botao_ok).performClick();
		assertEquals("Selecione um aeroporto primeiro!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(pesquisa).getNextStartedActivity());
	}
}
