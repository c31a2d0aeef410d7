package br.com.obsanor.infraero.aeroperto.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import br.com.obsanor.infraero.aeroperto.R;

/**
 * Counts "minutosParaVoo" down, one a minute, and when none is left posts the notification that
 * the free time is over, unless the settings turned notifications off; then it stops itself.
 * Stopping it cancels the count.
 */
public class NotificacoesService extends Service {

	private final Handler handler = new Handler();
	private int minutosParaVoo;

	private final Runnable contagem = new Runnable() {
		@Override
		public void run() {
			if (minutosParaVoo > 0) {
				minutosParaVoo--;
				handler.postDelayed(this, 60 * 1000);
			} else {
				notificar();
				stopSelf();
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(contagem);
		minutosParaVoo = intent.getIntExtra("minutosParaVoo", 0);
		handler.post(contagem);
		return START_NOT_STICKY;
	}

	private void notificar() {
		// Same preference and default as ConfigActivity: on until the switch turns it off.
		if (!getSharedPreferences("configActivity", MODE_PRIVATE).getBoolean("notificacoesLigadas", true)) {
			return;
		}
		Notification notificacao = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_stat_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setContentText("Seu tempo livre acabou. Hora de embarcar!")
				.setAutoCancel(true)
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notificacao);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(contagem);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
