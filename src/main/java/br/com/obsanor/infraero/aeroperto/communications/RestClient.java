/*
 * Collects headers and params in insertion order, sends them with HttpURLConnection in execute(),
 * and stores the code, body and message for the getters. The getters only hold meaningful values
 * after execute() has returned.
 */
package br.com.obsanor.infraero.aeroperto.communications;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * One HTTP request: the params go in the query string. A request that fails before an answer
 * leaves the response code at 0, with the failure as the error message.
 */
public class RestClient {

	private String url;
	/**
	 * LinkedHashMap keeps the order in which names were added; adding the same name twice keeps
	 * the last value.
	 */
	private Map<String, String> headers = new LinkedHashMap<String, String>();
	private Map<String, String> params = new LinkedHashMap<String, String>();

	private int responseCode;
	private String response;
	private String errorMessage;

	public RestClient(String url) {
		this.url = url;
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void addParam(String name, String value) {
		params.put(name, value);
	}

	public void execute(RequestMethod method) {
		try {
			StringBuilder query = new StringBuilder();
			for (Entry<String, String> param : params.entrySet()) {
				// The first param opens the query with '?' and the rest join with '&', each key
				// and value UTF-8 URL-encoded. For example, a=1 and b="x y" give ?a=1&b=x+y.
				query.append(query.length() == 0 ? "?" : "&")
					.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
			connection.setRequestMethod(method.name());
			for (Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			try {
				responseCode = connection.getResponseCode();
				errorMessage = connection.getResponseMessage();
				// For codes of 400 and up the body is on the error stream; for lower codes it is
				// on the input stream.
				InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
				// The error stream can be null; response then keeps its earlier value.
				if (in != null) {
					response = new String(in.readAllBytes(), "UTF-8");
				}
			} finally {
				// disconnect runs whether or not reading the body throws.
				connection.disconnect();
			}
		} catch (IOException e) {
			errorMessage = e.getMessage();
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponse() {
		return response;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
