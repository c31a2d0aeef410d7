/*
 * Runs AeroportoService's getestabelecimentosdoaeroporto command inside the test and records what
 * it reports through MyResultReceiver. It expects STATUS_RUNNING first, then either
 * STATUS_FINISHED with the establishments or STATUS_ERROR with errorcode and errormsg. The cases
 * are a known airport, an unknown one answered with 404, and no network.
 */
package br.com.obsanor.infraero.aeroperto.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import br.com.obsanor.infraero.aeroperto.Dispositivo;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentosDoAeroporto;
import br.com.obsanor.infraero.aeroperto.receivers.MyResultReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AeroportoServiceTest implements MyResultReceiver.Receiver {

	/**
	 * Statuses in the order they arrive; the helper checks that index 0 is the running notice, and
	 * the tests read the outcome at index 1.
	 */
	private final List<ServiceStatus> estados = new ArrayList<ServiceStatus>();
	/**
	 * Bundle of the latest delivery, so after the helper runs it holds the outcome's data.
	 */
	private Bundle ultimo;

	@Override
	public void onReceiveResult(ServiceStatus resultCode, Bundle resultData) {
		estados.add(resultCode);
		ultimo = resultData;
	}

	@Before
	public void preparar() throws Exception {
		Dispositivo.preparar();
	}

	private void estabelecimentos(long idAeroporto) {
		// A receiver built on a main-looper Handler posts its results to that looper instead of
		// calling back at once.
		MyResultReceiver receiver = new MyResultReceiver(new Handler(Looper.getMainLooper()));
		receiver.setReceiver(this);
		Intent intent = new Intent(Dispositivo.app, AeroportoService.class)
				.putExtra("receiver", receiver)
				.putExtra("command", "getestabelecimentosdoaeroporto")
				.putExtra("idaeroporto", idAeroporto);
		// handleIntent runs the service's work on the test thread. The idle call below then
		// delivers the queued results; without it, estados would still be empty.
		Robolectric.buildIntentService(AeroportoService.class, intent).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ServiceStatus.STATUS_RUNNING, estados.get(0));
		// The outcome bundle echoes the command name.
		assertEquals("getestabelecimentosdoaeroporto", ultimo.getString("command"));
	}

	@Test
	public void establishmentsOfAnAirportWithTheirLocalities() {
		estabelecimentos(3);
		assertEquals(ServiceStatus.STATUS_FINISHED, estados.get(1));
		EstabelecimentosDoAeroporto resultado = (EstabelecimentosDoAeroporto) ultimo.getSerializable("estabelecimentosdoaeroporto");
		assertEquals("Lanchonete Paulista", resultado.getListaDeEstabelecimentos().get(0).getNome());
		assertEquals("11 5555 0201", resultado.getListaDeEstabelecimentos().get(0).getListaDeDetalhesDeLocalidades().get(0).getTelefone());
	}

	@Test
	public void unknownAirportIsTheServersError() {
		estabelecimentos(99);
		assertEquals(ServiceStatus.STATUS_ERROR, estados.get(1));
		// An unknown airport reports the server's HTTP status and reason phrase.
		assertEquals(404, ultimo.getInt("errorcode"));
		assertEquals("Not Found", ultimo.getString("errormsg"));
	}

	@Test
	public void noConnectionIsErrorOne() {
		// Clearing the active network makes the service fail with errorcode 1, a code outside the
		// HTTP range.
		shadowOf((ConnectivityManager) Dispositivo.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		estabelecimentos(3);
		assertEquals(ServiceStatus.STATUS_ERROR, estados.get(1));
		assertEquals(1, ultimo.getInt("errorcode"));
	}
}
