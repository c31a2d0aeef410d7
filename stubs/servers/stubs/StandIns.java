// Starts the two stand-in servers of stubs/ on free loopback ports and points the app at them:
// the system property "aeroperto.servidor" for the airport-data server, and the JVM's HTTP proxy
// settings for the TripAdvisor addresses, which stay as the app writes them.
package stubs;

import java.io.IOException;

public class StandIns {

	private static AirportDataServer airportData;
	private static TripAdvisorServer tripAdvisor;

	public static synchronized void start() throws IOException {
		if (airportData == null) {
			airportData = new AirportDataServer();
			tripAdvisor = new TripAdvisorServer();
			System.setProperty("aeroperto.servidor", "http://localhost:" + airportData.start(0));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(tripAdvisor.start(0)));
		}
	}
}
