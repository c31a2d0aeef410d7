// Base of the HTTP stand-ins in stubs/: a server on this machine's loopback that reads its data
// file from stubs/data and answers each request from it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public abstract class StandInServer implements HttpHandler {

	protected static final ObjectMapper JSON = new ObjectMapper();
	protected static final File DATA = new File(System.getProperty("stubs.data", "stubs/data"));

	private HttpServer server;

	/** Starts on the given port (0: any free one) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Answers one GET; path is the URI's path, query its decoded parameters. */
	protected abstract void answer(HttpExchange exchange, String path, Map<String, String> query) throws IOException;

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		try {
			answer(exchange, exchange.getRequestURI().getPath(), query);
		} catch (RuntimeException e) {
			send(exchange, 400, null, null);
		}
		exchange.close();
	}

	/** A copy of the object without the named fields. */
	protected static ObjectNode without(JsonNode object, String... fields) {
		ObjectNode copy = JSON.createObjectNode();
		copy.putAll((ObjectNode) object);
		copy.remove(Arrays.asList(fields));
		return copy;
	}

	/** {"key": value} */
	protected static ObjectNode object(String key, JsonNode value) {
		ObjectNode object = JSON.createObjectNode();
		object.put(key, value);
		return object;
	}

	protected static void sendJson(HttpExchange exchange, JsonNode body) throws IOException {
		send(exchange, 200, JSON.writeValueAsBytes(body), "application/json; charset=utf-8");
	}

	/** A status without body when body is null. */
	protected static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
		if (contentType != null) {
			exchange.getResponseHeaders().set("Content-Type", contentType);
		}
		exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
		if (body != null) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}
}
