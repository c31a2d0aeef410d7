// Stand-in for the airport-data server that AeroportoService calls (not part of this project):
// serves the airports of stubs/data/aeroportos.json and one airport's establishments, each with
// its localities (name, phone, area of the airport as AreaDoAeroporto's ordinal).
//   GET /aeroportos                           {"listaDeAeroportos": [...]}
//   GET /aeroportos/{id}/estabelecimentos     {"listaDeEstabelecimentos": [...]}, 404 for an unknown airport
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;

public class AirportDataServer extends StandInServer {

	private static final Pattern ESTABELECIMENTOS = Pattern.compile("/aeroportos/(-?\\d+)/estabelecimentos");

	private final JsonNode aeroportos;

	public AirportDataServer() throws IOException {
		aeroportos = JSON.readTree(new File(DATA, "aeroportos.json"));
	}

	@Override
	protected void answer(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
		Matcher estabelecimentos = ESTABELECIMENTOS.matcher(path);
		if (path.equals("/aeroportos")) {
			ArrayNode lista = JSON.createArrayNode();
			for (JsonNode aeroporto : aeroportos) {
				lista.add(without(aeroporto, "listaDeEstabelecimentos"));
			}
			sendJson(exchange, object("listaDeAeroportos", lista));
		} else if (estabelecimentos.matches()) {
			for (JsonNode aeroporto : aeroportos) {
				if (aeroporto.get("idAeroporto").asLong() == Long.parseLong(estabelecimentos.group(1))) {
					sendJson(exchange, object("listaDeEstabelecimentos", aeroporto.get("listaDeEstabelecimentos")));
					return;
				}
			}
			send(exchange, 404, null, null);
		} else {
			send(exchange, 404, null, null);
		}
	}
}
