// Stand-in for the Bukkit API's YamlConfiguration: loads and saves a FileConfiguration as YAML in
// UTF-8, the YAML work done by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing or unreadable file gives an empty configuration; an unreadable one is reported. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object root = new Yaml().load(reader);
                // A YAML root that is not a mapping is skipped here without a message, whereas
                // Bukkit reports the file as invalid.
                if (root instanceof Map) {
                    config.values.putAll(sections((Map<?, ?>) root));
                }
            } catch (Exception e) {
                System.err.println("Cannot load " + file);
                e.printStackTrace();
            }
        }
        return config;
    }

    private static Map<String, Object> sections(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            result.put(String.valueOf(entry.getKey()), value instanceof Map ? sections((Map<?, ?>) value) : value);
        }
        return result;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setAllowUnicode(true);
        // Missing parent folders are not created here, unlike Bukkit's save, so saving into a data
        // folder that does not exist throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(toSave(), writer);
        }
    }
}
