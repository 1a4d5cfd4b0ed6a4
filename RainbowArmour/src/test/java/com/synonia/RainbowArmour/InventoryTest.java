/*
 * Checks inventory handling of rainbow pieces: clicks on worn pieces by an op and by a player
 * holding only a piece permission, creative mode, a copy of a rainbow helmet inside a chest, and
 * how closing an inventory puts a player back on a piece list.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class InventoryTest {

	@Test
	void lockedRainbowPiecesStayOnAndCreativeEmptiesTheSlot() throws Exception {
		ServerRun server = new ServerRun();
		// For op p1, clicking raw slot 5, the worn helmet, leaves it on. In creative mode a click
		// on slot 8 empties the boots slot.
		assertHas(server.run("join p1", "op p1", "p1 /ra h", "p1 /ra b", "click p1 5", "gamemode p1 creative", "click p1 8", "show p1"),
				"helmet: LEATHER_HELMET", "boots: empty");
		// p2 is not op and holds only the helmet permission. The same click takes p2's helmet off
		// and removes p2 from the helmet list.
		assertHas(server.run("join p2", "perm p2 rainbowarmour.helmet true", "p2 /ra h", "click p2 5", "show p2"), "helmet: empty");
		assertFalse(Main.plugin.HelmetObj.players.contains("p2"));
		Player p1 = Bukkit.getPlayer("p1");
		Inventory chest = Bukkit.getServer().createInventory(null, 27, "Chest");
		chest.setItem(5, new ItemStack(Material.LEATHER_HELMET));
		// The chest item gets the worn rainbow helmet's meta. Back in survival, clicking that
		// chest slot removes the item.
		chest.getItem(5).setItemMeta(p1.getInventory().getHelmet().getItemMeta());
		p1.openInventory(chest);
		server.run("gamemode p1 survival", "click p1 5");
		assertNull(chest.getItem(5));
	}

	@Test
	void closingAnInventoryTracksWornRainbowPiecesAgain() throws Exception {
		ServerRun server = new ServerRun();
		server.run("join p1", "op p1", "p1 /ra l", "wear p1 helmet LEATHER_HELMET", "die p1");
		assertFalse(Main.plugin.LeggingsObj.players.contains("p1"));
		server.run("close p1");
		// After die p1, p1 is off the leggings list; the close command puts p1 back on it.
		assertTrue(Main.plugin.LeggingsObj.players.contains("p1"));
	}
}
