package com.synonia.RainbowArmour.Listeners;

import com.synonia.RainbowArmour.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * When an inventory closes, the player's name is added back to a piece's list if the matching
 * leather piece is worn with a rainbow display name.
 */
public class ReEnableArmour implements Listener {
	
	private Main plugin;
	
	public ReEnableArmour(Main passedPlugin) {
		
		this.plugin = passedPlugin;
		
	}
	
	//Re-adds players wearing rainbow armour to the rainbow lists when they close an inventory.
	@EventHandler 
	public void inventoryCloseEvent(InventoryCloseEvent event) {

		// getPlayer() returns a HumanEntity, so this cast assumes the closer is a Player.
		Player p = (Player) event.getPlayer();
		String itemName = "";

		// Runs for players with rainbowarmour.re-enable, or for everyone when reEnableArmour is
		// true in the config.
		if(p.hasPermission("rainbowarmour.re-enable") || plugin.getConfig().getBoolean("reEnableArmour")) {

			//HELMET
			//If they are already in the list, there is no point to checking again
			if(!plugin.HelmetObj.players.contains(p.getName())) {
				//Get the item in the Helmet slot
				ItemStack helmet = p.getInventory().getHelmet();

				//If it is null, it isn't in the Helmet slot, so the next line would throw an error and would be pointless
				if(helmet != null) {
					// The material is checked before the name, so only a leather helmet can be
					// re-added, whatever it is called.
					if(helmet.getType() == Material.LEATHER_HELMET) {

						if(helmet.hasItemMeta()) {
							if(helmet.getItemMeta().hasDisplayName()) {
								itemName = helmet.getItemMeta().getDisplayName();
							}
						}
						// The DARK_AQUA + RESET prefix is 4 characters, so a shorter name cannot
						// match and substring(0, 4) would throw on it.
						//check for helmet
						if(itemName.length() >= 4 && itemName.substring(0,4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET) 
								&& (itemName.contains(plugin.getConfig().getString("Helmet.name")) || itemName.contains("Leather Cap"))) {

							// The contains check above keeps each name in the list at most once.
							plugin.HelmetObj.players.add(p.getName());

						}
					}
				}
			}

			//CHESTPLATE
			//If they are already in the list, there is no point to checking again
			if(!plugin.ChestplateObj.players.contains(p.getName())) {
				//Get the item in the Chestplate slot
				ItemStack chestplate = p.getInventory().getChestplate();

				//If it is null, it isn't in the Chestplate slot, so the next line would throw an error and would be pointless
				if(chestplate != null) {

					// These are the same checks as for the helmet, against LEATHER_CHESTPLATE and
					// either the Chestplate.name config value or "Leather Tunic".
					itemName = "";
					if(chestplate.getType() == Material.LEATHER_CHESTPLATE) {

						if(chestplate.hasItemMeta()) {
							if(chestplate.getItemMeta().hasDisplayName()) {
								itemName = chestplate.getItemMeta().getDisplayName();
							}
						}
						//check for Chestplate
						if(itemName.length() >= 4 && itemName.substring(0,4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET)
								&& (itemName.contains(plugin.getConfig().getString("Chestplate.name")) || itemName.contains("Leather Tunic"))) {

							plugin.ChestplateObj.players.add(p.getName());

						}
					}
				}
			}

			//LEGGINGS
			//If they are already in the list, there is no point to checking again
			if(!plugin.LeggingsObj.players.contains(p.getName())) {
				//Get the item in the Leggings slot
				ItemStack leggings = p.getInventory().getLeggings();

				//If it is null, it isn't in the Leggings slot, so the next line would throw an error and would be pointless
				if(leggings != null) {

					// These are the same checks as for the helmet, against LEATHER_LEGGINGS and
					// either the Leggings.name config value or "Leather Trousers".
					itemName = "";
					if(leggings.getType() == Material.LEATHER_LEGGINGS) {

						if(leggings.hasItemMeta()) {
							if(leggings.getItemMeta().hasDisplayName()) {
								itemName = leggings.getItemMeta().getDisplayName();
							}
						}
						//check for Leggings
						if(itemName.length() >= 4 && itemName.substring(0,4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET)
								&& (itemName.contains(plugin.getConfig().getString("Leggings.name")) || itemName.contains("Leather Trousers"))) {

							plugin.LeggingsObj.players.add(p.getName());

						}
					}
				}
			}

			//BOOTS
			//If they are already in the list, there is no point to checking again
			if(!plugin.BootsObj.players.contains(p.getName())) {
				//Get the item in the Boots slot
				ItemStack boots = p.getInventory().getBoots();

				//If it is null, it isn't in the Boots slot, so the next line would throw an error and would be pointless
				if(boots != null) {

					// These are the same checks as for the helmet, against LEATHER_BOOTS and
					// either the Boots.name config value or "Leather Boots".
					itemName = "";
					if(boots.getType() == Material.LEATHER_BOOTS) {

						if(boots.hasItemMeta()) {
							if(boots.getItemMeta().hasDisplayName()) {
								itemName = boots.getItemMeta().getDisplayName();
							}
						}
						//check for Boots
						if(itemName.length() >= 4 && itemName.substring(0,4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET)
								&& (itemName.contains(plugin.getConfig().getString("Boots.name")) || itemName.contains("Leather Boots"))) {

							plugin.BootsObj.players.add(p.getName());

						}
					}
				}
			}
		}

	}
}
