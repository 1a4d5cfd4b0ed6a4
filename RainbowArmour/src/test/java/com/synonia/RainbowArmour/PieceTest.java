/*
 * Checks toggles of single pieces: name, enchant, colour reset on disable, per-piece and world
 * permissions, the replace warning with its cooldown, and requireArmour. Each test builds its own
 * server from the config text it passes to ServerRun.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static com.synonia.RainbowArmour.ServerRun.assertLacks;
import static com.synonia.RainbowArmour.ServerRun.count;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PieceTest {

	@Test
	void aPieceTogglesWithItsNameEnchantAndColourReset() throws Exception {
		ServerRun server = new ServerRun("config.yml", "resetArmourColour: true\nChestplate: {name: '&cRed Coat', enchant: true}\n");
		String out = server.run("join p1", "op p1", "p1 /ra c", "show p1");
		// enchant: true shows up as ARROW_DAMAGE, and the &c in the configured name becomes §c.
		assertHas(out, "Rainbow Chestplate Enabled.", "chestplate: LEATHER_CHESTPLATE \"§3§r§cRed Coat\" enchants [ARROW_DAMAGE] colour");
		// With resetArmourColour, disabling keeps the chestplate on, without its name and back at
		// (160,101,64).
		assertHas(server.run("p1 /ra chestplate", "show p1"), "Rainbow Chestplate Disabled.", "chestplate: LEATHER_CHESTPLATE colour (160,101,64)");
		server.run("wear p1 chestplate none", "p1 /ra h", "p1 /ra c", "p1 /ra l", "p1 /ra b");
		out = server.run("wear p1 helmet none", "wear p1 chestplate none", "wear p1 leggings none", "wear p1 boots none", "p1 /ra h",
				"p1 /ra c", "p1 /ra l", "p1 /ra b");
		// All four pieces are active but their slots are now empty. Each toggle still disables its
		// piece, giving four Disabled lines and no internal error.
		assertEquals(4, count(out, "Disabled."));
		assertLacks(out, "internal error");
	}

	@Test
	void eachPieceNeedsItsPermissionUnlessOp() throws Exception {
		String out = new ServerRun().run("join p1", "p1 /ra h", "perm p1 rainbowarmour.helmet true", "p1 /ra h",
				"perm p1 rainbowarmour.leggings true", "p1 /ra l", "perm p1 rainbowarmour.boots true", "p1 /ra b", "show p1");
		// p1 is not op, so the first helmet toggle is refused. Each piece then works once its own
		// permission is set.
		assertHas(out, "[p1] §cNo Permission", "Rainbow Helmet Enabled.", "Rainbow Leggings Enabled.", "Rainbow Boots Enabled.",
				"leggings: LEATHER_LEGGINGS \"§3§rLeather Trousers\"", "boots: LEATHER_BOOTS \"§3§rLeather Boots\"");
	}

	@Test
	void theWorldWhitelistLetsOnlyOpsAndWorldPermissionsThrough() throws Exception {
		String out = new ServerRun("config.yml", "enableWorldWhitelist: true\n").run("join p1", "perm p1 rainbowarmour.helmet true",
				"perm p1 rainbowarmour.armour true", "p1 /ra h", "perm p1 rainbowarmour.world.world.armor true", "p1 /ra armour",
				"perm p1 rainbowarmour.world.world.helmet true", "p1 /ra h", "join p2", "op p2", "p2 /ra h");
		// The two refusals are the first /ra h and the armour command, so
		// rainbowarmour.world.world.armor does not let the armour command through. The two enables
		// are p1's helmet after rainbowarmour.world.world.helmet and op p2's helmet with no world
		// permission.
		assertEquals(2, count(out, "You are not allowed to use RainbowArmour in this world!"));
		assertEquals(2, count(out, "Rainbow Helmet Enabled."));
		// Without enableWorldWhitelist, the helmet permission together with
		// rainbowarmour.world.world enables the helmet.
		out = new ServerRun().run("join p1", "perm p1 rainbowarmour.helmet true", "perm p1 rainbowarmour.world.world true", "p1 /ra h");
		assertHas(out, "Rainbow Helmet Enabled.");
	}

	@Test
	void replacingWornArmourWarnsUntilRepeatedWithinTheCooldown() throws Exception {
		ServerRun server = new ServerRun("config.yml", "notifyCooldown: 2\n");
		String out = server.run("join p1", "op p1", "wear p1 boots IRON_BOOTS", "p1 /ra boots", "show p1");
		// The notifyCooldown of 2 appears as 2 seconds in the warning, and the iron boots are
		// still worn.
		assertHas(out, "This will clear your Rainbow §b§3Boots§3. Type the command again within §b2§3 seconds", "boots: IRON_BOOTS");
		// 40 ticks is 2 seconds at 20 ticks per second, so the window has passed and the repeat
		// warns again. The command right after it replaces the boots.
		assertHas(server.run("wait 40", "p1 /ra boots"), "This will clear your Rainbow");
		assertHas(server.run("p1 /ra boots", "show p1"), "Rainbow Boots Enabled.", "boots: LEATHER_BOOTS");
	}

	@Test
	void requireArmourNeedsTheLeatherPieceWorn() throws Exception {
		String out = new ServerRun("config.yml", "requireArmour: true\n").run("join p1", "op p1", "perm p1 rainbowarmour.notify false",
				"p1 /ra h", "wear p1 helmet IRON_HELMET", "p1 /ra h", "wear p1 helmet LEATHER_HELMET", "p1 /ra h");
		// The refusals come first with no helmet and then with an iron one; the leather helmet is
		// accepted.
		assertEquals(2, count(out, "You are not wearing a leather helmet."));
		assertHas(out, "Rainbow Helmet Enabled.");
	}
}
