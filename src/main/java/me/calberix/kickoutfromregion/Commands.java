/*
 * Handles the /kickregion command, choosing a subcommand by the first argument. reload rereads
 * config.yml into the static settings of KickOutFromRegion. set stores the calling player's
 * position as the teleport target. kick moves every online player standing inside a named
 * WorldGuard region of a given world to that target. Every message, effect option and the target
 * itself come from static fields that KickOutFromRegion.loadConfig fills, so they must be loaded
 * before any command runs. Player senders are checked per subcommand; other senders skip the
 * permission check, but set still needs a player.
 */
package me.calberix.kickoutfromregion;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.util.Iterator;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // args[0] is read only after this check, so an empty argument array shows help instead of
        // failing on the index.
        if(args.length == 0){
            helpPage(sender);
            return false;
        }

        if(args[0].equalsIgnoreCase("reload")){
            // Only players are checked against kickoutfromregion.reload; the console and other
            // non-player senders may always reload.
            if(sender instanceof Player){
                Player player = (Player)sender;

                if(!player.hasPermission("kickoutfromregion.reload")){
                    // An empty no-permission message denies silently instead of sending a blank
                    // line; the kick and set branches follow the same rule.
                    if(KickOutFromRegion.NoPermsMessage.equals("")){
                        return false;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.NoPermsMessage));
                    return false;
                }
            }

            // config.yml is read again first, so edits made to the file since the start are seen.
            KickOutFromRegion.main.reloadConfig();
            KickOutFromRegion.loadConfig();
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.PluginReloadMessage));
            return true;
        }


        if(args[0].equalsIgnoreCase("kick")){
            if(sender instanceof Player){
                Player player = (Player)sender;

                if(!player.hasPermission("kickoutfromregion.kick")){
                    if(KickOutFromRegion.NoPermsMessage.equals("")){
                        return false;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.NoPermsMessage));
                    return false;
                }
            }

            // Exactly two values must follow kick: args[1] is the world name and args[2] is the
            // region id.
            if(args.length != 3){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&c&lCommand Usage:&f /kickregion kick <world> <region>"));
                return false;
            }

            final World world = Bukkit.getServer().getWorld(args[1]);
            if(world == null){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.WorldNotExistMessage));
                return false;
            }

            RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
            RegionManager regions = container.get(BukkitAdapter.adapt(world));

            // A world without a WorldGuard region manager gets the same not-found message as an
            // unknown region id.
            if(regions == null){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.RegionNotExistMessage));
                return false;
            }

            final ProtectedRegion region = regions.getRegion(args[2]);
            if(region == null){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.RegionNotExistMessage));
                return false;
            }

            int kicked = 0;
            // kicked counts players moved. For example, with three players in the world and two of
            // them inside the region, the loop ends with 2.
            for(final Player p : Bukkit.getOnlinePlayers()){
                // Only players in the requested world can be inside the region
                if(!p.getWorld().equals(world)){
                    continue;
                }
                Location loc = BukkitAdapter.adapt(p.getLocation());
                // The query returns every region at the player's location, including overlapping
                // ones, so only the id comparison below decides whether this player is kicked.
                RegionQuery query = container.createQuery();

                ApplicableRegionSet set = query.getApplicableRegions(loc);
                Iterator <ProtectedRegion> it = set.iterator();
                while(it.hasNext()){
                    final ProtectedRegion rg = it.next();
                    // Regions are compared by id. The break ends the scan once the player is
                    // handled, so each player is teleported and counted at most once.
                    if(rg.getId().equals(region.getId())){
                        // The target is rebuilt for each player from the static teleport fields,
                        // so a set or reload takes effect on the next kick; yaw and pitch are
                        // stored as doubles and narrowed to float here.
                        p.teleport(new org.bukkit.Location(Bukkit.getWorld(KickOutFromRegion.Teleport_World),KickOutFromRegion.Teleport_X,KickOutFromRegion.Teleport_Y,KickOutFromRegion.Teleport_Z,(float)KickOutFromRegion.Teleport_Yaw,(float)KickOutFromRegion.Teleport_Pitch));

                        if(KickOutFromRegion.TitleEnabled){
                            p.sendTitle(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.TitleMain),ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.TitleSub),KickOutFromRegion.TitleFadeIn,KickOutFromRegion.TitleLast,KickOutFromRegion.TitleFadeOut);
                        }

                        // The sound name goes straight to Sound.valueOf, so it must match an enum
                        // constant exactly, case included; an unknown name throws
                        // IllegalArgumentException.
                        if(KickOutFromRegion.SoundEnabled)
                            p.playSound(p.getLocation(), Sound.valueOf(KickOutFromRegion.SoundType), (float)KickOutFromRegion.SoundVolume, (float)KickOutFromRegion.SoundPitch);

                        if(KickOutFromRegion.ParticleEnabled){
                            // The name is upper-cased with Locale.ROOT first, so a config value
                            // such as redstone matches the constant whatever the server's default
                            // locale.
                            final Particle particle = Particle.valueOf(KickOutFromRegion.ParticleType.toUpperCase(Locale.ROOT));
                            // Dust options are built on every kick from the RGB fields. loadConfig
                            // refreshes those fields only when the type is REDSTONE; otherwise
                            // they hold zero or values from an earlier load. Only the REDSTONE
                            // branch uses them, with size 1.
                            final Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(KickOutFromRegion.ParticleRedstoneR,KickOutFromRegion.ParticleRedstoneG,KickOutFromRegion.ParticleRedstoneB),1);
                            if(particle == Particle.REDSTONE)
                                p.spawnParticle(particle,p.getLocation(),KickOutFromRegion.ParticleAmount,dustOptions);
                            else
                                p.spawnParticle(particle,p.getLocation(),KickOutFromRegion.ParticleAmount);
                        }

                        // An empty message sends nothing. Otherwise %user% becomes the kicking
                        // player's display name, or CONSOLE for any non-player sender.
                        if(!KickOutFromRegion.GetKickedMessage.equals("")){
                            String sendername = "CONSOLE";
                            if(sender instanceof Player){
                                sendername = ((Player)sender).getDisplayName();
                            }
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.GetKickedMessage.replace("%user%",sendername)));
                        }
                        kicked++;
                        break;
                    }
                }
            }

            // The summary is sent even when nobody was kicked, with %amount% replaced by the
            // count, for example 0.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.KickedMessage.replace("%amount%",String.valueOf(kicked))));

            return true;
        }

        if(args[0].equalsIgnoreCase("set")){
            if(sender instanceof Player){
                Player player = (Player)sender;

                if(!player.hasPermission("kickoutfromregion.set")){
                    if(KickOutFromRegion.NoPermsMessage.equals("")){
                        return false;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.NoPermsMessage));
                    return false;
                }

                // Stores the player's current world name and coordinates. setConfig saves
                // config.yml and reloads the static fields, so the next kick uses the new target
                // at once.
                KickOutFromRegion.setConfig(player.getWorld().getName(),player.getLocation().getX(),player.getLocation().getY(),player.getLocation().getZ(),player.getLocation().getYaw(),player.getLocation().getPitch());
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',KickOutFromRegion.TeleportPositionSetMessage));
                return true;
            }else{
                // Non-player senders have no location to store, so set is refused for them.
                sender.sendMessage(ChatColor.RED+"You need to be a Player to run this command.");
                return false;
            }
        }

        // Any unrecognised first argument falls through to the help page.
        helpPage(sender);

        return false;
    }

    /**
     * Sends a fixed command list; these lines are hard-coded and not read from config.yml.
     */
    public void helpPage(CommandSender sender){
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&a&lKickOutFromRegion      &fAuthor:&7 ExampleDev"));
        // The empty string produces a blank spacer line between the header and the commands.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',""));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f/kickregion        &7- View the commands you can use"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f/kickregion set     &7- Set the teleport Position"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f/kickregion kick <world> <regionid> &7- Kick Players in the specific position"));
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&f/kickregion reload &7- Reload the configuration of the plugin"));
    }

}
