// Stand-in for the Bukkit API, which no registry here serves: a row of item slots with a title.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The very stack in the slot, or null when it is empty.
	 */
	public ItemStack getItem(int index) {
		return items[index];
	}

	/**
	 * Air empties the slot.
	 */
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item;
	}
}
