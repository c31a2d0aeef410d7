package br.com.obsanor.infraero.aeroperto.receivers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import br.com.obsanor.infraero.aeroperto.services.ServiceStatus;

/**
 * Hands each result a service sends to the receiver set here, on the handler's thread.
 */
public class MyResultReceiver extends ResultReceiver {

	private Receiver mReceiver;

	public MyResultReceiver(Handler handler) {
		super(handler);
	}

	public interface Receiver {
		public void onReceiveResult(ServiceStatus resultCode, Bundle resultData);
	}

	public void setReceiver(Receiver receiver) {
		mReceiver = receiver;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		if (mReceiver != null) {
			mReceiver.onReceiveResult(ServiceStatus.values()[resultCode], resultData);
		}
	}
}
