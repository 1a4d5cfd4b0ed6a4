// Stand-in for the plug-in site's update client, whose file service cannot be reached here: it reads the file list of a service whose address is the system property rainbowarmour.updater.url (see README.md).
package com.synonia.RainbowArmour.Other;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.Plugin;

/**
 * Asks the service for SERVICE/ID/files, one file name a line, the newest last, and fetches a file
 * from SERVICE/ID/NAME. Everything happens in the constructor, so the result is ready at once.
 */
public class Updater {

	public enum UpdateType {
		NO_DOWNLOAD, NO_VERSION_CHECK
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, DISABLED, FAIL_DOWNLOAD, FAIL_DBO, FAIL_NOVERSION, FAIL_BADID, FAIL_APIKEY, UPDATE_AVAILABLE
	}

	private static final Logger log = Logger.getLogger("Minecraft");
	private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*");

	private final UpdateResult result;

	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		String service = System.getProperty("rainbowarmour.updater.url");
		String name = plugin.getDescription().getName();
		if (announce) {
			log.info("[" + name + "] Checking " + service + " for updates...");
		}
		UpdateResult outcome;
		try {
			outcome = service == null ? UpdateResult.FAIL_DBO : check(plugin, service + "/" + id + "/", file, type);
		} catch (IOException e) {
			outcome = UpdateResult.FAIL_DBO;
		}
		result = outcome;
		if (announce) {
			log.info("[" + name + "] Update result: " + result);
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	private UpdateResult check(Plugin plugin, String folder, File file, UpdateType type) throws IOException {
		List<String> names = new ArrayList<>();
		try (InputStream in = open(folder + "files")) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				if (!line.isBlank()) {
					names.add(line.trim());
				}
			}
		}
		if (names.isEmpty()) {
			return UpdateResult.FAIL_BADID;
		}
		String newest = names.get(names.size() - 1);
		if (type == UpdateType.NO_VERSION_CHECK) {
			// plugins/update, where a Bukkit server takes a new jar from on its next start.
			File target = new File(file.getParentFile(), "update" + File.separator + file.getName());
			try (InputStream in = open(folder + URLEncoder.encode(newest, StandardCharsets.UTF_8).replace("+", "%20"))) {
				log.info("[" + plugin.getDescription().getName() + "] Downloading " + newest + " to " + target);
				Files.createDirectories(target.getParentFile().toPath());
				Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				return UpdateResult.SUCCESS;
			} catch (IOException e) {
				return UpdateResult.FAIL_DOWNLOAD;
			}
		}
		Matcher remote = VERSION.matcher(newest);
		Matcher local = VERSION.matcher(plugin.getDescription().getVersion());
		if (!remote.find() || !local.find()) {
			return UpdateResult.FAIL_NOVERSION;
		}
		return compare(remote.group(), local.group()) > 0 ? UpdateResult.UPDATE_AVAILABLE : UpdateResult.NO_UPDATE;
	}

	private static InputStream open(String address) throws IOException {
		URLConnection connection = new URL(address).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		return connection.getInputStream();
	}

	/**
	 * Compares dotted versions number by number; a missing number counts as 0.
	 */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int difference = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}
}
