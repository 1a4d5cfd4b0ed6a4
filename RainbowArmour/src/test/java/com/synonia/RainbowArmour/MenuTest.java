/*
 * Checks the menu that /ra opens: the items and colours it shows, the toggles its clicks run
 * through GUIListeners, the GUIOpenEvent it fires, and the error text when the menu is
 * unavailable. It also checks that a hopper cannot feed a container named with the menu title.
 * Listeners registered on Main.plugin either record or cancel the open event.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.synonia.RainbowArmour.API.Events.GUIOpenEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class MenuTest {

	@Test
	void theMenuShowsThePiecesAndCyclesTheInactiveOnes() throws Exception {
		ServerRun server = new ServerRun("config.yml", "Chestplate: {enchant: true}\n");
		String out = server.run("join p1", "op p1", "perm p1 rainbowarmour.boots false", "p1 /ra helmet", "p1 /ra", "wait 1", "show p1");
		// The active helmet and the forbidden boots keep (160,101,64), while the inactive
		// chestplate and leggings are red after one tick. The boots item is named with the No
		// Permission text, slot 6 holds the full-set item and slot 8 the exit.
		assertHas(out, "view: RainbowArmour",
				"  1: LEATHER_HELMET \"§3Helmet\" lore [Click me to toggle armour!] colour (160,101,64)",
				"  2: LEATHER_CHESTPLATE \"§3Chestplate\" lore [Click me to toggle armour!] enchants [ARROW_DAMAGE] colour (255,0,0)",
				"  3: LEATHER_LEGGINGS \"§3Leggings\" lore [Click me to toggle armour!] colour (255,0,0)",
				"  4: LEATHER_BOOTS \"§cNo Permission\" lore [Click me to toggle armour!] colour (160,101,64)",
				"  6: DIAMOND_CHESTPLATE \"§3Armour\"", "  8: BARRIER \"§4Exit\"");
	}

	@Test
	void withoutTheMenuTheCommandIsNotFound() throws Exception {
		assertHas(new ServerRun().run("join p1", "p1 /ra"), "Error. Use");
		// A p1 who is not op gets the error text. So does an op when disableGUI is set, and that
		// op's view stays Crafting.
		assertHas(new ServerRun("config.yml", "disableGUI: true\n").run("join p1", "op p1", "p1 /ra", "show p1"), "Error. Use",
				"view: Crafting");
	}

	@Test
	void menuClicksToggleThePiecesAndAreCancelled() throws Exception {
		ServerRun server = new ServerRun();
		List<Inventory> menus = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void opened(GUIOpenEvent event) {
				// Keeps each opened menu so that its items can be read after it closes.
				menus.add(event.getInventory());
			}
		}, Main.plugin);
		String out = server.run("join p1", "op p1", "perm p1 rainbowarmour.notify false", "p1 /ra", "click p1 1", "show p1");
		// Clicking slot 1 enables the helmet and closes the menu.
		assertHas(out, "Rainbow Helmet Enabled.", "helmet: LEATHER_HELMET \"§3§rLeather Cap\"", "view: Crafting");
		assertNotNull(menus.get(0).getItem(1));
		server.run("wait 1");
		String closed = menus.get(0).getItem(2).toString();
		server.run("wait 40");
		// Item 2 of the now closed menu is recorded and then compared 40 ticks later; it no longer
		// changes.
		assertEquals(closed, menus.get(0).getItem(2).toString());
		assertHas(server.run("p1 /ra", "click p1 1"), "Rainbow Helmet Disabled.");
		// Slot 6 runs the full-set toggle, which also supplies boots.
		assertHas(server.run("p1 /ra", "click p1 6", "show p1"), "Rainbow Armour Enabled.", "boots: LEATHER_BOOTS");
		server.run("p1 /ra");
		// Raw slot 20 lies past the top row's 0-8, so only the shift-click branch of onClick can
		// cancel this event.
		InventoryClickEvent shiftClick = new InventoryClickEvent(Bukkit.getPlayer("p1").getOpenInventory(), 20, true);
		Bukkit.getPluginManager().callEvent(shiftClick);
		assertTrue(shiftClick.isCancelled());
		// Slot 8 holds the barrier, which only closes the menu.
		assertHas(server.run("click p1 8", "show p1"), "view: Crafting");
		// A hopper move into a container named RainbowArmour is cancelled, while a move into one
		// named Chest goes through.
		assertHas(server.run("hopper RainbowArmour", "hopper Chest"), "Hopper into RainbowArmour: cancelled", "Hopper into Chest: moved");
	}

	@Test
	void aCancelledOpenEventOpensNothing() throws Exception {
		ServerRun server = new ServerRun();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void opened(GUIOpenEvent event) {
				event.setCancelled(true);
			}
		}, Main.plugin);
		// With the open event cancelled, /ra leaves the player in the own Crafting view.
		assertHas(server.run("join p1", "op p1", "p1 /ra", "show p1"), "view: Crafting");
	}
}
