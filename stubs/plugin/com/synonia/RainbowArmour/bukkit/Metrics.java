// Stand-in for the second metrics client, which reports to an outside statistics service that cannot be reached here: it sends nothing.
package com.synonia.RainbowArmour.bukkit;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) {
	}
}
