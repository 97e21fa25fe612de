// Stand-in for the Bukkit API's HumanEntity: who clicks in a menu.
package org.bukkit.entity;

public interface HumanEntity {
}
