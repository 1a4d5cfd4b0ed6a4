// Stand-in for the Bukkit API, which no registry here serves: a player clicked a raw slot of the open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {

	private final int rawSlot;
	private final boolean shiftClick;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot, boolean shiftClick) {
		super(view);
		this.rawSlot = rawSlot;
		this.shiftClick = shiftClick;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	/**
	 * Raw slots 5 to 8 of the player's own view are the armour slots.
	 */
	public InventoryType.SlotType getSlotType() {
		return view.getTopInventory() instanceof PlayerInventory && rawSlot >= 5 && rawSlot <= 8 ? InventoryType.SlotType.ARMOR
				: InventoryType.SlotType.CONTAINER;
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
