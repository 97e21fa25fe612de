// Stand-in for the Bukkit API's InventoryHolder: what owns an inventory (none for AdminGUI's menus).
package org.bukkit.inventory;

public interface InventoryHolder {
}
