// Stand-in for the Bukkit API, which no registry here serves: a row of item slots with a title.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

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
	 * The online players whose open view shows this inventory.
	 */
	public List<HumanEntity> getViewers() {
		List<HumanEntity> viewers = new ArrayList<>();
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (player.getOpenInventory().getTopInventory() == this) {
				viewers.add(player);
			}
		}
		return viewers;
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
