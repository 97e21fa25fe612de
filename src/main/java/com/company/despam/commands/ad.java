/*
 * Handles a player-only command: console senders get a fixed reply, players with the bypass
 * permission get the first section menu opened through Handle, and everyone else gets the
 * configured permissions message with its prefix filled in.
 */
package com.company.despam.commands;

import com.company.despam.AdminGUI;
import com.company.despam.handle.Handle;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ad implements CommandExecutor {

    private JavaPlugin plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("[AdminGUI] only players can execute this command.");
            return true;
        }
        Player player = (Player) sender;
        if (sender.hasPermission("AdminGUI.command.bypass")) {
            Handle.openSection1(player);
        } else {
            // {0} becomes the prefix and every & becomes §, so a code such as &c turns into the
            // Minecraft colour code §c.
            sender.sendMessage(AdminGUI.getInstance().getConfig().getString("Permissions").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
        }
        return true;
    }
}
