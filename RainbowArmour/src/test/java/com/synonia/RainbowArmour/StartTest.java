/*
 * Checks start-up and basic commands. It covers the files written into the data folder and which
 * ones an existing copy keeps, the version shown by about, a helmet changing colour over time,
 * refusals for an unknown subcommand and for the console, and help text under the locale options.
 */
package com.synonia.RainbowArmour;

import static com.synonia.RainbowArmour.ServerRun.assertHas;
import static com.synonia.RainbowArmour.ServerRun.assertLacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startWritesItsFilesAndAboutShowsTheVersion() throws Exception {
		ServerRun server = new ServerRun();
		assertTrue(server.file("config.yml").startsWith("#                -=Rainbow Armour Config=- \n"));
		assertHas(server.file("messages.yml"), "guiTitle:");
		assertHas(server.file("README.yml"), "colourChangeSpeed:");
		assertHas(server.run("join player1", "player1 /ra about"), "[player1] §3[§aRainbow Armour§3] §3RainbowArmour v§b1.0.0");
	}

	@Test
	void startKeepsConfigAndMessagesButWritesTheReadmeAgain() throws Exception {
		ServerRun server = new ServerRun("config.yml", "colourChangeSpeed: 3\n", "messages.yml", "guiTitle: Mine\n", "README.yml", "old");
		// Existing config and messages files are kept unchanged, while README.yml is written again
		// even though a copy was there.
		assertEquals("colourChangeSpeed: 3\n", server.file("config.yml"));
		assertEquals("guiTitle: Mine\n", server.file("messages.yml"));
		assertHas(server.file("README.yml"), "colourChangeSpeed:");
	}

	@Test
	void aHelmetTurnsRainbow() throws Exception {
		String out = new ServerRun().run("join player1", "op player1", "player1 /ra helmet", "wait 40", "show player1");
		assertHas(out, "Rainbow Helmet Enabled.", "helmet: LEATHER_HELMET \"§3§rLeather Cap\" colour (");
		// The helmet's part of the show output runs from helmet: up to chestplate:. After 40 ticks
		// it must no longer contain (160,101,64).
		assertLacks(out.substring(out.indexOf("helmet:"), out.indexOf("chestplate:")), "(160,101,64)");
	}

	@Test
	void unknownSubcommandsAndTheConsoleAreRefused() throws Exception {
		// /rainbowarmor is also accepted as the command. A line with no player name runs as the
		// console, which is refused.
		String out = new ServerRun().run("join p1", "p1 /rainbowarmor dance", "/rainbowarmour help");
		assertHas(out, "[p1] §3[§aRainbow Armour§3] §3Error. Use§b/rainbowarmour help",
				"\n[RainbowArmour] Sadly, you can't be fabulous as console :/");
	}

	@Test
	void helpFollowsTheLocaleOptionsAndShowsAdminLinesToAdmins() throws Exception {
		String out = new ServerRun().run("join p1", "p1 /ra help");
		assertHas(out, "§3/rainbowarmour §barmour§3 - §aGives you rainbow Armour.");
		// Plain p1 sees no reload line, but it appears once rainbowarmour.admin is granted.
		assertLacks(out, "reload");
		out = new ServerRun("config.yml", "LocaleOptions: {enableUSMode: true}\n").run("join p1", "perm p1 rainbowarmour.admin true", "p1 /ra help");
		// enableUSMode switches the spelling to armor, and adding changeHelpToRa makes the help
		// show /ra.
		assertHas(out, "[§aRainbow Armor§3]", "§3/rainbowarmor §barmor§3 - §aGives you rainbow Armor.", "§breload§3");
		out = new ServerRun("config.yml", "LocaleOptions: {enableUSMode: true, changeHelpToRa: true}\n").run("join p1", "p1 /ra help");
		assertHas(out, "§3/ra §bclear§3 - §aClears (removes) all your armor.");
	}
}
