// Stands in for the Bukkit API, as no Minecraft server can be had here.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    public void load(File file) throws IOException, InvalidConfigurationException
    {
        Object data;
        try {
            data = new Yaml().load(Files.readString(file.toPath()));
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (data != null && !(data instanceof Map)) {
            throw new InvalidConfigurationException(file + " does not hold a map");
        }
        map.clear();
        if (data != null) {
            map.putAll((Map<String, Object>) data);
        }
    }

    public void save(File file) throws IOException
    {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Parent folders must already exist here; Bukkit's save creates them first.
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }
}
