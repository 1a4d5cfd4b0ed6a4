/*
 * Calls RainbowArmourAPI directly against one shared server, started with pay-per-use prices for
 * the helmet (10) and the full set (40), and checks the console text that ServerRun.run collects.
 * The first test toggles pieces and the menu through the API. The second traces the price check
 * through repeated /ra h and /ra a commands and an API call that enables the helmet even though p2
 * cannot pay.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static com.synonia.RainbowArmour.ServerRun.count;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.synonia.RainbowArmour.API.RainbowArmourAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The API binds to the first plug-in instance of its JVM, so these tests share one server.
 */
class ApiTest {

	private static ServerRun server;

	@BeforeAll
	static void start() throws Exception {
		server = new ServerRun("config.yml", "Helmet: {payPerUse: true, price: 10}\nArmour: {payPerUse: true, price: 40}\n");
	}

	@Test
	void otherPluginsToggleArmourAndTheMenu() {
		server.run("join p1", "op p1");
		Player player = Bukkit.getPlayer("p1");
		RainbowArmourAPI api = new RainbowArmourAPI();
		api.giveHelmet(player, true, false);
		api.giveChestplate(player, false, true);
		api.giveLeggings(player, false, false);
		api.giveBoots(player, false, false);
		String out = server.run("show p1");
		// Only the chestplate call, whose last flag is true, prints an Enabled line. The helmet is
		// worn even though p1 was never given money and Helmet is pay-per-use.
		assertEquals(1, count(out, "Enabled."));
		assertHas(out, "Rainbow Chestplate Enabled.", "helmet: LEATHER_HELMET \"§3§rLeather Cap\"", "boots: LEATHER_BOOTS \"§3§rLeather Boots\"");
		api.giveArmour(player, true, true);
		// A run with no lines just returns what has been printed since the last call, here the
		// message from giveArmour.
		assertHas(server.run(), "Rainbow Armour Disabled.");
		api.openGUI(player);
		assertEquals("RainbowArmour", player.getOpenInventory().getTitle());
		api.closeGUI(player);
		// Once closeGUI has run, the open view is the player's own, whose title is Crafting.
		assertEquals("Crafting", player.getOpenInventory().getTitle());
	}

	@Test
	void payPerUseChargesThePriceUnlessBypassed() {
		String out = server.run("join p2", "op p2", "perm p2 rainbowarmour.notify false", "p2 /ra h", "money p2 10", "p2 /ra h",
				"p2 /ra h", "p2 /ra h");
		// The first /ra h comes before any money and is refused. After money is set to 10, the
		// second call enables the helmet and the third disables it. The fourth is refused again,
		// so the enable used up the 10.
		assertEquals(2, count(out, "You do not have §b$10 §3."));
		assertHas(out, "Rainbow Helmet Enabled.", "Rainbow Helmet Disabled.");
		new RainbowArmourAPI().giveHelmet(Bukkit.getPlayer("p2"), true, true);
		assertHas(server.run(), "Rainbow Helmet Enabled.");
		// 39 is one short of the Armour price of 40, so the first /ra a is refused and the one
		// after money is set to 40 enables the set.
		out = server.run("money p2 39", "p2 /ra a", "money p2 40", "p2 /ra a");
		assertHas(out, "You do not have §b$40 §3.", "Rainbow Armour Enabled.");
	}
}
