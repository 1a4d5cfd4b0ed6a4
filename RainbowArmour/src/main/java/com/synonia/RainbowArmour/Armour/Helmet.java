/*
 * Turns a player's rainbow helmet on or off in one call. If the player is already listed in
 * players, the call switches the helmet off. Otherwise it runs four steps in order: a permission
 * check, an optional warning that the current head item will be replaced, an optional check for
 * worn leather, and an optional Vault charge. It then puts a fresh named leather helmet in the
 * head slot and adds the player to players. Other code reads players to learn whose helmet is
 * active; the menu, for example, stops animating the helmet slot for these players. notifyList
 * holds players who have just been warned, and a scheduled task removes each entry once the
 * cooldown ends.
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
 * Toggles a rainbow helmet for a player. The players list names the players whose helmet is
 * currently on.
 */
public class Helmet {

    /**
     * Supplies the config values read on every call and is the owner of the scheduled task that
     * clears the warning.
     */
    private Main plugin;

    public Helmet(Main passedPlugin) {
        this.plugin = passedPlugin;
    }

    /**
     * Players are stored by name, so lookups match the exact name. A name is added only at the end
     * of a successful enable and removed on disable.
     */
    public ArrayList<String> players = new ArrayList<String>();
    /**
     * Names warned within the last notifyCooldown seconds. While a name is here, the next call
     * counts as confirmation of the replacement.
     */
    private ArrayList<String> notifyList = new ArrayList<String>();

    /**
     * ignorePay skips the Vault charge. msg affects only the enabled message; the disabled,
     * refusal and error messages are always sent.
     */
    public void actionHelmet(final Player p, boolean ignorePay, boolean msg) {
        if (p.hasPermission("rainbowarmour.helmet") || p.isOp()) {
            if (p.hasPermission("rainbowarmour.notify")) {
                // The warning applies only when something is already worn on the head and the
                // rainbow helmet is not already on. Turning it off never needs confirmation.
                if (p.getInventory().getHelmet() != null && !players.contains(p.getName())) {
                    if (!notifyList.contains(p.getName())) {
                        p.sendMessage(MessageManager.notify.replace("%item%", MessageManager.helmetName).replace("%seconds%", String.valueOf(plugin.getConfig().getInt("notifyCooldown"))));
                        notifyList.add(p.getName());
                        // The config gives seconds and the scheduler counts ticks at 20 per
                        // second, so a notifyCooldown of 5 clears the entry after 100 ticks.
                        int speed = plugin.getConfig().getInt("notifyCooldown") * 20;
                        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            @Override
                            public void run() {
                                if (notifyList.contains(p.getName())) {
                                    notifyList.remove(p.getName());
                                }
                            }
                        }, speed);
                        // The first call only warns. A second call before the task fires finds the
                        // name, removes it and goes on to equip the helmet. After the cooldown
                        // ends, the next call warns again.
                        return;
                    } else {
                    	// Clearing the entry here means that any later enable, once this helmet is
                    	// off again, will warn again.
                    	if (notifyList.contains(p.getName())) {
                            notifyList.remove(p.getName());
                    	}
                    }
                }
            }
            if (players.contains(p.getName())) {
                p.sendMessage(MessageManager.helmetDisabled);
                players.remove(p.getName());
                // The new leather-helmet meta has a null colour, which is the default leather
                // colour. Setting it replaces the worn helmet's whole meta, so the custom name and
                // enchantment are also dropped.
                if (plugin.getConfig().getBoolean("resetArmourColour") && p.getInventory().getHelmet() != null) {
                	Material material = Material.LEATHER_HELMET;
                	ItemStack item = new ItemStack(material, 1);
                	LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
                    meta.setColor(null);
                    p.getInventory().getHelmet().setItemMeta(meta);
                }
                return;
            } else {
                // This check runs only when turning the helmet on. Even when it passes, the worn
                // leather helmet is replaced by a new one further down.
                if (plugin.getConfig().getBoolean("requireArmour")) {
                    if (p.getInventory().getHelmet() == null) {
                        p.sendMessage(MessageManager.helmetNotWearing);
                        return;
                    }
                    if (p.getInventory().getHelmet().getType() != Material.LEATHER_HELMET) {
                        p.sendMessage(MessageManager.helmetNotWearing);
                        return;
                    }
                }
            }
            // The charge comes before any change to the inventory. A failed withdrawal therefore
            // leaves the player's head slot and the players list untouched.
            if (plugin.getConfig().getBoolean("Helmet.payPerUse") && !ignorePay) {
                EconomyResponse response = Main.econ.withdrawPlayer(p, plugin.getConfig().getInt("Helmet.price"));
                // The success branch is empty and simply falls through to equipping the helmet.
                if (response.transactionSuccess()) {
                } else {
                    p.sendMessage(MessageManager.helmetNoMoney.replace("%price%", String.valueOf(plugin.getConfig().getInt("Helmet.price"))));
                    return;
                }
            }			  
            // Whatever was in the head slot is overwritten, and this method does not keep it
            // anywhere; this is the loss the notify warning is about.
            ItemStack helmetItem = new ItemStack(Material.LEATHER_HELMET);
            p.getPlayer().getInventory().setHelmet(helmetItem);
            p.updateInventory();

            if (plugin.getConfig().getBoolean("Helmet.enchant")) {
                ItemMeta helmet = p.getInventory().getHelmet().getItemMeta();
                // An enchantment gives the item its glint. Passing true for the restriction flag
                // lets a bow enchantment sit on armour, and HIDE_ENCHANTS keeps it out of the
                // tooltip.
                helmet.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
                helmet.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                p.getInventory().getHelmet().setItemMeta(helmet);
                p.updateInventory();
            }

            String name = plugin.getConfig().getString("Helmet.name");
            if (name.equals("default")) {
                name = "Leather Cap";
            }

            ItemMeta meta = p.getInventory().getHelmet().getItemMeta();
            // The name gets the colour code 3 followed by a reset, then any & codes are
            // translated. For example, "&cCap" becomes "§3§r§cCap".
            meta.setDisplayName("\u00A73\u00A7r" + ChatColor.translateAlternateColorCodes('&', name));
            p.getInventory().getHelmet().setItemMeta(meta);
            p.updateInventory();

            // The player is added last, so an early return above never leaves them listed as
            // having the helmet on.
            players.add(p.getName());
            if (msg) {
                p.sendMessage(MessageManager.helmetEnabled);
            }

        } else {
            p.sendMessage(MessageManager.noPermission);
        }
    }
}
