/*
 * Runs AppListParser against a JDK HttpServer on loopback, which serves bytes from an in-memory
 * path map and answers 404 for any path not in it. The parser stores its result in the static
 * LauncherActivity.apps, so every test starts and ends with that field cleared, and no result
 * leaks between tests.
 */
package com.midevex.underwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The catalog parser against a catalog server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AppListParserTest {

	/**
	 * Image bytes served for the catalog's image paths; the parser's decoded result must have a
	 * positive width.
	 */
	private static final byte[] PNG = Base64.decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and base is built from the address actually
		// bound once the server starts.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// A length of -1 tells HttpServer there is no body, which is what every 404 here
			// sends.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
		// apps is static, so a value left by another test would otherwise be seen here.
		LauncherActivity.apps = null;
	}

	@After
	public void stopServer() {
		server.stop(0);
		LauncherActivity.apps = null;
	}

	private void serve(String path, String text) {
		files.put(path, text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void fillsTheAppListWithNamesLinksAndImages() {
		files.put("/1.png", PNG);
		files.put("/2.png", PNG);
		files.put("/3.png", PNG);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<apps>\n");
		// Four entries whose image URLs point to /1.png through /4.png; only the first three are
		// served, so the fourth image request gets a 404.
		for (int i = 1; i <= 4; i++) {
			xml.append("<app><name>App ").append(i).append("</name><url>market://details?id=app").append(i)
					.append("</url><image>").append(base).append('/').append(i).append(".png</image></app>\n");
		}
		serve("/apps.xml", xml.append("</apps>\n").toString());

		new AppListParser().parseXmlData(base + "/apps.xml");

		assertEquals(4, LauncherActivity.apps.size());
		for (int i = 0; i < 4; i++) {
			AppItem app = LauncherActivity.apps.get(i);
			assertEquals("App " + (i + 1), app.getAppName());
			assertEquals("market://details?id=app" + (i + 1), app.getAppUrl());
			// Only the first three entries have a served image; the fourth is checked on its own
			// below.
			if (i < 3) {
				assertTrue(app.getImage().getWidth() > 0);
			}
		}
		assertNull(LauncherActivity.apps.get(3).getImage()); // its image is missing on the server
	}

	@Test
	public void listWithoutAnAppsTagLeavesNoList() {
		// The root element is catalog, not apps, so the parser leaves the list null rather than
		// empty.
		serve("/apps.xml", "<catalog><app><name>Lone</name><url>market://details?id=lone</url></app></catalog>");
		new AppListParser().parseXmlData(base + "/apps.xml");
		assertNull(LauncherActivity.apps);
	}
}
