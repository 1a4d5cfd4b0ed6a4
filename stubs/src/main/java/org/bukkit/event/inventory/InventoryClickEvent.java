// Stand-in for the Bukkit API, which no registry here serves: a player clicked a raw slot of the open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

	private final int rawSlot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot) {
		super(view);
		this.rawSlot = rawSlot;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return view.getItem(rawSlot);
	}

	public void setCurrentItem(ItemStack item) {
		view.setItem(rawSlot, item);
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
