// Stand-in for the Bukkit API, which no registry here serves: builds a plug-in from a jar and its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {

	/**
	 * One class loader over all the plug-in jars, so that each plug-in sees the others' classes.
	 */
	public static ClassLoader classLoader(File[] jars) throws java.io.IOException {
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		return new URLClassLoader(urls, JavaPluginLoader.class.getClassLoader());
	}

	/**
	 * Loads the main class that plugin.yml names. The data folder is plugins/NAME beside the jar.
	 */
	public static JavaPlugin load(File jar, ClassLoader loader) throws ReflectiveOperationException, java.io.IOException {
		Map<String, Object> yaml;
		try (JarFile file = new JarFile(jar)) {
			yaml = new Yaml().load(file.getInputStream(file.getJarEntry("plugin.yml")));
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yaml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		return init(plugin, description, jar, new File(jar.getParentFile(), description.getName()));
	}

	public static JavaPlugin init(JavaPlugin plugin, PluginDescriptionFile description, File jar, File dataFolder) {
		plugin.description = description;
		plugin.file = jar;
		plugin.dataFolder = dataFolder;
		return plugin;
	}
}
