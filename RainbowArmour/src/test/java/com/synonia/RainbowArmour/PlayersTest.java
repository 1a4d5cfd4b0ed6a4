/*
 * Checks joining and leaving. Ops with auto armour get four rainbow pieces unless
 * disableAutoArmour is set. Quitting or being kicked removes a player from the piece lists, and
 * with resetArmourColour the worn pieces go back to (160,101,64).
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static com.synonia.RainbowArmour.ServerRun.assertLacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

class PlayersTest {

	@Test
	void playersWithAutoArmourJoinInFourRainbowPieces() throws Exception {
		String out = new ServerRun().run("op p1", "join p1", "wait 20", "show p1");
		assertHas(out, "helmet: LEATHER_HELMET colour", "chestplate: LEATHER_CHESTPLATE colour", "leggings: LEATHER_LEGGINGS colour",
				"boots: LEATHER_BOOTS colour");
		// After 20 ticks none of the four pieces still shows (160,101,64).
		assertLacks(out, "(160,101,64)");
		assertHas(new ServerRun("config.yml", "disableAutoArmour: true\n").run("op p1", "join p1", "show p1"), "helmet: empty");
	}

	@Test
	void leavingPlayersAreDroppedAndTheirPiecesReset() throws Exception {
		ServerRun server = new ServerRun("config.yml", "resetArmourColour: true\n");
		server.run("join p1", "op p1", "p1 /ra c", "wait 20", "join p2", "op p2", "p2 /ra b", "p2 /ra h", "wear p2 helmet none");
		// The Player object is kept from before the quit so that p1's chestplate can still be read
		// afterwards.
		Player player = Bukkit.getPlayer("p1");
		server.run("quit p1", "kick p2");
		assertEquals("(160,101,64)", ((LeatherArmorMeta) player.getInventory().getChestplate().getItemMeta()).getColor().toString());
		// p2 had helmet and boots active and was kicked rather than quitting; the boots list is
		// the one checked for p2.
		assertFalse(Main.plugin.HelmetObj.players.contains("p1") || Main.plugin.ChestplateObj.players.contains("p1")
				|| Main.plugin.LeggingsObj.players.contains("p1") || Main.plugin.BootsObj.players.contains("p2"));
	}
}
