// Stand-in for the Bukkit API, which no registry here serves: a player died.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerDeathEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player player;

	public PlayerDeathEvent(Player player) {
		this.player = player;
	}

	public Player getEntity() {
		return player;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
