/*
 * Holds the plugin's chat and GUI texts as public static strings and fills them from a key-to-text
 * map in populate. For each key, a missing or null entry gets a built-in default, while a present
 * entry has its '&' colour codes translated into Minecraft colour codes. Most messages are then
 * prefixed with prefix, so prefix is assigned first. Item names, noPermission and the GUI texts
 * are not prefixed. The constructor only stores the plugin reference.
 */
package com.synonia.RainbowArmour.Other;

import com.synonia.RainbowArmour.Main;

import java.util.HashMap;

import org.bukkit.ChatColor;

public class MessageManager {

	/**
	 * Stored by the constructor; populate is static and reads only its map argument.
	 */
	private Main plugin;

	public MessageManager(Main passedPlugin) {
		plugin = passedPlugin;
	}
	
	/**
	 * Set first in populate and joined onto most later messages, so a custom prefix carries into
	 * both custom and default texts.
	 */
	public static String prefix;
	/**
	 * Unlike most messages, this one is stored without the prefix.
	 */
	public static String noPermission;

	/**
	 * Gets the prefix in both its default and custom form, so custom text in the map should not
	 * repeat the prefix.
	 */
	public static String commandNotFound;
	
	public static String clearArmourConfirm;
	public static String clearArmourSuccess;
	/**
	 * Its default text contains the %item% and %seconds% tokens, which populate leaves as literal
	 * text.
	 */
	public static String notify;
	public static String worldDenied;
	
	/**
	 * The Name field has no prefix and defaults to the bare word in dark aqua; the other fields
	 * get the prefix, and the NoMoney default keeps a literal $%price% token.
	 */
	public static String helmetName;
	public static String helmetEnabled;
	public static String helmetDisabled;
	public static String helmetNotWearing;
	public static String helmetNoMoney;
	
	/**
	 * Same rules as the helmet group, keyed by the chestplate names.
	 */
	public static String chestplateName;
	public static String chestplateEnabled;
	public static String chestplateDisabled;
	public static String chestplateNotWearing;
	public static String chestplateNoMoney;
	
	/**
	 * Same rules as the helmet group, keyed by the leggings names.
	 */
	public static String leggingsName;
	public static String leggingsEnabled;
	public static String leggingsDisabled;
	public static String leggingsNotWearing;
	public static String leggingsNoMoney;
	
	/**
	 * Same rules as the helmet group, keyed by the boots names.
	 */
	public static String bootsName;
	public static String bootsEnabled;
	public static String bootsDisabled;
	public static String bootsNotWearing;
	public static String bootsNoMoney;
	
	/**
	 * Same five-field pattern as the armour pieces, filled from the armour keys.
	 */
	public static String armourName;
	public static String armourEnabled;
	public static String armourDisabled;
	public static String armourNotWearing;
	public static String armourNoMoney;
	
	/**
	 * Prefixed like the other status messages.
	 */
	public static String armourError;
	
	/**
	 * Neither GUI text gets the prefix.
	 */
	public static String guiTitle;
	public static String guiTooltip;

	//Populate messages from the given map, falling back to defaults where a key is missing
	public static void populate(HashMap<String, String> msg) {
		
		// translateAlternateColorCodes swaps '&' for the section sign when it comes before a valid
		// colour or format character, so a map value of "&2[RA] " becomes a dark green "[RA] "
		// prefix.
		if(msg.get("prefix") == null)
			prefix = ChatColor.DARK_AQUA + "[" + ChatColor.GREEN + "Rainbow Armour" + ChatColor.DARK_AQUA + "] ";
		else
			prefix = ChatColor.translateAlternateColorCodes('&', msg.get("prefix"));
		
		// A null result covers both an absent key and a key mapped to null, and either one picks
		// the default.
		if(msg.get("noPermission") == null)
			noPermission = ChatColor.RED + "No Permission";
		else
			noPermission = ChatColor.translateAlternateColorCodes('&', msg.get("noPermission"));
		
		// prefix must already be set here; if it were assigned later, these messages would begin
		// with the text null on the first call.
		if(msg.get("commandNotFound") == null)
			commandNotFound = prefix + ChatColor.DARK_AQUA + "Error. Use" + ChatColor.AQUA + "/" + "rainbowarmour help";
		else
			commandNotFound = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("commandNotFound"));

