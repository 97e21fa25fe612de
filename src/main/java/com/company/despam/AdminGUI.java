/*
 * Starts and configures the plugin: on enable it publishes itself through a static instance,
 * creates the data folder if needed and calls Messages.createconfig, registers three event
 * listeners and the ad command, optionally asks the Spigot web API for the newest release, then
 * writes missing default keys into config.yml. getInstance and getPrefix let other classes reach
 * the running plugin and its colored chat prefix; the instance is set only between onEnable and
 * onDisable.
 */
package com.company.despam;

import com.company.despam.Listener.ChatListener;
import com.company.despam.Listener.ClickListener;
import com.company.despam.Listener.PunishListener;
import com.company.despam.commands.ad;
import com.company.despam.config.Messages;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AdminGUI extends JavaPlugin {
	


	
	private static AdminGUI instance;
	/**
	 * Spigot resource id, sent as the resource parameter of the update request in checkUpdate.
	 */
	public int resource = 28024;
	
	public void onEnable() {
		// Assigned before anything else so getInstance already returns this plugin during the
		// steps below.
		instance = this;
		if(!this.getDataFolder().exists()){
			this.getDataFolder().mkdirs();
		}
		Messages.createconfig();
		registerListener();
		registerCommand();
		// Runs before the defaults below are added, so CheckForUpdate is read from config as it
		// stands at this point.
		checkUpdate();
		// With copyDefaults on, saveConfig writes each default whose key is absent into config.yml
		// and keeps values already set there.
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("CheckForUpdate", true);
		getConfig().addDefault("Prefix", "&8[/] &aAdminGUI &8[/] ");
		getConfig().addDefault("Permissions", "{0} &cyou dont have permissions to use this command.");
		getConfig().addDefault("CustomBanMessage.enable", true);
		getConfig().addDefault("CustomBanMessage.message", "{0} &7You have been Banned from &7Your Servre Name Here\n &7Banned By: &a%BannedBy%\n &7Ban Reason: &a%Reason%");
		getConfig().addDefault("WarnMessage", "{0} &7you have been warned by &a{2}, &7warn reason &a{1}&7.");
		getConfig().addDefault("Ban-InMessage", "{0} &7you have been Banned from &aYour Server Name Here\n &7Banned by: &a{2}\n &7Ban reason:&a {1}");
		getConfig().addDefault("KickAllMessage", "{0} &aThis is a global kick for all players \n &7Kick reason: &a{1}\n&7Kick by: &a{2}");
		getConfig().addDefault("KickMessage", "{0} &aYou have been kicked from the server \n &7Kick reason: &a{2}\n&7Kick by: &a{1}");
		saveConfig();
		super.onEnable();
	}
	
	public void onDisable() {
		instance = null;
		super.onDisable();
	}
	
	public void registerListener() {
		PluginManager manager = Bukkit.getPluginManager();
		manager.registerEvents(new ClickListener(this), this);
		manager.registerEvents(new ChatListener(this), this);
		manager.registerEvents(new PunishListener(this), this);
	}
	
	public void registerCommand() {
		getCommand("ad").setExecutor(new ad());
	}
	
	public static AdminGUI getInstance() {
		return instance;
	}
	
	public void checkUpdate() {
		if(getConfig().getBoolean("CheckForUpdate")) {
			System.out.println("checking for updates...");
			ConsoleCommandSender console = getServer().getConsoleSender();
			try {
				// ask the Spigot API for the latest published version of this resource
				HttpURLConnection con = (HttpURLConnection)
						new URL("http://www.spigotmc.org/api/general.php").openConnection();
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				String version;
				try (OutputStream out = con.getOutputStream()) {
					out.write(("key=API_KEY_PLACEHOLDER&resource=" + 
							resource).getBytes("UTF-8"));
				}
				try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
					// Only the first line of the reply is taken as the latest version; an empty
					// reply leaves version null, and the resulting exception lands in the catch
					// below.
					version = in.readLine();
				}
				if(!version.equalsIgnoreCase(this.getDescription().getVersion())) {
					console.sendMessage(ChatColor.RED + "A new update for AdminGUI is aviable: version " + version);
					console.sendMessage(ChatColor.RED + "https://www.spigotmc.org/resources/ad-alpha.28024/");
				}else {
					console.sendMessage(ChatColor.GREEN + "You're running the newest version of AdminGUI!");
				}
			}catch(Exception e) {
				console.sendMessage(ChatColor.RED + "Failed to check for a update on spigot.");
			}
		}
	}
	
	public static String getPrefix() {
		// Example: the default "&8[/] &aAdminGUI &8[/] " becomes "§8▏ §aAdminGUI §8▏ ", with &
		// turned into the section sign used for color codes.
		return getInstance().getConfig().getString("Prefix").replace("&", "§").replace("[>>]", "»").replace("[/]", "▏");
	}
}
