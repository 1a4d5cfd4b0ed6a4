// Stand-in for the Bukkit API, which no registry here serves: a block such as a hopper pushes an item into an inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Inventory destination;
	private boolean cancelled;

	public InventoryMoveItemEvent(Inventory destination) {
		this.destination = destination;
	}

	public Inventory getDestination() {
		return destination;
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
}
