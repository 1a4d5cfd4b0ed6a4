/*
 * Recolours leather armour on a fixed timer for players listed in the plugin's helmet, chestplate,
 * leggings and boots objects. startSchedulers reads the config once to build a colour pattern,
 * then registers a repeating synchronous task. Each tick advances the shared pattern position,
 * then walks the four player lists in turn. For each worn piece it picks one of three modes: step
 * the bright colour cycle through doColour, apply the current pattern colour, or pick a random
 * colour. Players who are offline or no longer wear the matching leather piece are dropped from
 * that list.
 */
package com.synonia.RainbowArmour.Other;

import com.synonia.RainbowArmour.Main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Runs one repeating synchronous task that recolours leather armour worn by players named in the
 * players lists of the plugin's helmet, chestplate, leggings and boots.
 */
public class SchedulerHandler {

    /**
     * Supplies the config and the four players lists that the task reads on every tick.
     */
    private Main plugin;

    public SchedulerHandler(Main passedPlugin) {
        this.plugin = passedPlugin;
    }

    /**
     * Filled only by startSchedulers and never cleared, so a second call appends the same colours
     * again and registers a second task.
     */
    private ArrayList<Color> pattern = new ArrayList<>();
    /**
     * True only when the pattern holds at least two colours; it decides whether the pattern branch
     * runs.
     */
    private boolean usePatterns = false;
    private int patternIndex = 0;
    /**
     * Set once per tick before any armour is coloured, so every piece on every listed player gets
     * the same pattern colour that tick.
     */
    private Color patCol;

    private int step = 0;

    private int red = 255;
    private int green = 0;
    private int blue = 0;

    private int r = 0;
    private int g = 0;
    private int b = 0;

