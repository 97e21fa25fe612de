// Stand-in for the Bukkit API's SkullMeta: a player head's owner.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
