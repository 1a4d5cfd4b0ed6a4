// Stand-in for the Bukkit API, which no registry here serves: a configuration read from YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing or unreadable file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.loadFromString(Files.readString(file.toPath()));
			}
		} catch (IOException | RuntimeException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		}
		return config;
	}

	/**
	 * The leading comment lines, less their "# ", become the header.
	 */
	@SuppressWarnings("unchecked")
	public void loadFromString(String contents) {
		StringBuilder header = new StringBuilder();
		for (String line : contents.split("\n")) {
			if (!line.startsWith("#")) {
				break;
			}
			header.append(line.replaceFirst("^# ?", "")).append('\n');
		}
		if (header.length() > 0) {
			options().header(header.toString());
		}
		Object data = new Yaml().load(contents);
		if (data instanceof Map) {
			new ConfigurationSection((Map<String, Object>) data).getValues(true).forEach(this::set);
		}
	}
}
