// Stand-in for the Bukkit API's Plugin: what registers listeners and schedules tasks.
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();
}
