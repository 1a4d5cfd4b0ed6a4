/*
 * A Bukkit event that carries the player and the inventory about to be shown. A listener may
 * cancel it, and MenuTest reads the inventory from it so it can look at the menu items after the
 * menu closes.
 */
package com.synonia.RainbowArmour.API.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

/**
 * Fired before the menu opens for a player. Cancelling it opens nothing.
 */
public class GUIOpenEvent extends Event implements Cancellable {

	/**
	 * Bukkit finds listeners through the static getHandlerList, so getHandlers must return this
	 * same shared list for every instance.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Inventory inventory;
	private boolean cancelled;

	public GUIOpenEvent(Player player, Inventory inventory) {
		this.player = player;
		this.inventory = inventory;
	}

	public Player getPlayer() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
