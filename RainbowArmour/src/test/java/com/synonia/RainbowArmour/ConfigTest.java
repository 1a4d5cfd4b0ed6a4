/*
 * Checks how config.yml and messages.yml are read. It covers /ra reload, custom messages that
 * replace the defaults, the defaults and colour-code translation done by MessageManager.populate,
 * and the backup and migration of a config marked with an older version.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.synonia.RainbowArmour.Other.MessageManager;

import java.nio.file.Files;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class ConfigTest {

	@Test
	void reloadTakesTheEditedConfigForAdminsOnly() throws Exception {
		ServerRun server = new ServerRun();
		// Reload is refused to a player who is not op.
		assertHas(server.run("join p1", "p1 /ra reload"), "[p1] §cNo Permission");
		Files.writeString(server.data.resolve("config.yml"), "disableGUI: true\n");
		// The edited file has no effect until the op's /ra reload. After that, disableGUI makes a
		// bare /ra print the error instead of opening the menu.
		assertHas(server.run("op p1", "p1 /ra reload", "p1 /ra"), "Plugin Successfully Reloaded.", "Error. Use");
	}

	@Test
	void ownMessagesReplaceTheDefaults() throws Exception {
		ServerRun server = new ServerRun("messages.yml", "prefix: '&d[RA] '\nhelmetEnabled: '&aHelmet on'\n");
		assertHas(server.run("join p1", "op p1", "p1 /ra h"), "[p1] §d[RA] §aHelmet on");
	}

	@Test
	void populateTranslatesGivenKeysAndDefaultsTheRest() {
		HashMap<String, String> messages = new HashMap<>();
		messages.put("prefix", "&eP ");
		messages.put("guiTitle", "&LMenu");
		// populate sets MessageManager's static fields. Keys absent from the map get their
		// defaults, the given prefix is put before them, and &L becomes §l.
		MessageManager.populate(messages);
		assertEquals("§lMenu", MessageManager.guiTitle);
		assertEquals("§eP §3Rainbow Helmet Enabled.", MessageManager.helmetEnabled);
		assertEquals("§cNo Permission", MessageManager.noPermission);
	}

	@Test
	void anOlderConfigIsBackedUpAndMigrated() throws Exception {
		ServerRun server = new ServerRun("config.yml", "version: 0.9\ncolourChangeSpeed: 3\nHelmet: {name: Hat}\n", "messages.yml",
				"guiTitle: Mine\n");
		// A config marked 0.9 is copied unchanged to config-0.9.yml. The new config.yml keeps the
		// old colourChangeSpeed and name values and adds keys that were missing, such as
		// usePattern.
		assertEquals("version: 0.9\ncolourChangeSpeed: 3\nHelmet: {name: Hat}\n", server.file("config-0.9.yml"));
		assertHas(server.file("config.yml"), "#  For documentation, please see the README.yml file.", "\nversion: 1.0.0\n",
				"\ncolourChangeSpeed: 3\n", "  name: Hat\n", "\nusePattern: false\n");
		assertEquals("guiTitle: Mine\n", server.file("messages-0.9.yml"));
		// messages.yml gets the same backup, and the new file keeps guiTitle and adds the missing
		// messages.
		assertHas(server.file("messages.yml"), "# Messages of RainbowArmour.", "guiTitle: Mine", "\nhelmetEnabled: ");
	}
}
