// Stand-in for the Bukkit API's PlayerLoginEvent: a player logs in, with the server's verdict and the
// message shown when it refuses.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
    public enum Result {
        ALLOWED,
        KICK_BANNED,
        KICK_WHITELIST
    }

    private final Player player;
    private final Result result;
    private String message;

    public PlayerLoginEvent(Player player, Result result, String message) {
        this.player = player;
        this.result = result;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return message;
    }

    public void setKickMessage(String message) {
        this.message = message;
    }
}
