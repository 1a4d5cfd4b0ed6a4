// Stand-in for the Bukkit API, which no registry here serves: a player's four armour slots.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(null, 4, "Crafting");
	}

	public ItemStack getHelmet() {
		return getItem(0);
	}

	public ItemStack getChestplate() {
		return getItem(1);
	}

	public ItemStack getLeggings() {
		return getItem(2);
	}

	public ItemStack getBoots() {
		return getItem(3);
	}

	public void setHelmet(ItemStack item) {
		setItem(0, item);
	}

	public void setChestplate(ItemStack item) {
		setItem(1, item);
	}

	public void setLeggings(ItemStack item) {
		setItem(2, item);
	}

	public void setBoots(ItemStack item) {
		setItem(3, item);
	}
}
