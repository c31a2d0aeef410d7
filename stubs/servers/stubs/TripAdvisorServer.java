// Stand-in for the TripAdvisor API (not reachable here), answering what TripAdvisorAsyncTask and
// the details screen ask for, from the places in stubs/data/tripadvisor.json. The app's URLs stay
// as written: runs reach this server through the JVM's http.proxyHost/http.proxyPort.
//   GET /api/mobex/1.1/map/{lat},{lng}?distance&limit&offset   places within distance km, nearest
//       first, with their distance; metadata.total counts them all
//   GET /api/mobex/1.1/location/{id}                           {"items": the place with its address}
//   GET /api/mobex/1.1/location/{id}/reviews?limit&offset       a page of reviews, metadata.total
//   GET /media/photo-s/...                                     the photo of a place (the larger form
//       of its thumbnail address)
// An unknown place or photo is 404.
package stubs;

import br.com.obsanor.infraero.aeroperto.utils.GeoUtils;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class TripAdvisorServer extends StandInServer {

	private static final Pattern MAP = Pattern.compile("/api/mobex/1\\.1/map/(-?[\\d.]+),(-?[\\d.]+)");
	private static final Pattern LOCATION = Pattern.compile("/api/mobex/1\\.1/location/(\\d+)(/reviews)?");

	private final JsonNode places;

	public TripAdvisorServer() throws IOException {
		places = JSON.readTree(new File(DATA, "tripadvisor.json"));
	}

	@Override
	protected void answer(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
		Matcher map = MAP.matcher(path);
		Matcher location = LOCATION.matcher(path);
		if (map.matches()) {
			double lat = Double.parseDouble(map.group(1));
			double lng = Double.parseDouble(map.group(2));
			double maxKm = Double.parseDouble(query.get("distance"));
			List<JsonNode> near = new ArrayList<JsonNode>();
			for (JsonNode place : places) {
				ObjectNode item = without(place, "address", "reviews");
				item.put("distance", GeoUtils.distanceKm(lat, lng, place.get("latitude").asDouble(), place.get("longitude").asDouble()));
				item.put("numReviews", place.get("reviews").size());
				if (item.get("distance").asDouble() <= maxKm) {
					near.add(item);
				}
			}
			Collections.sort(near, new Comparator<JsonNode>() {
				@Override
				public int compare(JsonNode a, JsonNode b) {
					return Double.compare(a.get("distance").asDouble(), b.get("distance").asDouble());
				}
			});
			sendJson(exchange, page(near, query));
		} else if (location.matches()) {
			for (JsonNode place : places) {
				if (place.get("locationId").asText().equals(location.group(1))) {
					if (location.group(2) == null) {
						sendJson(exchange, object("items", without(place, "reviews")));
					} else {
						List<JsonNode> reviews = new ArrayList<JsonNode>();
						for (JsonNode review : place.get("reviews")) {
							reviews.add(review);
						}
						sendJson(exchange, page(reviews, query));
					}
					return;
				}
			}
			send(exchange, 404, null, null);
		} else {
			for (JsonNode place : places) {
				if (place.get("thumbnail").asText().replace("photo-t", "photo-s").endsWith(path)) {
					send(exchange, 200, Files.readAllBytes(new File(DATA, "foto.jpg").toPath()), "image/jpeg");
					return;
				}
			}
			send(exchange, 404, null, null);
		}
	}

	/** {"items": the limit/offset page, "metadata": {"total": all}} */
	private static ObjectNode page(List<JsonNode> all, Map<String, String> query) {
		int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
		int limit = Integer.parseInt(query.get("limit"));
		ArrayNode items = JSON.createArrayNode();
		items.addAll(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
		ObjectNode metadata = JSON.createObjectNode();
		metadata.put("total", all.size());
		ObjectNode page = object("items", items);
		page.put("metadata", metadata);
		return page;
	}
}
