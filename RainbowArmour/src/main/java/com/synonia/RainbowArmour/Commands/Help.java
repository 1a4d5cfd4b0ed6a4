/*
 * Sends the command help list to one player. The "armour" or "armor" spelling and the command
 * prefix on each line come from the LocaleOptions config. The update and reload lines are shown
 * only to operators and players with the admin permission.
 */
package com.synonia.RainbowArmour.Commands;

import com.synonia.RainbowArmour.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Help {

	/**
	 * The US-mode switch picks the spelling used in the header, in the whole-set command name and
	 * in the clear description.
	 */
	public static void helpMenu(Player p, Main plugin) {
		String armour;
		if (plugin.getConfig().getBoolean("LocaleOptions.enableUSMode")) {
			armour = "armor";
		} else {
			armour = "armour";
		}
		
		// replaceFirst capitalises only the first "a", so "armour" becomes "Armour" in the title.
		p.sendMessage(ChatColor.DARK_AQUA + "---------------[" + ChatColor.GREEN + "Rainbow " + armour.replaceFirst("a", "A").trim() + ChatColor.DARK_AQUA + "]---------------");
		p.sendMessage(constructHelp("helmet", "Gives you a rainbow Helmet.", plugin));
		p.sendMessage(constructHelp("chestplate", "Gives you a rainbow Chestplate.", plugin));
		p.sendMessage(constructHelp("leggings", "Gives you rainbow Leggings.", plugin));
		p.sendMessage(constructHelp("boots", "Gives you rainbow Boots.", plugin));
		// The whole-set command is listed under the chosen spelling itself, for example
		// "/rainbowarmor armor" in US mode.
		p.sendMessage(constructHelp(armour, "Gives you rainbow " + armour.replaceFirst("a", "A") + ".", plugin));
		p.sendMessage(constructHelp("help", "Shows help.", plugin));
		p.sendMessage(constructHelp("clear", "Clears (removes) all your " + armour + ".", plugin));
		if (p.isOp() || p.hasPermission("rainbowarmour.admin")) {
			p.sendMessage(constructHelp("update", "Updates the plugin to the latest version.", plugin));
			p.sendMessage(constructHelp("reload", "Reloads the plugins config.", plugin));
		}
	}

	/**
	 * Builds one line as prefix, argument, dash and description, each in its own colour.
	 */
	private static String constructHelp(String args, String description, Main plugin) {
		// The short "/ra" prefix takes priority over US mode when both options are on.
		if (plugin.getConfig().getBoolean("LocaleOptions.changeHelpToRa")) {
			return ChatColor.DARK_AQUA + "/ra " + ChatColor.AQUA + args + ChatColor.DARK_AQUA + " - " + ChatColor.GREEN + description;
		} else if (plugin.getConfig().getBoolean("LocaleOptions.enableUSMode")) {
			return ChatColor.DARK_AQUA + "/rainbowarmor " + ChatColor.AQUA + args + ChatColor.DARK_AQUA + " - " + ChatColor.GREEN + description;
		} else {
			return ChatColor.DARK_AQUA + "/rainbowarmour " + ChatColor.AQUA + args + ChatColor.DARK_AQUA + " - " + ChatColor.GREEN + description;
		}
	}
}
