/*
 * Starts the plugin and holds every setting in public static fields that the command executor
 * reads directly. On enable it stores the instance in main, makes sure config.yml exists with its
 * default keys, loads the fields, and registers Commands for kickregion. loadConfig copies the
 * teleport position, the optional title, sound and particle settings, and the message templates
 * out of the configuration. setConfig writes a new teleport position, saves and reloads. Both
 * static methods go through main, so they work only after onEnable has set it.
 */
package me.calberix.kickoutfromregion;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class KickOutFromRegion extends JavaPlugin  {

    /**
     * Assigned in onEnable and used by setConfig and loadConfig; it is null before that.
     */
    public static Plugin main = null;
    /**
     * loadConfig replaces this initial world name with the general.world value.
     */
    public static String Teleport_World = "world";
    public static double Teleport_X;
    public static double Teleport_Y;
    public static double Teleport_Z;
    public static double Teleport_Yaw;
    public static double Teleport_Pitch;

    /**
     * Each effect group's Enabled flag is always loaded, but its detail fields only when the flag
     * is true. With a flag off, those fields keep earlier or default values.
     */
    public static boolean TitleEnabled = false;
    public static int TitleFadeIn;
    public static int TitleLast;
    public static int TitleFadeOut;
    public static String TitleMain;
    public static String TitleSub;

    public static boolean SoundEnabled = false;
    public static String SoundType;
    public static double SoundVolume;
    public static double SoundPitch;

    public static boolean ParticleEnabled = false;
    public static String ParticleType;
    public static int ParticleAmount;

    /**
     * RGB channels for REDSTONE dust, read only when the particle type is REDSTONE.
     */
    public static int ParticleRedstoneR;
    public static int ParticleRedstoneG;
    public static int ParticleRedstoneB;


    /**
     * Templates use & colour codes that are translated when sent; GetKickedMessage fills %user%
     * and KickedMessage fills %amount%.
     */
    public static String PluginReloadMessage;
    public static String NoPermsMessage;
    public static String TeleportPositionSetMessage;
    public static String WorldNotExistMessage;
    public static String RegionNotExistMessage;
    public static String GetKickedMessage;
    public static String KickedMessage;

    @Override
    public void onEnable() {
        // main must be assigned before loadConfig, which reads the configuration through it.
        main = this;
        // copyDefaults lets keys missing from the file fall back to the bundled config.yml.
        // saveDefaultConfig writes that file only when none exists, so an edited config is kept.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();

        loadConfig();
        // getCommand finds kickregion only if the plugin descriptor declares that command.
        getCommand("kickregion").setExecutor(new Commands());
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "[KickOutFromRegion] Plugin Enabled. Plugin made by ExampleDev!" +
                " Join my discord if you face any obstacle. Discord: https://chat.example/invite");

    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.RED + "[KickOutFromRegion] Plugin Disabled.");

    }

    /**
     * Stores the position under general and saves config.yml before calling loadConfig, so the
     * static fields and the file stay in step.
     */
    public static void setConfig(String world, double x, double y, double z, double yaw, double pitch){
        main.getConfig().set("general.world", world);
        main.getConfig().set("general.x", x);
        main.getConfig().set("general.y", y);
        main.getConfig().set("general.z", z);
        main.getConfig().set("general.yaw", yaw);
        main.getConfig().set("general.pitch", pitch);

        main.saveConfig();

        loadConfig();
    }

    /**
     * Reads from the configuration already in memory without rereading the file, which is why the
     * reload command calls reloadConfig first.
     */
    public static void loadConfig(){
        Teleport_World = main.getConfig().getString("general.world");
        Teleport_X = main.getConfig().getDouble("general.x");
        Teleport_Y = main.getConfig().getDouble("general.y");
        Teleport_Z = main.getConfig().getDouble("general.z");
        Teleport_Yaw = main.getConfig().getDouble("general.yaw");
        Teleport_Pitch = main.getConfig().getDouble("general.pitch");

        TitleEnabled = main.getConfig().getBoolean("options.title.enabled");
        if(TitleEnabled){
            TitleFadeIn = main.getConfig().getInt("options.title.fade_in");
            TitleLast = main.getConfig().getInt("options.title.last");
            TitleFadeOut = main.getConfig().getInt("options.title.fade_out");
            TitleMain = main.getConfig().getString("options.title.maintitle");
            TitleSub = main.getConfig().getString("options.title.subtitle");
        }
        SoundEnabled = main.getConfig().getBoolean("options.sound.enabled");
        if(SoundEnabled){
            SoundType = main.getConfig().getString("options.sound.type");
            SoundVolume = main.getConfig().getDouble("options.sound.volume");
            SoundPitch = main.getConfig().getDouble("options.sound.pitch");
        }
        ParticleEnabled = main.getConfig().getBoolean("options.particle.enabled");
        if(ParticleEnabled){
            ParticleType = main.getConfig().getString("options.particle.type");
            ParticleAmount = main.getConfig().getInt("options.particle.amount");
            // REDSTONE is matched ignoring case, in line with the upper-casing in the kick
            // command, so redstone or Redstone also loads the colour channels.
            if(ParticleType.equalsIgnoreCase("REDSTONE")){
                ParticleRedstoneR = main.getConfig().getInt("options.particle.redstone_r");
                ParticleRedstoneG = main.getConfig().getInt("options.particle.redstone_g");
                ParticleRedstoneB = main.getConfig().getInt("options.particle.redstone_b");
            }
        }

        PluginReloadMessage = main.getConfig().getString("messages.plugin_reloaded");
        NoPermsMessage = main.getConfig().getString("messages.no_perms");
        TeleportPositionSetMessage = main.getConfig().getString("messages.teleport_position_set");
        WorldNotExistMessage = main.getConfig().getString("messages.world_not_existed");
        RegionNotExistMessage = main.getConfig().getString("messages.region_not_existed");
        GetKickedMessage = main.getConfig().getString("messages.get_kicked");
        KickedMessage = main.getConfig().getString("messages.kicked");
    }


}
