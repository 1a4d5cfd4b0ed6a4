/*
 * Handles clicks and item transfers for the selection menu built in GUI. The menu is recognised by
 * comparing the view title, or a container's custom name, with the configured menu title. A click
 * in the menu's own row is cancelled and the clicked item's material picks which armour action to
 * run. The player is then sent to the plugin's armour objects with ignorePay false and msg true,
 * and the menu is closed.
 */
package com.synonia.RainbowArmour.GUI;

import com.synonia.RainbowArmour.Main;
import com.synonia.RainbowArmour.Other.MessageManager;

import org.bukkit.Material;
import org.bukkit.block.Container;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.inventory.ItemStack;

public class GUIListeners implements Listener
{
	private Main plugin;
	
	public GUIListeners(Main passedPlugin)
	{
		plugin = passedPlugin;
	}
	
	/**
	 * Shift-clicks are cancelled anywhere in the menu view, including the player's own inventory
	 * below it.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		// A shift-click below would move the item into the menu row, where it could not be taken
		// back.
		if(e.getView().getTitle().equals(MessageManager.guiTitle) && e.isShiftClick())
		{
			e.setCancelled(true);
		}
		// Raw slots 0 to 8 are the menu's 9 slots; higher raw slots belong to the player's
		// inventory and are left alone.
		if(e.getView().getTitle().equals(MessageManager.guiTitle) && e.getRawSlot() < 9)
		{
			e.setCancelled(true);
			// Slots 0, 5 and 7 are empty, so a click there returns at the null check.
			ItemStack i = e.getCurrentItem();
			
			Player p = (Player) e.getWhoClicked();
			
			if(i == null || i.getType() == null)
			{
				return; // Just in case something glitches
			}
			
			// The piece is chosen by the item's material, not by its name, so the no-permission
			// names set by GUI do not change which action runs.
			if(i.getType().equals(Material.LEATHER_HELMET))
			{
				plugin.HelmetObj.actionHelmet(p, false, true);
				p.closeInventory();
			}
			
			else if(i.getType().equals(Material.LEATHER_CHESTPLATE))
			{
				plugin.ChestplateObj.actionChestplate(p, false, true);
				p.closeInventory();
			}
			
			else if(i.getType().equals(Material.LEATHER_LEGGINGS))
			{
				plugin.LeggingsObj.actionLeggings(p, false, true);
				p.closeInventory();
			}
			
			else if(i.getType().equals(Material.LEATHER_BOOTS))
			{
				plugin.BootsObj.actionBoots(p, false, true);
				p.closeInventory();
			}
			
			else if(i.getType().equals(Material.DIAMOND_CHESTPLATE))
			{
				// For the whole set, the menu is closed before the action runs, while for single
				// pieces it is closed after.
				p.closeInventory();
				plugin.ArmourObj.actionArmour(p, false, true);
			}
			
			else if(i.getType().equals(Material.BARRIER))
			{
				p.closeInventory();
			}
		}
	}

	/**
	 * Stops automatic transfers, such as those done by hoppers, into a block container whose
	 * custom name equals the menu title.
	 */
	@EventHandler
	public void move(InventoryMoveItemEvent e)
	{
		// Double chests, minecarts and entities are not block containers
		if(!(e.getDestination().getHolder() instanceof Container))
		{
			return;
		}
		Container c = (Container) e.getDestination().getHolder();
		if(c != null && c.getCustomName() != null)
		{
			// The name must match the menu title exactly, colour codes included, for the transfer
			// to be cancelled.
			if(c.getCustomName().equals(MessageManager.guiTitle))
			{
				e.setCancelled(true);
			}
			return;
		}
	}
}
