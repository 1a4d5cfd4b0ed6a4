// Stand-in for the Bukkit API, which no registry here serves: a configuration that is saved as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	private final Options options = new Options();
	private String header;
	private boolean copyHeader = true;

	public FileConfiguration() {
		super(new LinkedHashMap<>());
	}

	public Options options() {
		return options;
	}

	/**
	 * Writes the values (with copyDefaults, the defaults too) in block style, after the header as
	 * "# " lines when copyHeader is set.
	 */
	public void save(File file) throws IOException {
		ConfigurationSection all = new ConfigurationSection(new LinkedHashMap<>());
		getValues(true).forEach(all::set);
		StringBuilder text = new StringBuilder();
		if (copyHeader && header != null) {
			for (String line : header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(all.getValues(false)));
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	public class Options {

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public Options header(String value) {
			header = value;
			return this;
		}

		public Options copyHeader(boolean value) {
			copyHeader = value;
			return this;
		}
	}
}
