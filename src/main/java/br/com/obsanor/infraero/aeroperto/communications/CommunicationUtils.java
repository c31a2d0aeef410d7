/*
 * Answers whether the device has an active network that is connected, using the
 * ConnectivityManager.
 */
package br.com.obsanor.infraero.aeroperto.communications;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommunicationUtils {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean verifyConnectivity(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, and that counts as no
		// connection.
		return networkInfo != null && networkInfo.isConnected();
	}
}
