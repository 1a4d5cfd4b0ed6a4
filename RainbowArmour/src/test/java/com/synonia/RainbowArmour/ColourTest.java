/*
 * Checks the colours a rainbow helmet takes as ticks pass, using either the bright cycle or a
 * pattern from the config, and checks that a player who no longer wears the leather piece leaves
 * the helmet list.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class ColourTest {

	@Test
	void brightColoursCycleFromRed() throws Exception {
		ServerRun server = new ServerRun("config.yml", "useBrightColours: true\n");
		// With bright colours the helmet is red after 20 ticks and yellow after 40.
		assertHas(server.run("join p1", "op p1", "p1 /ra h", "wait 20", "show p1"), "helmet: LEATHER_HELMET \"§3§rLeather Cap\" colour (255,0,0)");
		assertHas(server.run("wait 20", "show p1"), "colour (255,255,0)");
	}

	@Test
	void aPatternCyclesItsKnownColoursInOrder() throws Exception {
		ServerRun server = new ServerRun("config.yml", "usePattern: true\nPattern: [WHITE, navy, nonsense]\n");
		// The pattern accepts lowercase navy and skips nonsense, so the helmet is navy after 20
		// ticks and back to white after 40.
		assertHas(server.run("join p1", "op p1", "p1 /ra h", "wait 20", "show p1"), "colour (0,0,128)");
		assertHas(server.run("wait 20", "show p1"), "colour (255,255,255)");
	}

	@Test
	void aPlayerWithoutTheLeatherPieceIsDropped() throws Exception {
		// The wait gives the colour task a turn, which finds the iron helmet and drops p1.
		new ServerRun().run("join p1", "op p1", "p1 /ra h", "wear p1 helmet IRON_HELMET", "wait 20");
		assertFalse(Main.plugin.HelmetObj.players.contains("p1"));
	}
}
