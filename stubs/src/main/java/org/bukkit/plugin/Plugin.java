// Stands in for Bukkit's Plugin: a loaded plug-in and its configuration.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();
}
