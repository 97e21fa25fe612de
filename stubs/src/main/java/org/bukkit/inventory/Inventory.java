// Stand-in for the Bukkit API's Inventory of the 1.8 to 1.12 servers: a titled chest of slots.
package org.bukkit.inventory;

public interface Inventory {
    String getName();

    void setItem(int index, ItemStack item);

    void addItem(ItemStack... items);
}
