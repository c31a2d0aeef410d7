/*
 * Checks the settings screen and what its switch does to notifications. The switch starts on, a
 * change survives a fresh ConfigActivity built from the same intent, and the back handler finishes
 * the screen. Two tests share a helper that opens the results screen and pauses it so the app
 * starts NotificacoesService with 120 free minutes. The helper then runs that service and advances
 * the main looper across those minutes. One notification must appear when the time runs out, and
 * none if the preference was turned off before.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import static br.com.obsanor.infraero.aeroperto.Dispositivo.abrirPesquisa;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.abrirResultados;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.app;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.outrosServicos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import br.com.obsanor.infraero.aeroperto.Dispositivo;
import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.services.NotificacoesService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

	@Before
	public void preparar() throws Exception {
		// Must come first: abrirPesquisa and abrirResultados depend on the application, the paused
		// task executor and the location permission it sets up.
		Dispositivo.preparar();
	}

	private ActivityController<ConfigActivity> abrirConfig(Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views can
		// be read and clicked at once.
		return Robolectric.buildActivity(ConfigActivity.class, intent).setup();
	}

	@Test
	public void switchTurnedOffIsSavedAndShownAgainAndBackCloses() {
		PesquisarActivity pesquisa = abrirPesquisa();
		pesquisa.findViewById(R.id.btn_config).performClick();
		Intent config = shadowOf(pesquisa).getNextStartedActivity();
		ActivityController<ConfigActivity> primeira = abrirConfig(config);
		CompoundButton switch1 = (CompoundButton) primeira.get().findViewById(R.id.switch1);
		assertTrue(switch1.isChecked());
		// The click turns the switch off, and the second screen can only see that if the change is
		// saved when it happens.
		switch1.performClick();
		// Destroying the first instance makes the second one read the setting back rather than
		// share live views.
		primeira.pause().stop().destroy();

		ConfigActivity segunda = abrirConfig(config).get();
		assertFalse(((CompoundButton) segunda.findViewById(R.id.switch1)).isChecked());
		segunda.clickedVoltar(null);
		assertTrue(segunda.isFinishing());
	}

	/**
	 * Returns how many notifications are active just after the free time of 120 minutes has run
	 * out.
	 */
	private int notificacoesAposOTempoLivre() {
		abrirResultados();
		// Pausing the results screen is what starts the notification service; assentar then moves
		// that intent into outrosServicos.
		Dispositivo.controleDosResultados.pause();
		Dispositivo.assentar();
		// Takes the last entry because intents from earlier setup steps may also be in the list.
		Intent servico = outrosServicos.get(outrosServicos.size() - 1);
		assertEquals(NotificacoesService.class.getName(), servico.getComponent().getClassName());
		assertEquals(120, servico.getIntExtra("minutosParaVoo", 0));

		Robolectric.buildService(NotificacoesService.class, servico).create().startCommand(0, 1);
		NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Advancing 119 of the 120 minutes leaves a minute to go, so no notification may exist
		// yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
		assertEquals(0, notificationManager.getActiveNotifications().length);
		// The screen's own redraws delay each minute's tick by a frame or so.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(10));
		return notificationManager.getActiveNotifications().length;
	}

	@Test
	public void notificationWhenTheFreeTimeRunsOutInTheBackground() {
		assertEquals(1, notificacoesAposOTempoLivre());
	}

	@Test
	public void noNotificationWhenTheSwitchIsOff() {
		// Writes the preference directly, without opening the settings screen; commit() stores it
		// before the helper runs the service.
		app.getSharedPreferences("configActivity", Context.MODE_PRIVATE).edit().putBoolean("notificacoesLigadas", false).commit();
		assertEquals(0, notificacoesAposOTempoLivre());
	}
}
