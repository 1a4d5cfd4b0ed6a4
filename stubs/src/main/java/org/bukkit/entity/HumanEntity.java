// Stand-in for the Bukkit API, which no registry here serves: a human in the world, the one who clicks or closes.
package org.bukkit.entity;

import org.bukkit.GameMode;

public interface HumanEntity {

	String getName();

	boolean hasPermission(String name);

	GameMode getGameMode();
}