		// The default asks the player to repeat the command to confirm; the prefix is added in
		// both branches.
		if(msg.get("clearArmourConfirm") == null)
			clearArmourConfirm = prefix + ChatColor.DARK_AQUA + "Are you sure you want to clear all of your armour? If so type this command again.";
		else
			clearArmourConfirm = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("clearArmourConfirm"));
		
		if(msg.get("clearArmourSuccess") == null)
			clearArmourSuccess = prefix + ChatColor.DARK_AQUA + "Armour cleared.";
		else
			clearArmourSuccess = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("clearArmourSuccess"));

		// The default is built from colour constants around the literal %item% and %seconds%
		// tokens, so those tokens survive unchanged into the stored string.
		if(msg.get("notify") == null)
			notify = prefix + ChatColor.DARK_AQUA + "This will clear your Rainbow " + ChatColor.AQUA + "%item%" + ChatColor.DARK_AQUA + ". Type the command again within " + ChatColor.AQUA + "%seconds%" + ChatColor.DARK_AQUA + " seconds to continue anyway ";
		else
			notify = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("notify"));
		
		// Unlike the other defaults, this one uses red after the prefix.
		if(msg.get("worldDenied") == null)
			worldDenied = prefix + ChatColor.RED + "You are not allowed to use RainbowArmour in this world!";
		else
			worldDenied = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("worldDenied"));
		
		// Names get no prefix: a missing helmetName yields dark aqua "Helmet", while "&6Cap"
		// yields gold "Cap".
		if(msg.get("helmetName") == null)
			helmetName = ChatColor.DARK_AQUA + "Helmet";
		else
			helmetName = ChatColor.translateAlternateColorCodes('&', msg.get("helmetName"));
		
		if(msg.get("helmetEnabled") == null)
			helmetEnabled = prefix + ChatColor.DARK_AQUA + "Rainbow Helmet Enabled.";
		else
			helmetEnabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("helmetEnabled"));
		
		if(msg.get("helmetDisabled") == null)
			helmetDisabled = prefix + ChatColor.DARK_AQUA + "Rainbow Helmet Disabled.";
		else
			helmetDisabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("helmetDisabled"));
		
		if(msg.get("helmetNotWearing") == null)
			helmetNotWearing = prefix + ChatColor.DARK_AQUA + "Error. You are not wearing a leather helmet.";
		else
			helmetNotWearing = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("helmetNotWearing"));
		
		// A custom NoMoney text replaces the whole default, so the $%price% token appears only if
		// the custom text includes it.
		if(msg.get("helmetNoMoney") == null)
			helmetNoMoney = prefix + ChatColor.DARK_AQUA + "You do not have " + ChatColor.AQUA + "$%price% " + ChatColor.DARK_AQUA + ".";
		else
			helmetNoMoney = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("helmetNoMoney"));
		
		// Chestplate entries follow the helmet logic exactly, with their own keys and default
		// words.
		if(msg.get("chestplateName") == null)
			chestplateName = ChatColor.DARK_AQUA + "Chestplate";
		else
			chestplateName = ChatColor.translateAlternateColorCodes('&', msg.get("chestplateName"));
		
		if(msg.get("chestplateEnabled") == null)
			chestplateEnabled = prefix + ChatColor.DARK_AQUA + "Rainbow Chestplate Enabled.";
		else
			chestplateEnabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("chestplateEnabled"));
		
		if(msg.get("chestplateDisabled") == null)
			chestplateDisabled = prefix + ChatColor.DARK_AQUA + "Rainbow Chestplate Disabled.";
		else
			chestplateDisabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("chestplateDisabled"));
		
		if(msg.get("chestplateNotWearing") == null)
			chestplateNotWearing = prefix + ChatColor.DARK_AQUA + "Error. You are not wearing a leather chestplate.";
		else
			chestplateNotWearing = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("chestplateNotWearing"));
		
		if(msg.get("chestplateNoMoney") == null)
			chestplateNoMoney = prefix + ChatColor.DARK_AQUA + "You do not have " + ChatColor.AQUA + "$%price% " + ChatColor.DARK_AQUA + ".";
		else
			chestplateNoMoney = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("chestplateNoMoney"));
		
		// Leggings entries follow the same logic, with their own keys and default words.
		if(msg.get("leggingsName") == null)
			leggingsName = ChatColor.DARK_AQUA + "Leggings";
		else
			leggingsName = ChatColor.translateAlternateColorCodes('&', msg.get("leggingsName"));
		
		if(msg.get("leggingsEnabled") == null)
			leggingsEnabled = prefix + ChatColor.DARK_AQUA + "Rainbow Leggings Enabled.";
		else
			leggingsEnabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("leggingsEnabled"));
		
		if(msg.get("leggingsDisabled") == null)
			leggingsDisabled = prefix + ChatColor.DARK_AQUA + "Rainbow Leggings Disabled.";
		else
			leggingsDisabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("leggingsDisabled"));
		
		if(msg.get("leggingsNotWearing") == null)
			leggingsNotWearing = prefix + ChatColor.DARK_AQUA + "Error. You are not wearing a leather leggings.";
		else
			leggingsNotWearing = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("leggingsNotWearing"));
		
		if(msg.get("leggingsNoMoney") == null)
			leggingsNoMoney = prefix + ChatColor.DARK_AQUA + "You do not have " + ChatColor.AQUA + "$%price% " + ChatColor.DARK_AQUA + ".";
		else
			leggingsNoMoney = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("leggingsNoMoney"));
		
		// Boots entries follow the same logic, with their own keys and default words.
		if(msg.get("bootsName") == null)
			bootsName = ChatColor.DARK_AQUA + "Boots";
		else
			bootsName = ChatColor.translateAlternateColorCodes('&', msg.get("bootsName"));
		
		if(msg.get("bootsEnabled") == null)
			bootsEnabled = prefix + ChatColor.DARK_AQUA + "Rainbow Boots Enabled.";
		else
			bootsEnabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("bootsEnabled"));
		
		if(msg.get("bootsDisabled") == null)
			bootsDisabled = prefix + ChatColor.DARK_AQUA + "Rainbow Boots Disabled.";
		else
			bootsDisabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("bootsDisabled"));
		
		if(msg.get("bootsNotWearing") == null)
			bootsNotWearing = prefix + ChatColor.DARK_AQUA + "Error. You are not wearing a leather boots.";
		else
			bootsNotWearing = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("bootsNotWearing"));
		
		if(msg.get("bootsNoMoney") == null)
			bootsNoMoney = prefix + ChatColor.DARK_AQUA + "You do not have " + ChatColor.AQUA + "$%price% " + ChatColor.DARK_AQUA + ".";
		else
			bootsNoMoney = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("bootsNoMoney"));
		
		// The whole-set armour entries use the same null check, translation and prefix rules as
		// the single pieces.
		if(msg.get("armourName") == null)
			armourName = ChatColor.DARK_AQUA + "Armour";
		else
			armourName = ChatColor.translateAlternateColorCodes('&', msg.get("armourName"));
		
		if(msg.get("armourEnabled") == null)
			armourEnabled = prefix + ChatColor.DARK_AQUA + "Rainbow Armour Enabled.";
		else
			armourEnabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("armourEnabled"));
		
		if(msg.get("armourDisabled") == null)
			armourDisabled = prefix + ChatColor.DARK_AQUA + "Rainbow Armour Disabled.";
		else
			armourDisabled = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("armourDisabled"));
		
		if(msg.get("armourNotWearing") == null)
			armourNotWearing = prefix + ChatColor.DARK_AQUA + "Error. You are not wearing a leather armour.";
		else
			armourNotWearing = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("armourNotWearing"));
		
		if(msg.get("armourNoMoney") == null)
			armourNoMoney = prefix + ChatColor.DARK_AQUA + "You do not have " + ChatColor.AQUA + "$%price% " + ChatColor.DARK_AQUA + ".";
		else
			armourNoMoney = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("armourNoMoney"));
		
		// The default for this message is the text about no compatible armour being found.
		if(msg.get("armourError") == null)
			armourError = prefix + ChatColor.DARK_AQUA + "No Compatible Armour Found.";
		else
			armourError = prefix + ChatColor.translateAlternateColorCodes('&', msg.get("armourError"));
		
		// The GUI title and tooltip are translated but never prefixed, and their defaults are
		// plain uncoloured text.
		if(msg.get("guiTitle") == null)
			guiTitle = "RainbowArmour";
		else
			guiTitle = ChatColor.translateAlternateColorCodes('&', msg.get("guiTitle"));
		
		if(msg.get("guiTooltip") == null)
			guiTooltip = "Click me to toggle armour!";
		else
			guiTooltip = ChatColor.translateAlternateColorCodes('&', msg.get("guiTooltip"));
		
	}
	
}
