/*
 * Checks /ra update against a local HTTP server started by serve. A newer file in the list is
 * announced and downloaded into the update folder beside the plugin's data folder. Once that has
 * happened, a later check only says a restart is pending. NoUpdateTest reuses serve with other
 * lists.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static com.synonia.RainbowArmour.ServerRun.assertLacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class UpdateTest {

	/**
	 * Serves project 84323's file list, and a small body for each file, on 127.0.0.1, and points the
	 * updater at it.
	 */
	static void serve(String list) throws IOException {
		// Port 0 takes any free port, which is read back below to build the address.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/84323/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/84323/".length());
			// The part of the path after /84323/ chooses the body. files returns the given list,
			// and any other name returns jar followed by that name, so the test can tell which
			// file was fetched.
			byte[] body = (name.equals("files") ? list : "jar " + name).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		// The updater reads its base address from this system property. The property stays set for
		// the rest of the JVM.
		System.setProperty("rainbowarmour.updater.url", "http://127.0.0.1:" + http.getAddress().getPort());
	}

	@Test
	void aNewerFileIsAnnouncedDownloadedAndThenPending() throws Exception {
		serve("RainbowArmour-0.9.jar\nRainbowArmour-1.2.0.jar\n");
		ServerRun server = new ServerRun("config.yml", "autoUpdate: true\n");
		String out = server.run("op admin", "join admin", "admin /ra update");
		assertHas(out, "An update is available for RainbowArmour.", "RainbowArmour is now updating",
				"The latest version of RainbowArmour has been downloaded. Please restart to complete the update!");
		// resolveSibling from plugins/RainbowArmour gives plugins/update.
		Path download = server.data.resolveSibling("update/RainbowArmour.jar");
		// The 1.2.0 file is the one downloaded, not 0.9.
		assertEquals("jar RainbowArmour-1.2.0.jar", Files.readString(download));
		Files.delete(download);
		out = server.run("admin /ra update");
		assertHas(out, "Please restart to complete the update!");
		// With the download deleted, a second update still says to restart and does not download
		// again.
		assertLacks(out, "is now updating");
	}
}
