// Stand-in for the Bukkit API, which no registry here serves: a plug-in loaded from a jar, with its data folder and its config.yml over the jar's as defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private static final Logger log = Logger.getLogger("Minecraft");

	PluginDescriptionFile description;
	File file;
	File dataFolder;
	private FileConfiguration config;

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	protected File getFile() {
		return file;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try {
			YamlConfiguration defaults = new YamlConfiguration();
			defaults.loadFromString(new String(resource("config.yml"), StandardCharsets.UTF_8));
			config.setDefaults(defaults);
		} catch (IOException | IllegalArgumentException e) {
			// A jar with no config.yml logs this warning in the stub, while Bukkit's reloadConfig
			// just leaves the config without defaults and logs nothing.
			log.log(Level.WARNING, "No default config.yml in " + file, e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			log.log(Level.SEVERE, "Could not save config.yml", e);
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/**
	 * Copies a file of the jar into the data folder. An existing file is kept unless replace is set.
	 */
	public void saveResource(String path, boolean replace) {
		File target = new File(dataFolder, path);
		if (target.exists() && !replace) {
			log.warning("Could not save " + target.getName() + " to " + target + " because it already exists.");
			return;
		}
		try {
			byte[] data = resource(path);
			target.getParentFile().mkdirs();
			Files.write(target.toPath(), data);
		} catch (IOException e) {
			log.log(Level.SEVERE, "Could not save " + target.getName() + " to " + target, e);
		}
	}

	private byte[] resource(String path) throws IOException {
		try (JarFile jar = new JarFile(file)) {
			JarEntry entry = jar.getJarEntry(path);
			if (entry == null) {
				throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found in " + file);
			}
			return jar.getInputStream(entry).readAllBytes();
		}
	}
}
