package br.com.obsanor.infraero.aeroperto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import br.com.obsanor.infraero.aeroperto.activities.PesquisarActivity;
import br.com.obsanor.infraero.aeroperto.activities.ResultActivity;
import br.com.obsanor.infraero.aeroperto.services.AeroportoService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StandIns;

/**
 * The device the tests drive: the stand-in servers up, location granted, and the services and
 * background tasks the app starts run on request.
 */
public class Dispositivo {

	public static Application app;
	public static PausedExecutorService tarefas;
	/** Started services other than AeroportoService, in order. */
	public static List<Intent> outrosServicos;
	/** The search screen that opened the results. */
	public static PesquisarActivity pesquisa;
	/** The lifecycle of the results screen opened last. */
	public static ActivityController<ResultActivity> controleDosResultados;

	public static void preparar() throws Exception {
		StandIns.start();
		app = RuntimeEnvironment.getApplication();
		tarefas = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tarefas);
		outrosServicos = new ArrayList<Intent>();
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
	}

	/**
	 * Runs the started AeroportoService intents, then the background tasks, until none is left: a
	 * service answers before a network task does.
	 */
	public static void assentar() {
		boolean houve = true;
		while (houve) {
			houve = false;
			for (Intent servico; (servico = shadowOf(app).getNextStartedService()) != null; houve = true) {
				if (servico.getComponent().getClassName().equals(AeroportoService.class.getName())) {
					Robolectric.buildIntentService(AeroportoService.class, servico).create().handleIntent();
				} else {
					outrosServicos.add(servico);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			houve |= tarefas.runAll() > 0;
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static void local(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static PesquisarActivity abrirPesquisa() {
		PesquisarActivity pesquisa = Robolectric.buildActivity(PesquisarActivity.class).setup().get();
		assentar();
		return pesquisa;
	}

	/** The search screen near Santos Dumont, OK, and the results screen it opens. */
	public static ResultActivity abrirResultados() {
		pesquisa = abrirPesquisa();
		local(-22.91, -43.17);
		assentar();
		pesquisa.findViewById(R.id.botao_ok).performClick();
		Intent resultados = shadowOf(pesquisa).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), resultados.getComponent().getClassName());
		controleDosResultados = Robolectric.buildActivity(ResultActivity.class, resultados).setup();
		assentar();
		return controleDosResultados.get();
	}

	/** Taps the view that opens the time picker, sets the picker and confirms it. */
	public static void escolherHora(View abre, int hora, int minuto) {
		abre.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		timePicker.updateTime(hora, minuto);
		timePicker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row n of a list and returns the intent it started. */
	public static Intent tocarLinha(Activity tela, int lista, int n) {
		ListView listView = (ListView) tela.findViewById(lista);
		listView.performItemClick(listView.getAdapter().getView(n, null, listView), n, n);
		return shadowOf(tela).getNextStartedActivity();
	}
}
