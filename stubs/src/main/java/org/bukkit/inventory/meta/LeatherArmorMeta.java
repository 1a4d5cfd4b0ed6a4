// Stand-in for the Bukkit API, which no registry here serves: the meta of leather armour, with its colour.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

	private static final Color DEFAULT_LEATHER_COLOR = Color.fromRGB(160, 101, 64);

	private Color color = DEFAULT_LEATHER_COLOR;

	public Color getColor() {
		return color;
	}

	/**
	 * Null restores the leather default.
	 */
	public void setColor(Color value) {
		color = value == null ? DEFAULT_LEATHER_COLOR : value;
	}

	@Override
	public String toString() {
		return super.toString() + " colour " + color;
	}
}
