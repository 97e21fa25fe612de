// Stand-in for the Bukkit API's Server: the members that AdminGUI reaches, directly or through Bukkit.
package org.bukkit;

import java.util.Collection;
import java.util.Set;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Inventory createInventory(InventoryHolder owner, int size, String title);

    Set<OfflinePlayer> getWhitelistedPlayers();

    boolean hasWhitelist();

    void setWhitelist(boolean value);

    OfflinePlayer getOfflinePlayer(String name);

    Player getPlayer(String name);

    Collection<? extends Player> getOnlinePlayers();
}