    @SuppressWarnings("deprecation")
    public void startSchedulers() {

        // The config value is read as seconds and multiplied by 20 ticks per second. For example,
        // a value of 2 gives a period of 40 ticks.
        long speed = this.plugin.getConfig().getInt("colourChangeSpeed") * 20;

        if (plugin.getConfig().getBoolean("usePattern")) {
            // Names that match none of the colours below are skipped, so a misspelt entry shrinks
            // the pattern rather than failing.
            if (this.plugin.getConfig().getStringList("Pattern") != null) {
                for (String s : this.plugin.getConfig().getStringList("Pattern")) {
                    if (s.equalsIgnoreCase("WHITE")) {
                        pattern.add(Color.WHITE);
                    } else if (s.equalsIgnoreCase("SILVER")) {
                        pattern.add(Color.SILVER);
                    } else if (s.equalsIgnoreCase("GRAY")) {
                        pattern.add(Color.GRAY);
                    } else if (s.equalsIgnoreCase("BLACK")) {
                        pattern.add(Color.BLACK);
                    } else if (s.equalsIgnoreCase("RED")) {
                        pattern.add(Color.RED);
                    } else if (s.equalsIgnoreCase("MAROON")) {
                        pattern.add(Color.MAROON);
                    } else if (s.equalsIgnoreCase("YELLOW")) {
                        pattern.add(Color.YELLOW);
                    } else if (s.equalsIgnoreCase("OLIVE")) {
                        pattern.add(Color.OLIVE);
                    } else if (s.equalsIgnoreCase("LIME")) {
                        pattern.add(Color.LIME);
                    } else if (s.equalsIgnoreCase("GREEN")) {
                        pattern.add(Color.GREEN);
                    } else if (s.equalsIgnoreCase("AQUA")) {
                        pattern.add(Color.AQUA);
                    } else if (s.equalsIgnoreCase("TEAL")) {
                        pattern.add(Color.TEAL);
                    } else if (s.equalsIgnoreCase("BLUE")) {
                        pattern.add(Color.BLUE);
                    } else if (s.equalsIgnoreCase("NAVY")) {
                        pattern.add(Color.NAVY);
                    } else if (s.equalsIgnoreCase("FUCHSIA")) {
                        pattern.add(Color.FUCHSIA);
                    } else if (s.equalsIgnoreCase("PURPLE")) {
                        pattern.add(Color.PURPLE);
                    } else if (s.equalsIgnoreCase("ORANGE")) {
                        pattern.add(Color.ORANGE);
                    }
                }
            }
            // With exactly one valid colour, usePatterns stays false. Armour then falls through to
            // random colours, because the bright branch also requires usePattern to be off.
            if (pattern.size() > 1) {
                usePatterns = true;
            }
        }

        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this.plugin, new Runnable() {
            // Inside run, this Random named r hides the int field r, so r.nextInt below uses the
            // Random.
            final Random r = new Random();
            public void run() {

                // The config flag is re-read on every tick, but the pattern list is fixed at
                // start. The index wraps at the list size: with three colours it goes 0, 1, 2, 0.
                if (plugin.getConfig().getBoolean("usePattern") && !pattern.isEmpty()) {
                    patCol = pattern.get(patternIndex);
                    patternIndex++;
                    if (patternIndex == pattern.size()) {
                        patternIndex = 0;
                    }
                }

                // Removing a player ends this tick so the list is not modified while iterating
                for (String pl : plugin.HelmetObj.players) {
                    // A name that Bukkit cannot resolve to a player is removed, and the return
                    // ends the whole tick. Later names and the chestplate, leggings and boots
                    // lists then wait until the next run.
                    Player p = Bukkit.getPlayer(pl);
                    if(p == null) {
                        plugin.HelmetObj.players.remove(pl);
                        return;
                    }
                    // This check also guards the LeatherArmorMeta cast below, which needs a
                    // leather helmet.
                    if(p.getInventory().getHelmet() == null || !(p.getInventory().getHelmet().getType().equals(Material.LEATHER_HELMET))) {
                        plugin.HelmetObj.players.remove(p.getName());
                        return;
                    }
                    LeatherArmorMeta lam = (LeatherArmorMeta) p.getInventory().getHelmet().getItemMeta();
                    // Bright cycling is used only when useBrightColours is on and usePattern is
                    // off. Otherwise a valid pattern wins, and random colour is the fallback.
                    if(plugin.getConfig().getBoolean("useBrightColours") && !plugin.getConfig().getBoolean("usePattern")) {

                        lam = doColour(lam);
                        p.getInventory().getHelmet().setItemMeta(lam);
                    } else if (usePatterns) {
                        lam.setColor(patCol);
                        p.getInventory().getHelmet().setItemMeta(lam);
                    } else {
                        // nextInt(255) yields 0 to 254 for each channel, so a channel never
                        // reaches full 255 in random mode.
                        lam.setColor(Color.fromRGB(r.nextInt(255), r.nextInt(255), r.nextInt(255)));
                        p.getInventory().getHelmet().setItemMeta(lam);
                    }
                }
                // Repeats the helmet logic for the chestplate slot, with the same early return on
                // removal.
                for (String pl : plugin.ChestplateObj.players) {
                    Player p = Bukkit.getPlayer(pl);
                    if(p == null) {
                        plugin.ChestplateObj.players.remove(pl);
                        return;
                    }
                    // Guards the leather cast in the same way as the helmet check.
                    if(p.getInventory().getChestplate() == null || !(p.getInventory().getChestplate().getType().equals(Material.LEATHER_CHESTPLATE))) {
                        plugin.ChestplateObj.players.remove(p.getName());
                        return;
                    }
                    LeatherArmorMeta lam = (LeatherArmorMeta) p.getInventory().getChestplate().getItemMeta();

                    if(plugin.getConfig().getBoolean("useBrightColours") && !plugin.getConfig().getBoolean("usePattern")) {

                        lam = doColour(lam);
                        p.getInventory().getChestplate().setItemMeta(lam);
                    } else if (usePatterns) {
                        lam.setColor(patCol);
                        p.getInventory().getChestplate().setItemMeta(lam);
                    } else {
                        lam.setColor(Color.fromRGB(r.nextInt(255), r.nextInt(255), r.nextInt(255)));
                        p.getInventory().getChestplate().setItemMeta(lam);
                    }
                }
                // Repeats the same logic for the leggings slot.
                for (String pl : plugin.LeggingsObj.players) {
                    Player p = Bukkit.getPlayer(pl);
                    if(p == null) {
                        plugin.LeggingsObj.players.remove(pl);
                        return;
                    }
                    if(p.getInventory().getLeggings() == null || !(p.getInventory().getLeggings().getType().equals(Material.LEATHER_LEGGINGS))) {
                        plugin.LeggingsObj.players.remove(p.getName());
                        return;
                    }
                    LeatherArmorMeta lam = (LeatherArmorMeta) p.getInventory().getLeggings().getItemMeta();
                    if(plugin.getConfig().getBoolean("useBrightColours") && !plugin.getConfig().getBoolean("usePattern")) {

                        lam = doColour(lam);
                        p.getInventory().getLeggings().setItemMeta(lam);
                    } else if (usePatterns) {
                        lam.setColor(patCol);
                        p.getInventory().getLeggings().setItemMeta(lam);
                    } else {
                        lam.setColor(Color.fromRGB(r.nextInt(255), r.nextInt(255), r.nextInt(255)));
                        p.getInventory().getLeggings().setItemMeta(lam);
                    }
                }
                // Repeats the same logic for the boots slot; it is reached only if no earlier list
                // removed a player this tick.
                for (String pl : plugin.BootsObj.players) {
                    Player p = Bukkit.getPlayer(pl);
                    if(p == null) {
                        plugin.BootsObj.players.remove(pl);
                        return;
                    }
                    if(p.getInventory().getBoots() == null || !(p.getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS))) {
                        plugin.BootsObj.players.remove(p.getName());
                        return;
                    }
                    LeatherArmorMeta lam = (LeatherArmorMeta) p.getInventory().getBoots().getItemMeta();
                    if(plugin.getConfig().getBoolean("useBrightColours") && !plugin.getConfig().getBoolean("usePattern")) {

                        lam = doColour(lam);
                        p.getInventory().getBoots().setItemMeta(lam);
                    } else if (usePatterns) {
                        lam.setColor(patCol);
                        p.getInventory().getBoots().setItemMeta(lam);
                    } else {
                        lam.setColor(Color.fromRGB(r.nextInt(255), r.nextInt(255), r.nextInt(255)));
                        p.getInventory().getBoots().setItemMeta(lam);
                    }
                }

            }
        },
                0L, speed);
    }

    // Moves the armour colour one step along the bright colour cycle, starting at red
    public LeatherArmorMeta doColour(LeatherArmorMeta lam) {

        // The colour is captured once and every check below compares against this original value.
        // Even though the checks are separate ifs, at most one transition applies per call.
        Color ac = lam.getColor();

        // Orange, and the extra 160,101,64 value, both move to red. A piece with that extra colour
        // therefore enters the cycle.
        if((ac.getRed() == 255 && ac.getGreen() == 127 && ac.getBlue() == 0) || (ac.getRed() == 160 && ac.getGreen() == 101 && ac.getBlue() == 64)) {
            lam.setColor(Color.fromRGB(255,0,0));
        }
        if(ac.getRed() == 255 && ac.getGreen() == 0 && ac.getBlue() == 0) {
            lam.setColor(Color.fromRGB(255,255,0));
        }
        if(ac.getRed() == 255 && ac.getGreen() == 255 && ac.getBlue() == 0) {
            lam.setColor(Color.fromRGB(0,255,0));
        }
        if(ac.getRed() == 0 && ac.getGreen() == 255 && ac.getBlue() == 0) {
            lam.setColor(Color.fromRGB(0,255,255));
        }
        if(ac.getRed() == 0 && ac.getGreen() == 255 && ac.getBlue() == 255) {
            // Cyan goes to magenta and then to blue, so the full cycle runs red, yellow, green,
            // cyan, magenta, blue, orange and back to red.
            lam.setColor(Color.fromRGB(255,0,255));
        }
        if(ac.getRed() == 255 && ac.getGreen() == 0 && ac.getBlue() == 255) {
            lam.setColor(Color.fromRGB(0,0,255));
        }
        if(ac.getRed() == 0 && ac.getGreen() == 0 && ac.getBlue() == 255) {
            lam.setColor(Color.fromRGB(255,127,0));
        }

        // A colour outside the cycle matches no branch and is returned unchanged, so such a piece
        // never starts cycling.
        return lam;

    }

}
