// Stand-in for the Bukkit API, which no registry here serves: the kinds of slot in an inventory view.
package org.bukkit.event.inventory;

public enum InventoryType {
	;

	public enum SlotType {
		ARMOR, CONTAINER
	}
}
