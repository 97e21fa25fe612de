// Stand-in for the Bukkit API's PluginDescriptionFile: a plug-in's plugin.yml, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<?, ?> map;

    public PluginDescriptionFile(InputStream stream) {
        map = (Map<?, ?>) new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    /**
     * A missing key gives the text "null" here; Bukkit rejects a plugin.yml that has no name,
     * version or main.
     */
    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    public Map<?, ?> getCommands() {
        Object commands = map.get("commands");
        return commands instanceof Map ? (Map<?, ?>) commands : Collections.emptyMap();
    }
}
