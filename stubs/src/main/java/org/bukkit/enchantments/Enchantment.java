// Stand-in for the Bukkit API, which no registry here serves: an enchantment, known by its name.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");

	private final String name;

	private Enchantment(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
