package com.synonia.RainbowArmour;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.bukkit.Server;

/**
 * The stand-in server, started in a new folder under target/ whose plugins/ holds the built
 * RainbowArmour.jar, and driven by console lines as a person at the console types them.
 */
class ServerRun {

	final Path data;
	private final Server server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	/**
	 * Takes pairs of a file name and its text, written to plugins/RainbowArmour before the start.
	 */
	ServerRun(String... files) throws IOException {
		Path folder = Files.createTempDirectory(Path.of("target"), "server");
		data = Files.createDirectories(folder.resolve("plugins/RainbowArmour"));
		Files.copy(Path.of("target/RainbowArmour.jar"), folder.resolve("plugins/RainbowArmour.jar"));
		for (int i = 0; i < files.length; i += 2) {
			Files.writeString(data.resolve(files[i]), files[i + 1]);
		}
		server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
		server.start();
		output.reset();
	}

	/**
	 * Carries out the lines and returns all that was printed since the last call.
	 */
	String run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
		String text = output.toString(StandardCharsets.UTF_8);
		output.reset();
		return text;
	}

	String file(String name) throws IOException {
		return Files.readString(data.resolve(name));
	}

	static void assertHas(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), () -> "expected \"" + part + "\" in:\n" + text);
		}
	}

	static void assertLacks(String text, String part) {
		assertFalse(text.contains(part), () -> "did not expect \"" + part + "\" in:\n" + text);
	}

	static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}
}
