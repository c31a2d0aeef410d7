/*
 * Checks the results screen that Dispositivo.abrirResultados opens near Santos Dumont with 120
 * free minutes. The tests cover three tabs with their counts, filters by service type, flight type
 * and text, the free-time countdown and its picker, and paging of the surroundings list when
 * scrolled. They also check that back hands the time and flight type to the search screen. Each
 * test gets a fresh device and screen from preparar. Tagged views are tapped through tocar, which
 * also runs assentar so the filtering and fetching they start can finish. Time moves through the
 * main looper's idleFor, which also runs the screen's per-minute ticks.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import static br.com.obsanor.infraero.aeroperto.Dispositivo.abrirResultados;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.assentar;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.pesquisa;
import static br.com.obsanor.infraero.aeroperto.Dispositivo.tarefas;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.Dispositivo;
import br.com.obsanor.infraero.aeroperto.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	private ResultActivity resultados;

	@Before
	public void preparar() throws Exception {
		Dispositivo.preparar();
		resultados = abrirResultados();
	}

	private String texto(int id) {
		return ((TextView) resultados.findViewById(id)).getText().toString();
	}

	/**
	 * Builds row n afresh through the adapter, so the row need not be laid out on screen.
	 */
	private String linha(int lista, int n, int campo) {
		ListView listView = (ListView) resultados.findViewById(lista);
		return ((TextView) listView.getAdapter().getView(n, null, listView).findViewById(campo)).getText().toString();
	}

	/**
	 * Looks the tag up in the whole window, since tabs and filter options are found by tag.
	 */
	private void tocar(String tag) {
		resultados.getWindow().getDecorView().findViewWithTag(tag).performClick();
		assentar();
	}

	/** Flings the list up, as a finger does, and lets the fling run out. */
	private void arrastarParaCima(ListView lista) {
		// Every event shares the down time t and gets event times close to it, so the list reads
		// one quick upward drag.
		long t = SystemClock.uptimeMillis();
		lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, lista.getHeight() - 5, 0));
		// Steps up 20 px at a time from near the bottom while y stays above 5; for a height of 100
		// the moves are at 75, 55, 35 and 15.
		for (int y = lista.getHeight() - 25; y > 5; y -= 20) {
			lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 5, 0));
		// Three seconds lets the fling's scrolling run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	@Test
	public void threeTabsShowTheirRowsCountsAndTipAndSwitchOnTap() {
		// Santos Dumont gives 2 boarding, 4 airport and 20 surroundings rows. Row 0 of the
		// boarding list is a tip, so the first establishment is row 1.
		assertEquals("2", texto(R.id.embarqueCountTextView));
		assertEquals("4", texto(R.id.aeroportoCountTextView));
		assertEquals("20", texto(R.id.arredoresCountTextView));
		assertEquals("Instale o aplicativo Infraero Voos Online.", linha(R.id.resultEmbarqueLV, 0, R.id.info));
		assertEquals("Café do Ponto", linha(R.id.resultEmbarqueLV, 1, R.id.localName));
		assertEquals("Embarque, portão 3", linha(R.id.resultEmbarqueLV, 1, R.id.location));
		assertEquals("Restaurante Mar Azul", linha(R.id.resultArredoresLV, 1, R.id.localName));

		tocar("aeroporto");
		assertEquals(View.VISIBLE, resultados.findViewById(R.id.resultAeroportoLV).getVisibility());
		assertEquals(View.GONE, resultados.findViewById(R.id.resultEmbarqueLV).getVisibility());
	}

	@Test
	public void serviceTypeFlightTypeAndTextRefilterEveryTab() {
		resultados.findViewById(R.id.tipoDeServicoTV).performClick();
		assertEquals(View.VISIBLE, resultados.findViewById(R.id.serviceType).getVisibility());
		// Choosing Comer narrows every tab at once, to 1, 1 and 4.
		tocar("Comer");
		assertEquals("Comer", texto(R.id.tipoDeServicoTV));
		assertEquals(View.GONE, resultados.findViewById(R.id.serviceType).getVisibility());
		assertEquals("1", texto(R.id.embarqueCountTextView));
		assertEquals("1", texto(R.id.aeroportoCountTextView));
		assertEquals("4", texto(R.id.arredoresCountTextView));

		resultados.findViewById(R.id.tipoDeEmbarqueTV).performClick();
		tocar("Internacional");
		// With no boarding rows left, the list shows one info row naming the empty filter.
		assertEquals("0", texto(R.id.embarqueCountTextView));
		assertEquals("Na área de embarque não existe estabelecimento \"para comer\" ", linha(R.id.resultEmbarqueLV, 0, R.id.info));

		((TextView) resultados.findViewById(R.id.searchEditText)).setText("CAFÉ");
		assentar();
		assertEquals("1", texto(R.id.aeroportoCountTextView));
		assertEquals("0", texto(R.id.arredoresCountTextView));
	}

	@Test
	public void timePickerChangesTheFreeTime() {
		Dispositivo.escolherHora(resultados.findViewById(R.id.horaParaEmbarqueTV), 1, 30);
		// Hours and minutes are shown zero-padded, so 1 and 30 read "01:30".
		assertEquals("01:30", texto(R.id.horaParaEmbarqueTV));
	}

	@Test
	public void freeTimeCountsDownEachMinuteAndAgainFromANewTimeAfterZero() {
		assertEquals("02:00", texto(R.id.horaParaEmbarqueTV));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals("01:59", texto(R.id.horaParaEmbarqueTV));

		// Set to one minute, then two minutes pass: the count stops at 00:00 rather than going
		// below zero.
		Dispositivo.escolherHora(resultados.findViewById(R.id.horaParaEmbarqueTV), 0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals("00:00", texto(R.id.horaParaEmbarqueTV));
		// A new time after zero restarts the countdown: 0:02 less a minute reads 00:01.
		Dispositivo.escolherHora(resultados.findViewById(R.id.horaParaEmbarqueTV), 0, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals("00:01", texto(R.id.horaParaEmbarqueTV));
	}

	@Test
	public void scrollingTheSurroundingsToTheEndLoadsTheNextPageUpToTheTotal() {
		tocar("arredores");
		ListView arredores = (ListView) resultados.findViewById(R.id.resultArredoresLV);
		// A short idle before each fling lets pending main-thread work run first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		arrastarParaCima(arredores);
		// Reaching the end of the list starts a page fetch; assentar runs it and the count grows
		// from 20 to 25.
		assentar();
		assertEquals("25", texto(R.id.arredoresCountTextView));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		arrastarParaCima(arredores);
		// At the total, a second fling queues no task at all.
		assertEquals(0, tarefas.runAll());
		assertEquals("25", texto(R.id.arredoresCountTextView));
	}

	@Test
	public void backHandsTheTimeAndFlightTypeToTheSearchScreen() {
		resultados.findViewById(R.id.tipoDeEmbarqueTV).performClick();
		tocar("Internacional");
		// One minute off the 120 gives the "1h 59m" checked below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

		resultados.onBackPressed();
		// onBackPressed set a result; receiveResult delivers it to the search screen as
		// onActivityResult would.
		shadowOf(pesquisa).receiveResult(resultados.getIntent(), shadowOf(resultados).getResultCode(), shadowOf(resultados).getResultIntent());
		assertEquals("1h 59m", ((TextView) pesquisa.findViewById(R.id.tempo_livre)).getText().toString());
		assertEquals("internacional", ((TextView) pesquisa.findViewById(R.id.tipo_voo)).getText().toString());
	}
}
