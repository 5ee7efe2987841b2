// Stands in for Bukkit's Server, and runs as the stand-in server: loads a plug-in jar, then reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private JavaPlugin plugin;

    public Server(File workingFolder){
        pluginsFolder = new File(workingFolder, "plugins");
        for(String name : new String[]{"world", "world_nether", "world_the_end"}){
            worlds.put(name, new World(name));
        }
        Bukkit.server = this;
    }

    public ConsoleCommandSender getConsoleSender(){
        return console;
    }

    public World getWorld(String name){
        return worlds.get(name);
    }

    public Collection<Player> getOnlinePlayers(){
        return players.values();
    }

    public PluginCommand getPluginCommand(String name){
        return commands.get(name);
    }

    // Loads the plug-in as plugin.yml describes it, registers its commands and enables it.
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String)description.get("name")));
        for(String name : ((Map<String, Object>)description.get("commands")).keySet()){
            commands.put(name, new PluginCommand());
        }
        // Bukkit calls onLoad before onEnable; here only onEnable runs.
        plugin.onEnable();
    }

    public void stop(){
        plugin.onDisable();
    }

    private static <T> T known(Map<String, T> map, String name){
        if(!map.containsKey(name)){
            throw new IllegalArgumentException("Unknown: " + name);
        }
        return map.get(name);
    }

    private void dispatch(CommandSender sender, String line){
        String[] words = line.replaceFirst("^/", "").split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if(command == null){
            sender.sendMessage("Unknown command: " + words[0]);
        }else{
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // Runs one console line other than stop.
    public void console(String line){
        line = line.trim();
        String[] words = line.split(" +");
        switch(words[0]){
            case "":
                break;
            case "join":
                // join takes a name, a world, x, y and z, then any permission nodes; the player
                // faces yaw 0 and pitch 0, and joining again under the same name replaces that
                // player.
                Location location = new Location(known(worlds, words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0);
                players.put(words[1], new Player(words[1], location, Arrays.asList(words).subList(6, words.length)));
                console.sendMessage(words[1] + " joined at " + location);
                break;
            case "as":
                // as runs the rest of the line, split off after the name, as a command from that
                // joined player.
                dispatch(known(players, words[1]), line.split(" +", 3)[2]);
                break;
            case "region":
                // region takes a world, an id and two corners given as six integers.
                int[] corners = Arrays.stream(words, 3, 9).mapToInt(Integer::parseInt).toArray();
                WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion(BukkitAdapter.adapt(known(worlds, words[1])), new ProtectedRegion(words[2], corners));
                break;
            default:
                dispatch(console, line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");){
            try{
                server.console(line);
            }catch(RuntimeException e){
                server.console.sendMessage("Error: " + e);
            }
        }
        server.stop();
    }
}
