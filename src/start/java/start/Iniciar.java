/*
 * Drives the app under Robolectric by opening the launcher activity and running each scripted
 * step. After each step, it lets started services, queued background tasks, posted messages and
 * newly opened screens play out, then prints the visible views, the latest dialog, any new toast
 * and the active notifications. Screens live in a stack of ActivityControllers: launching an
 * activity of the app pushes one, and finishing pops it, passes its result down and resumes the
 * screen below. AeroportoService intents run at once on this thread, while NotificacoesService is
 * kept alive so its countdown advances with the main looper's clock.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.services.AeroportoService;
import br.com.obsanor.infraero.aeroperto.services.NotificacoesService;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.StandIns;

/**
 * The app's start here: the stand-in servers of stubs/ come up on this machine, Robolectric opens
 * the manifest's launcher activity, and each step of the system property "passos" (separated by
 * ';') is done as a user would, printing what the screen shows after it. Steps:
 *   toque ID|TAG|DESC     tap a view (by id name, else by tag, else by description)
 *   item ID N             tap row N of a list
 *   texto ID TEXT         type into a text box
 *   botao TEXT            tap a button of the dialog shown
 *   hora H:MM             set the time picker shown and confirm it
 *   local LAT,LNG         a location fix from the device
 *   rola ID               drag a list up to its end
 *   espera MIN            let minutes pass
 *   voltar                the device's back key
 *   rede on|off           connect or disconnect the device
 *   playservices          install the Google Play services package
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Background tasks queue here instead of running; assentar runs them with runAll, so the
	 * script sets their timing.
	 */
	private final PausedExecutorService tarefas = new PausedExecutorService();
	/**
	 * The head of the deque is the screen shown, and peek, push and pop all work at the head.
	 */
	private final Deque<ActivityController<? extends Activity>> telas = new ArrayDeque<ActivityController<? extends Activity>>();
	/**
	 * The single live NotificacoesService: a new start replaces the reference, and a stop destroys
	 * it.
	 */
	private ServiceController<NotificacoesService> notificacoes;
	private Dialog dialogoMostrado;
	private CharSequence toastMostrado;
	private final ConnectivityManager conectividade = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	/**
	 * The network present at start is kept so that "rede on" can restore the same one after "rede
	 * off".
	 */
	private final NetworkInfo rede = conectividade.getActiveNetworkInfo();

	@Test
	public void iniciar() throws Exception {
		StandIns.start();
		ShadowPausedAsyncTask.overrideExecutor(tarefas);
		// Location permissions are granted up front, so the app can ask for location without a
		// permission prompt.
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
		abrir(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assentar();
		mostrar("início");
		// An unset property gives one empty step, which the trim check skips; "toque entrar;
		// voltar" runs two steps.
		for (String passo : System.getProperty("passos", "").split(";")) {
			if (passo.trim().length() > 0) {
				// Splitting into at most three parts keeps the text after the second space whole:
				// "texto busca cafe com leite" gives [texto, busca, cafe com leite].
				fazer(passo.trim().split(" ", 3));
				assentar();
				mostrar(passo.trim());
			}
		}
		tarefas.shutdown();
	}

	private Activity tela() {
		return telas.peek().get();
	}

	@SuppressWarnings("unchecked")
	private void abrir(Intent intent) throws Exception {
		if (!telas.isEmpty()) {
			// The covered screen is paused and stopped, as when a new activity opens over it;
			// assentar restarts it later.
			telas.peek().pause().stop();
		}
		// The component must name an activity class on the classpath; setup() then takes it from
		// creation to visible.
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		telas.push(Robolectric.buildActivity(classe, intent).setup());
	}

	private void fazer(String[] passo) throws Exception {
		String acao = passo[0];
		if (acao.equals("toque")) {
			vista(passo[1]).performClick();
		} else if (acao.equals("item")) {
			ListView lista = (ListView) vista(passo[1]);
			int n = Integer.parseInt(passo[2]);
			// The row view comes from the adapter, so the click listener receives a view, a
			// position and an id as a real tap would give.
			lista.performItemClick(lista.getAdapter().getView(n, null, lista), n, lista.getItemIdAtPosition(n));
		} else if (acao.equals("texto")) {
			((TextView) vista(passo[1])).setText(passo.length > 2 ? passo[2] : "");
		} else if (acao.equals("botao")) {
			// The step was split at spaces, so a multi-word button text is joined back: "botao Sim
			// por favor" gives "Sim por favor".
			String texto = passo.length > 2 ? passo[1] + " " + passo[2] : passo[1];
			// Every button whose text matches is clicked; if none matches, the step does nothing.
			for (int b : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
				Button botao = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(b);
				if (botao != null && botao.getText().toString().equals(texto)) {
					botao.performClick();
				}
			}
		} else if (acao.equals("hora")) {
			TimePickerDialog dialogo = (TimePickerDialog) ShadowDialog.getLatestDialog();
			// H:MM is split at the colon, so "14:05" sets hour 14 and minute 5 before the positive
			// button confirms.
			dialogo.updateTime(Integer.parseInt(passo[1].split(":")[0]), Integer.parseInt(passo[1].split(":")[1]));
			dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		} else if (acao.equals("local")) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(Double.parseDouble(passo[1].split(",")[0]));
			location.setLongitude(Double.parseDouble(passo[1].split(",")[1]));
			location.setTime(System.currentTimeMillis());
			// Listeners registered for updates receive this fix as if it came from the GPS
			// provider.
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		} else if (acao.equals("rola")) {
			AbsListView lista = (AbsListView) vista(passo[1]);
			long t = SystemClock.uptimeMillis();
			int x = lista.getWidth() / 2;
			// A drag from near the bottom to near the top in 20-pixel moves. For a 200-pixel list:
			// down at 190, moves at 170, 150 … 30, and up at 10.
			lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, lista.getHeight() - 10, 0));
			for (int y = lista.getHeight() - 30; y > 10; y -= 20) {
				lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
			}
			lista.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 10, 0));
		} else if (acao.equals("espera")) {
			// Advances the main looper's clock by the given minutes, running what was posted with
			// a delay, such as NotificacoesService's countdown.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Long.parseLong(passo[1])));
		} else if (acao.equals("voltar")) {
			tela().onBackPressed();
		} else if (acao.equals("rede")) {
			// "on" restores the network saved at start; any other word removes it, so
			// CommunicationUtils reports no connection.
			shadowOf(conectividade).setActiveNetworkInfo(passo[1].equals("on") ? rede : null);
		} else if (acao.equals("playservices")) {
			PackageInfo pacote = new PackageInfo();
			pacote.packageName = "com.google.android.gms";
			// Only the package entry is registered, so code that looks up this package name finds
			// it installed.
			shadowOf(app.getPackageManager()).installPackage(pacote);
		} else {
			System.out.println("passo desconhecido: " + acao);
		}
	}

	private View vista(String nome) {
		// An id name known to the resources wins; otherwise the name is tried as a tag, then as a
		// content description.
		int id = app.getResources().getIdentifier(nome, "id", app.getPackageName());
		View raiz = tela().getWindow().getDecorView();
		View vista = id != 0 ? raiz.findViewById(id) : raiz.findViewWithTag(nome);
		if (vista == null) {
			ArrayList<View> descritas = new ArrayList<View>();
			raiz.findViewsWithText(descritas, nome, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
			// Takes the first described view; with no match the list is empty and get(0) throws,
			// which ends the run.
			vista = descritas.get(0);
		}
		return vista;
	}

	/** Runs what the app has started (services, background tasks, screens) until it is quiet. */
	private void assentar() throws Exception {
		// Returns only after three passes in a row with nothing new, and each quiet pass waits 100
		// ms so work from other threads has time to arrive.
		for (int calmas = 0; calmas < 3;) {
			boolean houve = false;
			Intent servico;
			// Drains every service start recorded so far, including starts made while an earlier
			// one is handled.
			while ((servico = shadowOf(app).getNextStartedService()) != null) {
				houve = true;
				if (servico.getComponent().getClassName().equals(AeroportoService.class.getName())) {
					// The intent service runs to completion right here, so what it sends is ready
					// before the idle below.
					Robolectric.buildIntentService(AeroportoService.class, servico).create().handleIntent().destroy();
				} else {
					// startCommand(0, 1) delivers the intent with flags 0 and start id 1.
					notificacoes = Robolectric.buildService(NotificacoesService.class, servico).create().startCommand(0, 1);
				}
			}
			// The looper idles both before and after the tasks: the first idle lets posted work
			// queue its tasks, and the second delivers what those tasks posted back.
			shadowOf(Looper.getMainLooper()).idle();
			// runAll returns how many tasks ran, so any task marks this pass as busy.
			houve |= tarefas.runAll() > 0;
			shadowOf(Looper.getMainLooper()).idle();
			// A stop request from any service destroys the kept NotificacoesService, which removes
			// its pending countdown.
			if (shadowOf(app).getNextStoppedService() != null && notificacoes != null) {
				notificacoes.destroy();
				notificacoes = null;
			}
			Intent aberta = shadowOf(tela()).getNextStartedActivity();
			// Only activities of this package are opened; any other started intent is printed and
			// skipped.
			if (aberta != null && aberta.getComponent() != null && aberta.getComponent().getPackageName().equals(app.getPackageName())) {
				houve = true;
				abrir(aberta);
			} else if (aberta != null) {
				System.out.println("(fora do app) " + aberta);
			}
			// A finishing screen is popped and destroyed; with no screen left, the app counts as
			// closed and assentar returns at once.
			if (tela().isFinishing()) {
				houve = true;
				ActivityController<? extends Activity> fechada = telas.pop();
				fechada.pause().stop().destroy();
				if (telas.isEmpty()) {
					return;
				}
				// A result is passed down only when the closed screen set one, either an intent or
				// a code other than RESULT_CANCELED.
				if (shadowOf(fechada.get()).getResultIntent() != null || shadowOf(fechada.get()).getResultCode() != Activity.RESULT_CANCELED) {
					// receiveResult finds the request by the intent that started the closed
					// screen.
					shadowOf(tela()).receiveResult(fechada.getIntent(), shadowOf(fechada.get()).getResultCode(), shadowOf(fechada.get()).getResultIntent());
				}
				// The screen below comes back through restart and resume, matching the pause and
				// stop it got when it was covered.
				telas.peek().restart().resume();
			}
			calmas = houve ? 0 : calmas + 1;
			if (!houve) {
				Thread.sleep(100);
			}
		}
		// A final 50 ms of looper time lets short delayed posts run before anything is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private void mostrar(String passo) {
		System.out.println("\n== " + passo + " → " + (telas.isEmpty() ? "(app fechado)" : tela().getClass().getSimpleName()));
		if (telas.isEmpty()) {
			return;
		}
		mostrar(tela().getWindow().getDecorView(), "  ");
		// Only the most recent dialog is printed, and only while it is showing.
		Dialog dialogo = ShadowDialog.getLatestDialog();
		if (dialogo != null && dialogo.isShowing()) {
			System.out.println("  [diálogo]");
			mostrar(dialogo.getWindow().getDecorView(), "    ");
		}
		// A toast is printed once; the same text is not printed again on later steps.
		if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toastMostrado)) {
			toastMostrado = ShadowToast.getTextOfLatestToast();
			System.out.println("  [aviso] " + toastMostrado);
		}
		for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
			// Each notification's main text is read from its android.text extra.
			System.out.println("  [notificação] " + n.getNotification().extras.getCharSequence("android.text"));
		}
	}

	private void mostrar(View vista, String recuo) {
		// An invisible or gone view hides its whole subtree from the printout.
		if (vista.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views with an id print as "name: " before their content; views without an id print the
		// content only.
		String nome = vista.getId() > 0 ? app.getResources().getResourceEntryName(vista.getId()) + ": " : "";
		// Text views print only when they hold text, and switches and checkboxes add their on or
		// off state.
		if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
			System.out.println(recuo + nome + ((TextView) vista).getText()
					+ (vista instanceof CompoundButton ? (((CompoundButton) vista).isChecked() ? " [ligado]" : " [desligado]") : ""));
		} else if (vista instanceof RatingBar) {
			System.out.println(recuo + nome + "★ " + ((RatingBar) vista).getRating());
		} else if (vista instanceof ImageView && (vista.getId() > 0 || vista.getContentDescription() != null)) {
			System.out.println(recuo + "[" + nome + (vista.getContentDescription() != null ? vista.getContentDescription() : "") + "]"
					+ (((ImageView) vista).getDrawable() != null ? " (imagem)" : ""));
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				// Children print at the same indent, so each window's output is flat; only the
				// dialog block is indented further.
				mostrar(((ViewGroup) vista).getChildAt(i), recuo);
			}
		}
	}
}
