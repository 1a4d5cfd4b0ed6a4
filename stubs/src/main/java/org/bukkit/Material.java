// Stand-in for the Bukkit API, which no registry here serves: the item types that the plug-in and the console name.
package org.bukkit;

public enum Material {
	AIR, BARRIER, DIAMOND_CHESTPLATE, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_LEGGINGS, LEATHER_BOOTS,
	LEATHER_CHESTPLATE, LEATHER_HELMET, LEATHER_LEGGINGS, STICK
}
