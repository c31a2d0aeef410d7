/*
 * Runs one TripAdvisor GET request off the main thread and hands the parsed result, or an error
 * code and message, to a listener. The caller passes an Options subclass as the first execute
 * argument. That object supplies the base URL, the query parameters and the parser for the
 * response body. doInBackground sends the request and records errorCode and errorMsg whenever it
 * returns null. onPostExecute then picks the result or error callback by whether the value is
 * null. The Options subclasses are inner classes, so they are created through an instance of this
 * task.
 */
package br.com.obsanor.infraero.aeroperto.tripadvisor;

import android.content.Context;
import android.os.AsyncTask;

import br.com.obsanor.infraero.aeroperto.communications.CommunicationConstants;
import br.com.obsanor.infraero.aeroperto.communications.CommunicationUtils;
import br.com.obsanor.infraero.aeroperto.communications.RequestMethod;
import br.com.obsanor.infraero.aeroperto.communications.RestClient;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationReviews;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.MapLocations;
import br.com.obsanor.infraero.aeroperto.utils.JsonHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class TripAdvisorAsyncTask extends AsyncTask<Object, Integer, Object> {

	/**
	 * Gets exactly one callback per run, from onPostExecute on the UI thread.
	 */
	private OnPostExecuteListener<Object> listener;
	/**
	 * Set in doInBackground and read in onPostExecute; it is only meaningful when the returned
	 * value is null.
	 */
	private String errorMsg;
	/**
	 * -1 when there is no connectivity, otherwise the response code reported by the RestClient.
	 */
	private int errorCode;
	private Context context;
	/**
	 * Handed back unchanged with a result or an error so the listener can tell an address lookup
	 * from other lookups.
	 */
	private boolean forAddress=false;

	/**
	 * Leaves forAddress false, so callbacks from this task report a non-address lookup.
	 */
	public TripAdvisorAsyncTask(Context context,
			OnPostExecuteListener<Object> listener) {
		this.listener = listener;
		errorMsg = "";
		this.context = context;
	}

	public TripAdvisorAsyncTask(Context context,
			OnPostExecuteListener<Object> listener, boolean forAddress) {
		this.listener = listener;
		errorMsg = "";
		this.context = context;
		this.forAddress = forAddress;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Only the first argument is read, and it must be an Options instance or the cast throws.
		Options options = (Options) params[0];
		RestClient restClient = null;
		// Verify if there is connectivity enabled before
		// sending a request to server.
		if (CommunicationUtils.verifyConnectivity(context)) {
			// The base URL comes from the options, e.g. MapOptions with latlong "-23.5,-46.6"
			// targets .../map/-23.5,-46.6.
			restClient = new RestClient(options.getServiceAddressBase());
			restClient.addHeader(CommunicationConstants.CONTENTTYPE_PARAM,
					CommunicationConstants.CONTENTTYPE_JSON);
			Map<String, String> optionsMap = options.getOptions();
			Iterator<Entry<String, String>> iterator = optionsMap.entrySet()
					.iterator();
			// Each option becomes one query parameter; absent options were already left out of the
			// map.
			while (iterator.hasNext()) {
				Entry<String, String> e = iterator.next();
				restClient.addParam(e.getKey(), e.getValue());
			}
			restClient.addParam("key", "YOUR_TRIPADVISOR_API_KEY");
			try {
				restClient.execute(RequestMethod.GET);
				// Only OK_WITHCONTENT counts as success. getResult can still return null
				// (AddressOptions on bad JSON), and onPostExecute then reports that through the
				// error callback.
				if (restClient.getResponseCode() == CommunicationConstants.OK_WITHCONTENT) {
					return options.getResult(restClient.getResponse());
				}
			} catch (Exception e) {

			}
			// Reached when the code is not OK_WITHCONTENT or when executing or parsing throws.
			errorCode = restClient.getResponseCode();
			errorMsg = restClient.getErrorMessage();
		} else {
			// No request is sent; -1 tells the listener the failure was local.
			errorCode = -1;
			errorMsg = "Sem conexão com a Internet!";
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// A null result, whether from a failed request or a parser returning null, always takes
		// the error path.
		if (result != null) {
			listener.finishedTripAdvisorAsyncWithResult(result, forAddress);
		} else {
			listener.finishedTripAdvisorAsyncWithError(errorCode, errorMsg, forAddress);
		}
		errorMsg="";
		errorCode=0;
	}

	@Override
	protected void onProgressUpdate(Integer... result) {
		super.onProgressUpdate(result);
	}

	/**
	 * Query for locations near a coordinate pair, parsed into MapLocations.
	 */
	public class MapOptions extends Options {

		private String latlong;
		private String currency;
		private String sort;
		private String loc;
		private String subcategory;
		/**
		 * These defaults are always overwritten by the constructor, so passing null for lunit or
		 * distance drops that parameter from the request.
		 */
		private String lunit = "km";
		private Float distance = 21.22f;
		private String q;

		public MapOptions(String latlong, Integer limit, Integer offset,
				String currency, String sort, String loc, String subcategory,
				String lunit, Float distance, String q) {
			super(limit, offset);
			this.latlong = latlong;
			this.currency = currency;
			this.sort = sort;
			this.loc = loc;
			this.subcategory = subcategory;
			this.lunit = lunit;
			this.distance = distance;
			this.q = q;
		}

		@Override
		public Map<String, String> getOptions() {
			Map<String, String> o = new HashMap<String, String>();
			// Always sent, since Options replaces a null limit with 100.
			o.put("limit", String.valueOf(limit));
			if (offset != null) {
				o.put("offset", String.valueOf(offset));
			}
			if (currency != null) {
				o.put("currency", currency);
			}
			if (sort != null) {
				o.put("sort", sort);
			}
			if (loc != null) {
				o.put("loc", loc);
			}
			if (subcategory != null) {
				o.put("subcategory", subcategory);
			}
			if (lunit != null) {
				o.put("lunit", lunit);
			}
			if (distance != null) {
				o.put("distance", String.valueOf(distance));
			}
			if (q != null) {
				o.put("q", q);
			}
			return o;
		}

		@Override
		public String getServiceAddressBase() {
			return "http://api.tripadvisor.com/api/mobex/1.1/map/#LATLONG"
					.replace("#LATLONG", latlong);
		}

		@Override
		public MapLocations getResult(String response) {
			JsonHandler jsonHandler = new JsonHandler();
			return jsonHandler.fromJsonDataToObject(MapLocations.class,
					response);
		}
	}

	/**
	 * Single-location lookup that yields only the address string. It sends no query parameters, so
	 * the limit default is never used.
	 */
	public class AddressOptions extends Options {
		private Long locationId;

		public AddressOptions(Long locationId) {
			super(null, null);
			this.locationId = locationId;
		}

		@Override
		public Map<String, String> getOptions() {
			Map<String, String> o = new HashMap<String, String>();
			return o;
		}

		@Override
		public String getServiceAddressBase() {
			return "http://api.tripadvisor.com/api/mobex/1.1/location/#LOCATIONID"
					.replace("#LOCATIONID", String.valueOf(locationId));
		}

		@Override
		public String getResult(String response) {
			String address;
			try {
				// Reads items.address. A missing key or malformed body throws JSONException, which
				// is turned into a null result.
				address = new JSONObject(response).getJSONObject("items").getString("address");
			} catch (JSONException e) {
				e.printStackTrace();
				address = null;
			}
			return address;
		}
	}

	/**
	 * Paged reviews for one location, parsed into LocationReviews.
	 */
	public class ReviewOptions extends Options {

		private String sort;
		private String textMode;
		private String order;
		private Long locationId;

		public ReviewOptions(Long locationId, Integer limit, Integer offset,
				String sort, String order, String textMode) {
			super(limit, offset);
			this.sort = sort;
			this.textMode = textMode;
			this.order = order;
			this.locationId = locationId;
		}

		@Override
		public Map<String, String> getOptions() {
			Map<String, String> o = new HashMap<String, String>();
			o.put("limit", String.valueOf(limit));
			if (offset != null) {
				o.put("offset", String.valueOf(offset));
			}
			if (sort != null) {
				o.put("sort", sort);
			}
			if (order != null) {
				o.put("order", order);
			}
			if (textMode != null) {
				o.put("textMode", textMode);
			}
			return o;
		}

		@Override
		public String getServiceAddressBase() {
			// e.g. locationId 123 gives .../location/123/reviews; a null id would be written as
			// the text "null".
			return "http://api.tripadvisor.com/api/mobex/1.1/location/#LOCATIONID/reviews"
					.replace("#LOCATIONID", String.valueOf(locationId));
		}

		@Override
		public LocationReviews getResult(String response) {
			JsonHandler jsonHandler = new JsonHandler();
			return jsonHandler.fromJsonDataToObject(LocationReviews.class,
					response);
		}
	}

	/**
	 * Supplies per-request URL, parameters and parsing to doInBackground; limit and offset are
	 * shared by the subclasses that send them.
	 */
	public abstract class Options {
		protected Integer limit;
		protected Integer offset;

		/**
		 * A null limit becomes 100; a null offset stays null and is then omitted by the
		 * subclasses.
		 */
		public Options(Integer limit, Integer offset) {
			if (limit != null) {
				this.limit = limit;
			} else {
				this.limit = 100;
			}
			this.offset = offset;
		}

		public abstract Map<String, String> getOptions();

		public abstract Object getResult(String response);

		public abstract String getServiceAddressBase();

	}

	/**
	 * K is the result type; forAddress echoes the flag given to the task's constructor.
	 */
	public interface OnPostExecuteListener<K> {

		public void finishedTripAdvisorAsyncWithResult(K result, boolean forAddress);

		public void finishedTripAdvisorAsyncWithError(int errorCode,
				String errorMsg, boolean forAddress);
	}

}
