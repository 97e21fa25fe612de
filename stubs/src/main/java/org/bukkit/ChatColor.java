// Stand-in for the Bukkit API's ChatColor: the colours AdminGUI uses, each the section sign and its code.
package org.bukkit;

public enum ChatColor {
    GREEN('a'),
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
