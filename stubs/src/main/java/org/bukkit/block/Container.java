// Stand-in for the Bukkit API, which no registry here serves: a block that holds items, such as a named chest.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

public interface Container extends InventoryHolder {

	String getCustomName();
}
