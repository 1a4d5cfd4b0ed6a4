/*
 * Checks that /ra update reports no update in two cases: when the served list holds only the 1.0.0
 * file, and when the updater address points at a port where nothing listens.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static com.synonia.RainbowArmour.ServerRun.assertLacks;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class NoUpdateTest {

	@Test
	void withNoNewerFileOrNoServiceThereIsNoUpdate() throws Exception {
		UpdateTest.serve("RainbowArmour-1.0.0.jar\n");
		String out = new ServerRun("config.yml", "autoUpdate: true\n").run("op admin", "join admin", "admin /ra update");
		assertHas(out, "No updates are available.");
		assertLacks(out, "An update is available");
		// Binding port 0 gets a free port. The socket is closed when the try ends, so nothing is
		// listening there when the updater connects.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty("rainbowarmour.updater.url", "http://127.0.0.1:" + closed.getLocalPort());
		}
		out = new ServerRun("config.yml", "autoUpdate: true\n").run("op admin", "join admin", "admin /ra update");
		assertHas(out, "No updates are available.");
		assertLacks(out, "An update is available");
	}
}
