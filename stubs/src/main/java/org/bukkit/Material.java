// Stand-in for the Bukkit API's Material: the item types AdminGUI builds its menus from.
package org.bukkit;

public enum Material {
    INK_SACK,
    MAGMA_CREAM,
    PAPER,
    SKULL_ITEM,
    STAINED_CLAY
}
