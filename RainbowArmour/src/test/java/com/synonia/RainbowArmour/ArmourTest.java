/*
 * Checks /ra a and its armor and armour forms on the full four-piece set. It covers the warning
 * when other worn armour would be replaced, the name and enchant config, and how requireArmour and
 * onlyApplyExistingArmour decide which pieces turn rainbow. Each test builds its own server from
 * the config text it passes.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArmourTest {

	@Test
	void theFullSetWarnsThenTogglesAllFourPieces() throws Exception {
		ServerRun server = new ServerRun("config.yml", "resetArmourColour: true\nArmour: {enchant: true}\nHelmet: {name: '&aCap'}\n");
		// The first /ra a only warns, so the iron helmet is still worn when show runs. The second
		// command, spelled armor, does the replacing.
		assertHas(server.run("join p1", "op p1", "wear p1 helmet IRON_HELMET", "p1 /ra a", "show p1"),
				"This will clear your Rainbow §b§3Armour", "helmet: IRON_HELMET");
		assertHas(server.run("p1 /ra armor", "show p1"), "Rainbow Armour Enabled.",
				"helmet: LEATHER_HELMET \"§3§r§aCap\" enchants [ARROW_DAMAGE]",
				"leggings: LEATHER_LEGGINGS \"§3§rLeather Trousers\" enchants [ARROW_DAMAGE]");
		assertHas(server.run("wear p1 helmet none", "p1 /ra armour"), "Rainbow Armour Disabled.");
		// With rainbowarmour.notify off, /ra a acts without a warning and enables the set even
		// though the helmet alone was already active.
		assertHas(server.run("perm p1 rainbowarmour.notify false", "p1 /ra h", "p1 /ra a"), "Rainbow Armour Enabled.");
		// The piece lists hold player names, so enabling the full set puts p1 into each list; the
		// boots list is the one checked.
		assertTrue(Main.plugin.BootsObj.players.contains("p1"));
	}

	@Test
	void requireArmourAllowsOneMissingPieceOrMarksOnlyWornOnes() throws Exception {
		String out = new ServerRun("config.yml", "requireArmour: true\n").run("join p1", "op p1", "perm p1 rainbowarmour.notify false",
				"wear p1 helmet LEATHER_HELMET", "wear p1 chestplate LEATHER_CHESTPLATE", "p1 /ra a",
				"wear p1 leggings LEATHER_LEGGINGS", "p1 /ra a", "show p1");
		// Wearing only the leather helmet and chestplate is refused. Once leggings are added,
		// three of the four pieces are worn, and the set is enabled with leather boots supplied
		// for the empty slot.
		assertHas(out, "You are not wearing a leather armour.", "Rainbow Armour Enabled.", "boots: LEATHER_BOOTS");
		out = new ServerRun("config.yml", "requireArmour: true\nonlyApplyExistingArmour: true\n").run("join p2", "op p2",
				"perm p2 rainbowarmour.notify false", "p2 /ra a", "wear p2 boots LEATHER_BOOTS", "p2 /ra a", "show p2");
		// With onlyApplyExistingArmour as well, wearing nothing is refused. When only the boots
		// are worn, the set applies to the boots alone and the helmet slot stays empty.
		assertHas(out, "No Compatible Armour Found.", "Rainbow Armour Enabled.", "helmet: empty", "boots: LEATHER_BOOTS colour (160,101,64)");
		assertTrue(Main.plugin.BootsObj.players.contains("p2"));
		assertFalse(Main.plugin.HelmetObj.players.contains("p2"));
	}
}
