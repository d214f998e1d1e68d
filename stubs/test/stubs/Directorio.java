// Stand-in for the world directory service: an HTTP server on the port it is given (0: a free one),
// loaded from lines version;<lowest allowed versionCode>, alias;<numero>;<nombre> and
// denuncia;<numero>;<tipo>;<dispositivo>, keeping what it learns in memory.
package stubs;

import com.braravik.util.WDUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Directorio {
	private final HttpServer servidor;
	private int versionMinima;
	private final Map<Long, Set<String>> aliases = new HashMap<>();
	/** Per number, the type each device reported it as. */
	private final Map<Long, Map<String, Integer>> denuncias = new HashMap<>();

	public Directorio(List<String> lineas, int puerto) throws IOException {
		for (String linea : lineas) {
			String[] campos = linea.split(";", 4);
			if (campos[0].equals("version"))
				versionMinima = Integer.parseInt(campos[1].trim());
			else if (campos[0].equals("alias"))
				agregarAlias(campos[1], campos[2]);
			else if (campos[0].equals("denuncia"))
				denunciar(campos[1], campos[2], campos[3]);
		}
		servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
	}

	public String url() {
		return "http://localhost:" + servidor.getAddress().getPort() + "/";
	}

	public void detener() {
		servidor.stop(0);
	}

	private synchronized void atender(HttpExchange pedido) throws IOException {
		Map<String, String> parametros = new HashMap<>();
		String consulta = pedido.getRequestURI().getRawQuery();
		for (String par : consulta == null ? new String[0] : consulta.split("&")) {
			String[] campos = par.split("=", 2);
			parametros.put(campos[0], campos.length < 2 ? "" : URLDecoder.decode(campos[1], StandardCharsets.UTF_8));
		}
		String respuesta;
		switch (pedido.getRequestURI().getPath()) {
		case "/autorizacion":
			respuesta = Integer.parseInt(parametros.get("version")) >= versionMinima ? "1" : "0";
			break;
		case "/sincronizar":
			for (String linea : new String(pedido.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				String[] campos = linea.split(";", 2);
				if (campos.length == 2)
					agregarAlias(campos[0], campos[1]);
			}
			respuesta = "1";
			break;
		case "/aliases":
			respuesta = informe(WDUtils.getNumero(parametros.get("numero")));
			break;
		case "/denunciar":
			respuesta = denunciar(parametros.get("numero"), parametros.get("tipo"), parametros.get("dispositivo"));
			break;
		default:
			pedido.sendResponseHeaders(404, -1);
			pedido.close();
			return;
		}
		byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
		pedido.sendResponseHeaders(200, cuerpo.length);
		pedido.getResponseBody().write(cuerpo);
		pedido.close();
	}

	private void agregarAlias(String numero, String nombre) {
		if (nombre.trim().length() > 0)
			aliases.computeIfAbsent(WDUtils.getNumero(numero), n -> new LinkedHashSet<>()).add(nombre.trim());
	}

	/** "1" for a new report, "0" when this device had already reported the number. */
	private String denunciar(String numero, String tipo, String dispositivo) {
		Map<String, Integer> porDispositivo = denuncias.computeIfAbsent(WDUtils.getNumero(numero), n -> new HashMap<>());
		return porDispositivo.putIfAbsent(dispositivo, Integer.parseInt(tipo.trim())) == null ? "1" : "0";
	}

	private String informe(long numero) {
		Map<String, Object> informe = new LinkedHashMap<>();
		informe.put("aliases", String.join(", ", aliases.getOrDefault(numero, Set.of())));
		Map<String, Integer> porDispositivo = denuncias.getOrDefault(numero, Map.of());
		informe.put("fraude", porDispositivo.values().stream().filter(t -> t == 0).count());
		informe.put("spam", porDispositivo.values().stream().filter(t -> t == 1).count());
		return new JSONObject(informe).toString();
	}
}
