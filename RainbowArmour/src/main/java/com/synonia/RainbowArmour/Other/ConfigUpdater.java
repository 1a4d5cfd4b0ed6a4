/*
 * Migrates config.yml and messages.yml when the stored version differs from the plugin's version.
 * Each file is renamed to a backup tagged with the old version, and the bundled default is written
 * in its place. Each old value whose key still exists in the new file is then copied back, so
 * removed keys are dropped and new keys keep their defaults.
 */
package com.synonia.RainbowArmour.Other;

import com.synonia.RainbowArmour.Main;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigUpdater {
	
	private final static Logger log = Logger.getLogger("Minecraft");
	
	public static void update(Main plugin, String version) {
		
		if(plugin.getConfig().get("version").equals(plugin.getDescription().getVersion()))
			return;
		
		log.log(Level.INFO, "[RainbowArmour] Updating Config...");

		Map<String, Object> oldConfigValues = plugin.getConfig().getValues(true);
		
		Object oldVersion = plugin.getConfig().get("version");
		// With a stored version of 1.0, the backup becomes config-1.0.yml in the data folder.
		File old = new File(plugin.getDataFolder() + File.separator + "config.yml");
		File name = new File(plugin.getDataFolder() + File.separator + "config-" + oldVersion + ".yml");
		
		boolean rename = old.renameTo(name);
		
		if(!rename)
			log.log(Level.WARNING, "[RainbowArmour] Config could not be backed up during update.");
		
		plugin.getConfig().options().copyDefaults(true);
		
		plugin.getConfig().options().header("               -=Rainbow Armour Config=- \n \n For documentation, please see the README.yml file. \n ");
		plugin.getConfig().options().copyHeader(true);
		
		// saveDefaultConfig writes the bundled config.yml only when none exists, which is the case
		// after the rename; reloadConfig then reads that fresh file.
		plugin.saveDefaultConfig();
		plugin.reloadConfig();
		
		for(String s : oldConfigValues.keySet()) {
        	if(plugin.getConfig().contains(s)) {
        		plugin.getConfig().set(s, oldConfigValues.get(s));
        		plugin.saveConfig();
        	}
        }
		
		// Set after the copy loop, because that loop would otherwise leave the old version value
		// in place.
		plugin.getConfig().set("version", plugin.getDescription().getVersion());
		plugin.saveConfig();
		
		oldConfigValues.clear();
		
		log.log(Level.INFO, "[RainbowArmour] Updating Messages...");
		
		File msgFile = new File(plugin.getDataFolder() + File.separator + "messages.yml");
		FileConfiguration messageFile = YamlConfiguration.loadConfiguration(msgFile);
		
		Map<String, Object> oldMsgValues = messageFile.getValues(true);
		
		// Named after the old version, like the config backup.
		File nameMsg = new File(plugin.getDataFolder() + File.separator + "messages-" + oldVersion + ".yml");
		boolean renameMsg = msgFile.renameTo(nameMsg);
		
		if(!renameMsg)
			log.log(Level.WARNING, "[RainbowArmour] Messages could not be backed up during update.");
		
		// As with the config, passing false means the bundled messages.yml is written only because
		// the old one was moved away.
		plugin.saveResource("messages.yml", false);
		messageFile = YamlConfiguration.loadConfiguration(msgFile);
		
		for(String s : oldMsgValues.keySet()) {
        	if(messageFile.contains(s)) {
        		messageFile.set(s, oldMsgValues.get(s));
        		try {
					messageFile.save(msgFile);
				} catch (IOException e) {
					log.log(Level.WARNING, "[RainbowArmour] Error while updating messages, please use the backed up file to restore them if necessary.");
					
				}
        	}
        }
		
		oldConfigValues.clear();
		oldMsgValues.clear();
	}

}
