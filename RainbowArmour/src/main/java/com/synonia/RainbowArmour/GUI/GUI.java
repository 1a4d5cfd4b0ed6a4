/*
 * Builds the 9-slot selection menu, lets other plugins cancel it through GUIOpenEvent, and then
 * opens it for the player. Slots 1 to 4 hold the leather pieces, slot 6 the whole set and slot 8
 * an exit barrier. A repeating task recolours slots 1 to 4 for as long as the menu is viewed. Each
 * leather slot is animated only if the player has that piece's permission and does not already
 * have the piece on, judged by the players lists of the armour objects. Clicks on these slots are
 * handled by GUIListeners, which matches the menu by its title.
 */
package com.synonia.RainbowArmour.GUI;

import com.google.common.collect.Lists;
import com.synonia.RainbowArmour.API.Events.GUIOpenEvent;
import com.synonia.RainbowArmour.Main;
import com.synonia.RainbowArmour.Other.MessageManager;
import com.synonia.RainbowArmour.Other.SchedulerHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class GUI {

    private Main plugin;

    public GUI(Main passedPlugin) {
        this.plugin = passedPlugin;
    }

    /**
     * The handler is created once per menu and shared by every run of the colour task.
     */
    public void showGUI(Player p) {
        final SchedulerHandler handler = new SchedulerHandler(plugin);

        // The menu has no holder and is recognised only by its title, so the listeners compare
        // titles to find it.
        final Inventory inv = Bukkit.getServer().createInventory(null, 9, MessageManager.guiTitle);
        
        GUIOpenEvent event = new GUIOpenEvent(p, inv);
        Bukkit.getServer().getPluginManager().callEvent(event);
        // On cancellation nothing is built, no task is scheduled and no menu opens.
        if (event.isCancelled())
        	return;

        ItemStack helmet = new ItemStack(Material.LEATHER_HELMET);
        ItemMeta helmetMeta = helmet.getItemMeta();
        helmetMeta.setDisplayName(MessageManager.helmetName);
        helmetMeta.setLore(Lists.newArrayList(MessageManager.guiTooltip));
        helmetMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        ItemMeta chestplateMeta = chestplate.getItemMeta();
        chestplateMeta.setDisplayName(MessageManager.chestplateName);
        chestplateMeta.setLore(Lists.newArrayList(MessageManager.guiTooltip));
        chestplateMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        ItemStack leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        ItemMeta leggingsMeta = leggings.getItemMeta();
        leggingsMeta.setDisplayName(MessageManager.leggingsName);
        leggingsMeta.setLore(Lists.newArrayList(MessageManager.guiTooltip));
        leggingsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
        ItemMeta bootsMeta = boots.getItemMeta();
        bootsMeta.setDisplayName(MessageManager.bootsName);
        bootsMeta.setLore(Lists.newArrayList(MessageManager.guiTooltip));
        bootsMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        ItemStack armour = new ItemStack(Material.DIAMOND_CHESTPLATE);
        ItemMeta armourMeta = armour.getItemMeta();
        armourMeta.setDisplayName(MessageManager.armourName);
        armourMeta.setLore(Lists.newArrayList(MessageManager.guiTooltip));
        armourMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        ItemStack barrier = new ItemStack(Material.BARRIER);
        ItemMeta barrierMeta = barrier.getItemMeta();
        barrierMeta.setDisplayName(ChatColor.DARK_RED + "Exit");

        ItemStack clear = new ItemStack(Material.STICK);
        ItemMeta clearMeta = clear.getItemMeta();

        // One flag per leather slot decides whether the task recolours it; each starts true and
        // can be cleared by a missing permission or an active piece.
        boolean hP = true;
        boolean cP = true;
        boolean lP = true;
        boolean bP = true;

        if (!p.hasPermission("rainbowarmour.helmet")) {
            helmetMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', MessageManager.noPermission));
            hP = false;
        }
        if (!p.hasPermission("rainbowarmour.chestplate")) {
            chestplateMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', MessageManager.noPermission));
            cP = false;
        }
        if (!p.hasPermission("rainbowarmour.leggings")) {
            leggingsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', MessageManager.noPermission));
            lP = false;
        }
        if (!p.hasPermission("rainbowarmour.boots")) {
            bootsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', MessageManager.noPermission));
            bP = false;
        }
        // The whole-set item gets no flag, because slot 6 is never recoloured and only its name
        // changes.
        if (!p.hasPermission("rainbowarmour.armour")) {
            armourMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', MessageManager.noPermission));
        }

        if (plugin.getConfig().getBoolean("Helmet.enchant")) {
            helmetMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
            helmetMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        if (plugin.getConfig().getBoolean("Chestplate.enchant")) {
            chestplateMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
            chestplateMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        if (plugin.getConfig().getBoolean("Leggings.enchant")) {
            leggingsMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
            leggingsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        if (plugin.getConfig().getBoolean("Boots.enchant")) {
            bootsMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
            bootsMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        if (plugin.getConfig().getBoolean("Armour.enchant")) {
            armourMeta.addEnchant(Enchantment.ARROW_DAMAGE, 1, true);
            armourMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }

        // Each meta is written back only after the permission and enchant edits, since item meta
        // is edited as a separate object and then set on the stack.
        helmet.setItemMeta(helmetMeta);
        chestplate.setItemMeta(chestplateMeta);
        leggings.setItemMeta(leggingsMeta);
        boots.setItemMeta(bootsMeta);
        armour.setItemMeta(armourMeta);
        barrier.setItemMeta(barrierMeta);
        clear.setItemMeta(clearMeta);

        inv.setItem(1, helmet);
        inv.setItem(2, chestplate);
        inv.setItem(3, leggings);
        inv.setItem(4, boots);
        inv.setItem(6, armour);
        inv.setItem(8, barrier);

        // A piece that is already on stays uncoloured in the menu, even when the player has
        // permission for it.
        if (plugin.HelmetObj.players.contains(p.getName())) {
            hP = false;
        }
        if (plugin.ChestplateObj.players.contains(p.getName())) {
            cP = false;
        }
        if (plugin.LeggingsObj.players.contains(p.getName())) {
            lP = false;
        }
        if (plugin.BootsObj.players.contains(p.getName())) {
            bP = false;
        }

        // Final copies are needed because the anonymous task can only capture effectively final
        // locals.
        final boolean hp = hP;
        final boolean cp = cP;
        final boolean lp = lP;
        final boolean bp = bP;

        // colourChangeSpeed is in seconds; a value of 2 recolours every 40 ticks.
        final int speed = plugin.getConfig().getInt("colourChangeSpeed") * 20;

        // The task's own id, so that it can cancel itself once nobody views the menu.
        final int[] id = new int[1];
        // The task is scheduled with no delay, but it runs on the server thread, so its first run
        // comes after this method has already opened the menu.
        id[0] = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            @Override
            public void run() {
                // Once the last viewer closes the menu, the task stops itself by its stored id.
                if (inv.getViewers().isEmpty()) cancelTask(id[0]);
                // If any of slots 1 to 4 is empty, the whole run is skipped, which avoids calling
                // methods on a null item.
                if (inv.getItem(1) == null) return;
                if (inv.getItem(2) == null) return;
                if (inv.getItem(3) == null) return;
                if (inv.getItem(4) == null) return;

                // The cast holds because slots 1 to 4 are always leather armour. doColour gets the
                // current meta and returns the meta to set.
                if (hp == true) inv.getItem(1).setItemMeta(handler.doColour((LeatherArmorMeta) inv.getItem(1).getItemMeta()));
                if (cp == true) inv.getItem(2).setItemMeta(handler.doColour((LeatherArmorMeta) inv.getItem(2).getItemMeta()));
                if (lp == true) inv.getItem(3).setItemMeta(handler.doColour((LeatherArmorMeta) inv.getItem(3).getItemMeta()));
                if (bp == true) inv.getItem(4).setItemMeta(handler.doColour((LeatherArmorMeta) inv.getItem(4).getItemMeta()));
            }
        }, 0, speed);

        p.openInventory(inv);
    }

    private void cancelTask(int id) {
        // Cancels the colour task of a menu that nobody views any more.
        Bukkit.getScheduler().cancelTask(id);
    }

}
