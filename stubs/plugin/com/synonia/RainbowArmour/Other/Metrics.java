// Stand-in for the metrics client, which reports to an outside statistics service that cannot be reached here: it sends nothing.
package com.synonia.RainbowArmour.Other;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {

	public Metrics(Plugin plugin) throws IOException {
	}

	public void start() {
	}
}
