package com.synonia.RainbowArmour.GUI;

import com.synonia.RainbowArmour.Main;
import com.synonia.RainbowArmour.Other.MessageManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Makes the menu read-only and turns clicks on its items into actions.
 */
public class GUIListeners implements Listener {

    private Main plugin;

    public GUIListeners(Main passedPlugin) {
        this.plugin = passedPlugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Any inventory carrying the same title is treated as the menu.
        if (e.getInventory().getTitle().equals(MessageManager.guiTitle)) {
            // Raw slots 0-8 are the menu row. Clicks in the player's own inventory are left alone.
            if (e.getRawSlot() < 9) {
                // The click is cancelled before dispatch, so no item leaves the menu even when the
                // action refuses.
                e.setCancelled(true);
                ItemStack item = e.getCurrentItem();
                Player p = (Player) e.getWhoClicked();

                if (item == null || item.getType() == null) return;

                // Dispatch is by material, not slot. Menu actions always pay when pay-per-use is
                // on and always send the enabled message.
                if (item.getType().equals(Material.LEATHER_HELMET)) {
                    plugin.HelmetObj.actionHelmet(p, false, true);
                    p.closeInventory();
                    return;
                } else if (item.getType().equals(Material.LEATHER_CHESTPLATE)) {
                    plugin.ChestplateObj.actionChestplate(p, false, true);
                    p.closeInventory();
                    return;
                } else if (item.getType().equals(Material.LEATHER_LEGGINGS)) {
                    plugin.LeggingsObj.actionLeggings(p, false, true);
                    p.closeInventory();
                    return;
                } else if (item.getType().equals(Material.LEATHER_BOOTS)) {
                    plugin.BootsObj.actionBoots(p, false, true);
                    p.closeInventory();
                    return;
                } else if (item.getType().equals(Material.DIAMOND_CHESTPLATE)) {
                    // Unlike the other branches, this one closes the inventory before running the
                    // action.
                    p.closeInventory();
                	plugin.ArmourObj.actionArmour(p, false, true);
                    return;
                } else if (item.getType().equals(Material.BARRIER)) {
                	p.closeInventory();
                }
            }
        }
    }

    @EventHandler
    public void move(InventoryMoveItemEvent e) {
        // This stops hoppers and similar blocks from moving items into any inventory titled like
        // the menu.
        if (e.getDestination().getName().equals(MessageManager.guiTitle)) {
            e.setCancelled(true);
            return;
        }
    }
}
