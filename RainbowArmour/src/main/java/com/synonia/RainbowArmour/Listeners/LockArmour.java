package com.synonia.RainbowArmour.Listeners;

import com.synonia.RainbowArmour.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

/**
 * Cancels inventory clicks that would move a worn rainbow armour piece out of its armour slot. The
 * lock applies to players with rainbowarmour.lock, or to everyone when lockArmour is true in the
 * config.
 */
public class LockArmour implements Listener {
	
	private Main plugin;
	
	public LockArmour(Main passedPlugin) {
		
		this.plugin = passedPlugin;
		
	}
	
	//This prevents people from taking off rainbow armour in their inventory
	@EventHandler(priority=EventPriority.LOWEST)
	public void cancelClick(InventoryClickEvent e){
		
		//Rainbow armour is in the slots 5-8
		int slot = e.getRawSlot();
		// Raw slots 5, 6, 7 and 8 of the player's own inventory view are the helmet, chestplate,
		// leggings and boots slots.
		String name = e.getWhoClicked().getName();
		// This stays empty when the item has no display name, so the length check below rejects
		// it.
		String itemName = "";
		
		//If the item is null, return as the rest will just error.
		if(e.getCurrentItem() == null) 
			return;
		
		//Raw slots 5-8 are armour only in the player's own inventory view, not in a chest's
		if(e.getSlotType() != InventoryType.SlotType.ARMOR)
			return;
		
		//Get the items display name
		if(e.getCurrentItem().hasItemMeta()) {
			if(e.getCurrentItem().getItemMeta().hasDisplayName()) {
				// A rainbow piece's name starts with DARK_AQUA then RESET. Each ChatColor prints
				// as two characters, so that prefix is 4 long, and the length check keeps
				// substring(0, 4) from throwing.
				itemName = e.getCurrentItem().getItemMeta().getDisplayName();
			}
		}
		
		//If the name is too short, it can't be RainbowArmour
		if(itemName.length() < 4)
			return;
		
		//Check for permission
		if(e.getWhoClicked().hasPermission("rainbowarmour.lock") || plugin.getConfig().getBoolean("lockArmour")) {
			
			//HELMET
			if(slot == 5 && itemName.substring(0, 4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET)
					&& (itemName.contains(plugin.getConfig().getString("Helmet.name")) || itemName.contains("Leather Cap") || plugin.HelmetObj.players.contains(name))) {
				
				//If the players using Creative Mode, delete the old item.
				if(e.getWhoClicked().getGameMode().equals(GameMode.CREATIVE)) {
					// In creative mode the slot is emptied as well as the click being cancelled.
					e.setCurrentItem(new ItemStack(Material.AIR));
				}
				//Stop players moving it
				e.setCancelled(true);
				// A piece also matches when the player's name is already in the slot's list, as
				// long as the prefix matches.
				return;
			}
			
			//CHESTPLATE
			if(slot == 6 && itemName.substring(0, 4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET)
					&& (itemName.contains(plugin.getConfig().getString("Chestplate.name")) || itemName.contains("Leather Tunic") || plugin.ChestplateObj.players.contains(name))) {
				//If the players using Creative Mode, delete the old item.
				if(e.getWhoClicked().getGameMode().equals(GameMode.CREATIVE)) {
					e.setCurrentItem(new ItemStack(Material.AIR));
				}
				//Stop players moving it
				e.setCancelled(true);
				return;
			}		
			
			//LEGGINGS
			if(slot == 7 && itemName.substring(0, 4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET)
					&& (itemName.contains(plugin.getConfig().getString("Leggings.name")) || itemName.contains("Leather Trousers") || plugin.LeggingsObj.players.contains(name))) {
				//If the players using Creative Mode, delete the old item.
				if(e.getWhoClicked().getGameMode().equals(GameMode.CREATIVE)) {
					e.setCurrentItem(new ItemStack(Material.AIR));
				}
				//Stop players moving it
				e.setCancelled(true);
				return;
			}		
			
			//BOOTS
			if(slot == 8 && itemName.substring(0, 4).equals(ChatColor.DARK_AQUA + "" + ChatColor.RESET)
					&& (itemName.contains(plugin.getConfig().getString("Boots.name")) || itemName.contains("Leather Boots") || plugin.BootsObj.players.contains(name))) {
				//If the players using Creative Mode, delete the old item.
				if(e.getWhoClicked().getGameMode().equals(GameMode.CREATIVE)) {
					e.setCurrentItem(new ItemStack(Material.AIR));
				}
				//Stop players moving it
				e.setCancelled(true);
				return;
			}		
			
			
		}
		
	}

}
