/*
 * Gives or removes rainbow leggings, following the same order of checks as the helmet toggle but
 * for the legs slot. A listed player is switched off. Anyone else must pass, in order, the
 * permission check, an optional replace warning with a cooldown, the optional leather-leggings
 * requirement and an optional Vault charge. The player then receives new named leather leggings
 * and is recorded in players, which the menu checks before animating the leggings slot. notifyList
 * is changed both by this method and by the delayed task it schedules, and both run on the server
 * thread.
 */
package com.synonia.RainbowArmour.Armour;

import com.synonia.RainbowArmour.Main;
import com.synonia.RainbowArmour.Other.MessageManager;

import java.util.ArrayList;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Toggles rainbow leggings for a player. The players list names the players whose leggings are
 * currently on.
 */
public class Leggings {

    /**
     * Read for the config and used as the owner of the delayed task.
     */
    private Main plugin;

    public Leggings(Main passedPlugin) {
        this.plugin = passedPlugin;
    }

    /**
     * Names of players whose leggings are on. It is public because the menu reads it, and it
     * changes only in actionLeggings.
     */
    public ArrayList<String> players = new ArrayList<String>();
    /**
     * Players who have been warned once and have not yet confirmed or timed out.
     */
    private ArrayList<String> notifyList = new ArrayList<String>();

    /**
     * Called from the menu with ignorePay false and msg true. msg only suppresses the enabled
     * message at the end.
     */
    public void actionLeggings(final Player p, boolean ignorePay, boolean msg) {
        if (p.hasPermission("rainbowarmour.leggings") || p.isOp()) {
            if (p.hasPermission("rainbowarmour.notify")) {
                // No warning is given when the legs slot is empty or the leggings are already on,
                // since nothing would be overwritten.
                if (p.getInventory().getLeggings() != null && !players.contains(p.getName())) {
                	if (!notifyList.contains(p.getName())) {
                        p.sendMessage(MessageManager.notify.replace("%item%", MessageManager.leggingsName).replace("%seconds%", String.valueOf(plugin.getConfig().getInt("notifyCooldown"))));
                        notifyList.add(p.getName());
                        // notifyCooldown is in seconds and is turned into ticks at 20 per second;
                        // a value of 3 gives 60 ticks.
                        int speed = plugin.getConfig().getInt("notifyCooldown") * 20;
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                            	if (notifyList.contains(p.getName())) {
                                    notifyList.remove(p.getName());
                            	}
                            }
                        }, speed);
                        // Stops after the warning. A repeat call within the cooldown takes the
                        // else branch and carries on.
                        return;
                    } else {
                    	// The entry is consumed on confirmation, so each later replacement needs
                    	// its own warning.
                    	if (notifyList.contains(p.getName())) {
                            notifyList.remove(p.getName());
                    	}
                    }
                }
            }
            if (players.contains(p.getName())) {
                p.sendMessage(MessageManager.leggingsDisabled);
                players.remove(p.getName());
                // Applies a fresh leather-leggings meta with a null colour. This replaces all of
                // the worn item's meta, including the name and enchantment set when the leggings
                // were enabled.
                if (plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getLeggings() != null) {
                	Material material = Material.LEATHER_LEGGINGS;
                	ItemStack item = new ItemStack(material, 1);
                	LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
                    meta.setColor(null);
                    p.getInventory().getLeggings().setItemMeta(meta);
                }
                return;
            } else {
                // This check is skipped when switching off. It asks for leather leggings in
                // particular, and any other armour type is refused.
                if (plugin.getConfig().getBoolean("requireArmour")) {
                    if (p.getInventory().getLeggings() == null) {
                        p.sendMessage(MessageManager.leggingsNotWearing);
                        return;
                    }
                    if (p.getInventory().getLeggings().getType() != Material.LEATHER_LEGGINGS) {
                        p.sendMessage(MessageManager.leggingsNotWearing);
                        return;
                    }
                }
            }
            // The money is taken before the inventory changes. On a failed transaction the message
            // shows the configured price and nothing else happens.
            if (plugin.getConfig().getBoolean("Leggings.payPerUse") && !ignorePay) {
                EconomyResponse response = Main.econ.withdrawPlayer(p, plugin.getConfig().getInt("Leggings.price"));
                if (response.transactionSuccess()) {
                } else {
                    p.sendMessage(MessageManager.leggingsNoMoney.replace("%price%", String.valueOf(plugin.getConfig().getInt("Leggings.price"))));
                    return;
                }
            }			  
            // A new stack replaces the current leggings outright, so any item worn there is not
            // kept by this code.
            ItemStack leggingsItem = new ItemStack(Material.LEATHER_LEGGINGS);
            p.getPlayer().getInventory().setLeggings(leggingsItem);
            p.updateInventory();

            if (plugin.getConfig().getBoolean("Leggings.enchant")) {
                ItemMeta leggings = p.getInventory().getLeggings().getItemMeta();
                // A level-1 bow enchantment, allowed on armour by the true flag and hidden from
                // the tooltip, gives the glint effect.
                leggings.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
                leggings.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                p.getInventory().getLeggings().setItemMeta(leggings);
                p.updateInventory();
            }

            String name = plugin.getConfig().getString("Leggings.name");
            if (name.equals("default")) {
                // The literal "default" in Leggings.name selects this fixed name.
                name = "Leather Trousers";
            }

            ItemMeta meta = p.getInventory().getLeggings().getItemMeta();
            // The name starts with the colour code 3 and a reset, then the configured text with &
            // colour codes turned into section-sign codes.
            meta.setDisplayName("\u00A73\u00A7r" + ChatColor.translateAlternateColorCodes('&', name));
            p.getInventory().getLeggings().setItemMeta(meta);
            p.updateInventory();

            // The player is recorded only after every step has succeeded.
            players.add(p.getName());
            if (msg) {
                p.sendMessage(MessageManager.leggingsEnabled);
            }


        } else {
            p.sendMessage(plugin.noPermission);
        }
    }
}
