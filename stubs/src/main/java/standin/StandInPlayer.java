// Part of the stand-in host: a player known to the server by name, online or not. Operators hold
// every permission, other players only the nodes granted to them. What the player sees and each
// change made to them is printed.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class StandInPlayer implements Player {
    private final String name;
    private final World world;
    final Set<String> permissions = new HashSet<>();
    boolean op;
    boolean online;
    boolean whitelisted;
    boolean banned;
    Menu menu;
    private GameMode gameMode = GameMode.SURVIVAL;

    public StandInPlayer(String name, World world) {
        this.name = name;
        this.world = world;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        if (online) {
            System.out.println("to " + name + ": " + message);
        }
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node.toLowerCase());
    }

    @Override
    public void openInventory(Inventory inventory) {
        menu = (Menu) inventory;
        System.out.println("menu: " + name + " opens " + menu.describe());
    }

    @Override
    public void closeInventory() {
        if (menu != null) {
            System.out.println("menu: " + name + " closes \"" + menu.getName() + "\"");
            menu = null;
        }
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        // No game-mode change event is fired here, unlike Bukkit, so listeners never see or cancel
        // the change.
        gameMode = mode;
        System.out.println("game: " + name + "'s game mode is now " + mode);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public int getLevel() {
        // Always level 0, whatever experience the player has.
        return 0;
    }

    @Override
    public void kickPlayer(String message) {
        if (online) {
            // Kicking only marks the player offline and drops the open menu; no kick or quit event
            // is fired, unlike Bukkit.
            online = false;
            menu = null;
            System.out.println("kick: " + name + " is kicked: " + message);
        }
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isWhitelisted() {
        return whitelisted;
    }

    @Override
    public void setWhitelisted(boolean value) {
        whitelisted = value;
        System.out.println("game: " + name + (value ? " is now on the whitelist" : " is off the whitelist"));
    }

    @Override
    public void setBanned(boolean value) {
        banned = value;
        System.out.println("game: " + name + (value ? " is now banned" : " is no longer banned"));
    }
}
