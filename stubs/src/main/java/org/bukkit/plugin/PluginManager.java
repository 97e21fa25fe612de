// Stand-in for the Bukkit API's PluginManager: wires a listener's @EventHandler methods.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
