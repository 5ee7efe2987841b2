// Stands in for Bukkit's JavaPlugin: a plug-in's main class, with config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File configFile;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder){
        this.server = server;
        configFile = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
    }

    public void onEnable(){
    }

    public void onDisable(){
    }

    public Server getServer(){
        return server;
    }

    public PluginCommand getCommand(String name){
        return server.getPluginCommand(name);
    }

    @Override
    public FileConfiguration getConfig(){
        if(config == null){
            reloadConfig();
        }
        return config;
    }

    @Override
    public void saveConfig(){
        // A failed save throws here, while Bukkit's saveConfig logs the error and carries on.
        getConfig().save(configFile);
    }

    @Override
    public void reloadConfig(){
        try(InputStream file = configFile.exists() ? new FileInputStream(configFile) : null; InputStream defaults = defaultConfig()){
            config = new FileConfiguration(file, defaults);
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig(){
        if(configFile.exists()){
            return;
        }
        try(InputStream defaults = defaultConfig()){
            Files.copy(defaults, configFile.toPath());
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }

    private InputStream defaultConfig(){
        return getClass().getClassLoader().getResourceAsStream("config.yml");
    }
}
