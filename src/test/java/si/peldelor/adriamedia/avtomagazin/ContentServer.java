/*
 * A JUnit rule that, before each test, starts a JDK HttpServer on a free localhost port, loads
 * every file of stubs/server into memory and points the app's config and feed preferences at it,
 * then stops it afterwards. Tests read files to compare with what the app stored, change it
 * through put, and check requests for the paths that were fetched.
 */
package si.peldelor.adriamedia.avtomagazin;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * Serves the files of stubs/server on a free port of this machine, their localhost:8000 URLs
 * pointed at that port, and points the application's config and feed URLs at it, for each test.
 */
class ContentServer extends ExternalResource {

	final AppAvtoMagazinSi app;
	HttpServer server;
	String base;
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final List<String> requests = new ArrayList<String>();

	ContentServer(AppAvtoMagazinSi app) {
		this.app = app;
	}

	@Override
	protected void before() throws IOException {
		// Port 0 lets the system choose a free port, so no fixed port has to be available.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		base = "http://localhost:" + server.getAddress().getPort() + "/";
		for(File file: new File("stubs/server").listFiles())
			put(file.getName(), Files.readAllBytes(file.toPath()));
		server.createContext("/", exchange -> {
			// The leading slash is cut so the path matches the map keys. getPath excludes any
			// query string.
			String name = exchange.getRequestURI().getPath().substring(1);
			requests.add(name);
			byte[] body = files.get(name);
			// A length of -1 tells HttpServer that the 404 has no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if(body != null)
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			exchange.close();
		});
		server.start();
		app.getSharedPreferences(app.getSharedPrefFileName(), Context.MODE_PRIVATE).edit()
				.putString("configurl", base + "config.json").putString("feed", base + "feed.xml").commit();
	}

	void put(String name, byte[] body) {
		// Zip bytes stay raw, since a round trip through UTF-8 text would corrupt them. Text files
		// get this server's base in place of the fixed one, so links inside config and feed lead
		// back here.
		if(!name.endsWith(".zip"))
			body = text(body).replace("http://localhost:8000/", base).getBytes(StandardCharsets.UTF_8);
		files.put(name, body);
	}

	static String text(byte[] body) {
		return new String(body, StandardCharsets.UTF_8);
	}

	void stop() {
		server.stop(0);
	}

	@Override
	protected void after() {
		stop();
	}
}
