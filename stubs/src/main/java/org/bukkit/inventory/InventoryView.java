// Stand-in for the Bukkit API, which no registry here serves: what a player has open, by raw slot.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {

	private final Player player;
	private final Inventory top;
	/** The raw slot of the inventory's first slot. */
	private final int offset;

	public InventoryView(Player player, Inventory top, int offset) {
		this.player = player;
		this.top = top;
		this.offset = offset;
	}

	public Player getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public String getTitle() {
		return top.getTitle();
	}

	public ItemStack getItem(int rawSlot) {
		int index = rawSlot - offset;
		return index >= 0 && index < top.getSize() ? top.getItem(index) : null;
	}

	public void setItem(int rawSlot, ItemStack item) {
		int index = rawSlot - offset;
		if (index >= 0 && index < top.getSize()) {
			top.setItem(index, item);
		}
	}

	public void close() {
		player.closeInventory();
	}

	/**
	 * The title, then a line for each slot that holds an item.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("view: " + getTitle());
		for (int index = 0; index < top.getSize(); index++) {
			if (top.getItem(index) != null) {
				text.append("\n  ").append(index + offset).append(": ").append(top.getItem(index));
			}
		}
		return text.toString();
	}
}
