// Stand-in for the Bukkit API's Player: the members AdminGUI calls on an online player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    void openInventory(Inventory inventory);

    void closeInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    World getWorld();

    boolean isOp();

    int getLevel();

    void kickPlayer(String message);
}
