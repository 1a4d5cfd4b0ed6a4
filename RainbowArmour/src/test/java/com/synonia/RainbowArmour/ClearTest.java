/*
 * Covers /ra clear: its permission check, the confirmation question that a later /ra disable
 * completes, two ways to skip the question, and a listener that cancels ArmourClearEvent. Each
 * test starts its own server.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static com.synonia.RainbowArmour.ServerRun.assertLacks;

import com.synonia.RainbowArmour.API.Events.ArmourClearEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class ClearTest {

	@Test
	void clearAsksOnceThenEmptiesTheSlots() throws Exception {
		ServerRun server = new ServerRun();
		String out = server.run("join p1", "p1 /ra clear", "perm p1 rainbowarmour.clear true", "wear p1 helmet IRON_HELMET",
				"wear p1 boots LEATHER_BOOTS", "p1 /ra clear", "show p1");
		// p1 is not op, so the first clear is refused. After rainbowarmour.clear is granted, the
		// next clear only asks the question and leaves the iron helmet on.
		assertHas(out, "No Permission", "Are you sure you want to clear all of your armour?", "helmet: IRON_HELMET");
		// The pending clear is carried out by /ra disable, which empties both worn slots.
		assertHas(server.run("p1 /ra disable", "show p1"), "Armour cleared.", "helmet: empty", "boots: empty");
	}

	@Test
	void oneExtraArgumentOrTheSettingClearsAtOnce() throws Exception {
		// Any one extra argument, here now, clears at once without the question.
		assertHas(new ServerRun().run("join p1", "op p1", "wear p1 helmet IRON_HELMET", "p1 /ra clear now", "show p1"),
				"Armour cleared.", "helmet: empty");
		assertHas(new ServerRun("config.yml", "disableClearConfirmation: true\n").run("join p1", "op p1", "wear p1 helmet IRON_HELMET",
				"p1 /ra clear", "show p1"), "Armour cleared.", "helmet: empty");
	}

	@Test
	void aCancelledClearEventKeepsTheArmour() throws Exception {
		ServerRun server = new ServerRun("config.yml", "disableClearConfirmation: true\n");
		// The listener is registered on Main.plugin after the start, so it sees the event fired by
		// the clear command. Cancelling it leaves the slots alone and stops the cleared message.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void clearing(ArmourClearEvent event) {
				event.setCancelled(true);
			}
		}, Main.plugin);
		String out = server.run("join p1", "op p1", "wear p1 helmet IRON_HELMET", "p1 /ra clear", "show p1");
		assertHas(out, "helmet: IRON_HELMET");
		assertLacks(out, "Armour cleared.");
	}
}
