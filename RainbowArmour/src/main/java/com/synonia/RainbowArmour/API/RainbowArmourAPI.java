package com.synonia.RainbowArmour.API;

import com.synonia.RainbowArmour.Main;
import com.synonia.RainbowArmour.Other.MessageManager;

import org.bukkit.entity.Player;

/*
 * This class RainbowArmourAPI is used for triggering the methods which enable or disable items
 */
public class RainbowArmourAPI {

	/**
	 * Read once when the class is initialised, so Main.plugin must already be set before this API
	 * is first used.
	 */
	private static Main plugin = Main.plugin;

	/**
	 * Toggles the rainbow helmet for a player.
	 *
	 * @param player Player to toggle the item for
	 * @param bypassEconomy Skip the {@code Helmet.payPerUse} charge, {@code true} or {@code false}
	 * @param sendMessage Send the enabled message, {@code true} or {@code false}
	 */
	public void giveHelmet(Player player, boolean bypassEconomy, boolean sendMessage){
		plugin.HelmetObj.actionHelmet(player, bypassEconomy, sendMessage);
	}
	
	/**
	 * Toggles the rainbow chestplate for a player.
	 *
	 * @param player Player to toggle the item for
	 * @param bypassEconomy Skip the {@code Chestplate.payPerUse} charge, {@code true} or {@code false}
	 * @param sendMessage Send the enabled message, {@code true} or {@code false}
	 */
	public void giveChestplate(Player player, boolean bypassEconomy, boolean sendMessage){
		// Calling this while the piece is active switches it off. The permission check still
		// applies when bypassEconomy is true.
		plugin.ChestplateObj.actionChestplate(player, bypassEconomy, sendMessage);
	}
	
	/**
	 * Toggles the rainbow leggings for a player.
	 *
	 * @param player Player to toggle the item for
	 * @param bypassEconomy Skip the {@code Leggings.payPerUse} charge, {@code true} or {@code false}
	 * @param sendMessage Send the enabled message, {@code true} or {@code false}
	 */
	public void giveLeggings(Player player, boolean bypassEconomy, boolean sendMessage){
		plugin.LeggingsObj.actionLeggings(player, bypassEconomy, sendMessage);
	}
	
	/**
	 * Toggles the rainbow boots for a player.
	 *
	 * @param player Player to toggle the item for
	 * @param bypassEconomy Skip the {@code Boots.payPerUse} charge, {@code true} or {@code false}
	 * @param sendMessage Send the enabled message, {@code true} or {@code false}
	 */
	public void giveBoots(Player player, boolean bypassEconomy, boolean sendMessage){
		plugin.BootsObj.actionBoots(player, bypassEconomy, sendMessage);
	}
	
	/**
	 * Toggles the full rainbow armour set for a player.
	 *
	 * @param player Player to toggle the items for
	 * @param bypassEconomy Skip the {@code Armour.payPerUse} charge, {@code true} or {@code false}
	 * @param sendMessage Send the enabled message, {@code true} or {@code false}
	 */
	public void giveArmour(Player player, boolean bypassEconomy, boolean sendMessage){
		// The set is switched off only when all four pieces are active; otherwise the full set is
		// enabled.
		plugin.ArmourObj.actionArmour(player, bypassEconomy, sendMessage);
	}
	
	/**
	 * Opens the main menu GUI for RainbowArmour.
	 *
	 * @param player Player to open the GUI for
	 */
	public void openGUI(Player player) {
		plugin.GUIObj.showGUI(player);
	}
	
	/**
	 * Closes the RainbowArmour GUI if it is opened.
	 *
	 * @param player Player to attempt to close GUI for
	 */
	public void closeGUI(Player player) {
		// Only an inventory whose title matches the GUI title, ignoring case, is closed; any other
		// open view is left alone.
		if(player.getOpenInventory().getTitle().equalsIgnoreCase(MessageManager.guiTitle)) {
			player.getOpenInventory().close();
		}
	}
}
