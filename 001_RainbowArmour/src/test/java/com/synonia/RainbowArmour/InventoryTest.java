package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InventoryTest {

	@Test
	void lockedRainbowPiecesStayOnAndCreativeEmptiesTheSlot() throws Exception {
		ServerRun server = new ServerRun();
		assertHas(server.run("join p1", "op p1", "p1 /ra h", "p1 /ra b", "click p1 5", "gamemode p1 creative", "click p1 8", "show p1"),
				"helmet: LEATHER_HELMET", "boots: empty");
		assertHas(server.run("join p2", "perm p2 rainbowarmour.helmet true", "p2 /ra h", "click p2 5", "show p2"), "helmet: empty");
	}

	@Test
	void closingAnInventoryTracksWornRainbowPiecesAgain() throws Exception {
		ServerRun server = new ServerRun();
		server.run("join p1", "op p1", "p1 /ra l", "die p1");
		assertFalse(Main.plugin.LeggingsObj.Leggings_2.contains("p1"));
		server.run("close p1");
		assertTrue(Main.plugin.LeggingsObj.Leggings_2.contains("p1"));
	}
}
