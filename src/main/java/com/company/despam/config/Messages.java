/*
 * Writes and reads the plugin's YAML message file at plugins/AdminGUI/messages.yml. createconfig
 * loads whatever file is there and registers a default text for GUI titles, button names and chat
 * messages. It then saves, which fills in missing keys and leaves values already in the file as
 * they are. getConfig and saveConfig each load their own fresh copy from the same path, so no
 * state is kept between calls. createconfig should run before getConfig is used, or keys absent
 * from the file read back as null.
 */
package com.company.despam.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds only static methods and no fields; each method builds the File from the same relative
 * path, which Java resolves against the server process's working directory.
 */
public class Messages {

    /**
     * Safe to repeat on every startup: copyDefaults adds only keys that are missing, so edited
     * messages survive, and a key already in the file is not reset even if its default text here
     * changes.
     */
    public static void createconfig() {
        File file = new File("plugins/AdminGUI/messages.yml");
        // Loading a file that does not exist yields an empty configuration rather than an error,
        // so this also works on the first run.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        // A failed create is only printed; the method still goes on to add the defaults and
        // attempt the save, whose own failure is printed the same way.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Strings keep & colour codes and placeholders such as {0}, {1} and {2} literally;
        // whatever reads a string must substitute them, as the ad command does with {0} and & for
        // its Permissions message.
        cfg.addDefault("Prefix", "&8[/] &aAdminGUI &8[/] ");
        cfg.addDefault("Permissions", "{0} &cyou dont have permissions to use this command.");
        // Not every default is text: this key holds a boolean, which the saved YAML writes as true
        // rather than as a quoted string.
        cfg.addDefault("CheckForUpdate", true);


        //Section0
        cfg.addDefault("Section0.title", "&7Section 0: fast travel");
        // Section0 is the fast-travel page; slot1 to slot5 default to the names of Sections 1 to
        // 5, and NoPage is the text for when no earlier page exists.
        cfg.addDefault("Section0.skullname", "&6next page");
        cfg.addDefault("Section0.NoPage", "&cThere is not previous page");
        cfg.addDefault("Section0.slot1", "&aSection 1");
        cfg.addDefault("Section0.slot2", "&aSection 2");
        cfg.addDefault("Section0.slot3", "&aSection 3");
        cfg.addDefault("Section0.slot4", "&aSection 4");
        cfg.addDefault("Section0.slot5", "&aSection 5");

        //Section1
        cfg.addDefault("Section1.title", "&7Section 1: gamemode");
        cfg.addDefault("Section1.skullname", "&6Next page");
        cfg.addDefault("Section1.survival", "&9&lgamemode survival");
        cfg.addDefault("Section1.survivalMSG", "{0} &7your game mode has been updated.");
        cfg.addDefault("Section1.survivalPERMS", "{0} &cYou don't have permissions to change your game mode.");
        // Registering Section1.survival a second time replaces the earlier default with the same
        // text, so the saved file still holds one entry.
        cfg.addDefault("Section1.survival", "&9&lgamemode survival");
        cfg.addDefault("Section1.creative", "&a&lgamemode creative");
        cfg.addDefault("Section1.creativeMSG", "{0} &7your game mode has been updated.");
        cfg.addDefault("Section1.creativePERMS", "{0} &cYou don't have permissions to change your game mode.");
        cfg.addDefault("Section1.adventure", "&6&lgamemode adventure");
        cfg.addDefault("Section1.adventureMSG", "{0} &7your game mode has been updated.");
        cfg.addDefault("Section1.adventurePERMS", "{0} &cYou don't have permissions to change your game mode.");
        cfg.addDefault("Section1.spectator", "&d&lgamemode Spectator");
        cfg.addDefault("Section1.spectatorMSG", "{0} &7your game mode has been updated.");
        cfg.addDefault("Section1.spectatorPERMS", "{0} &cYou don't have permissions to change your game mode.");
        cfg.addDefault("Section1.RandomName", "&aClick for random gamemode");
        cfg.addDefault("Section1.randomPERMS", "{0} &cYou don't have permissions to use random feature.");
        // random1 to random4 share one text, where {1} is the gamemode that was picked; each
        // outcome has its own key and can be reworded separately.
        cfg.addDefault("Section1.random1", "{0} &7The plugin has choosen &a{1} &7gamemode as random!");
        cfg.addDefault("Section1.random2", "{0} &7The plugin has choosen &a{1} &7gamemode as random!");
        cfg.addDefault("Section1.random3", "{0} &7The plugin has choosen &a{1} &7gamemode as random!");
        cfg.addDefault("Section1.random4", "{0} &7The plugin has choosen &a{1} &7gamemode as random!");
        cfg.addDefault("Section1.previous", "&6previous page");
        // Placeholder numbering here does not follow line order: skulllore1 reads {1} and
        // skulllore2 reads {0}, so each placeholder must stay in the string it came with.
        cfg.addDefault("Section1.skull", "&a{0}");
        cfg.addDefault("Section1.skulllore1", "&7Your Gamemode: &a{1}");
        cfg.addDefault("Section1.skulllore2", "&7is Op: &c{0}");

        //Section2
        cfg.addDefault("Section2.title", "&7Section 2: weather - time");
        // Section2 groups weather and time; skullname1 and skullname2 are its next and previous
        // page buttons, the same pattern Sections 3 to 5 use.
        cfg.addDefault("Section2.skullname1", "&6next page");
        cfg.addDefault("Section2.skullname2", "&6previous page");
        cfg.addDefault("Section2.storm", "&a&lStrom");
        cfg.addDefault("Section2.sun", "&6&lSun");
        cfg.addDefault("Section2.night", "&3&lNight");
        cfg.addDefault("Section2.day", "&f&lDay");
        cfg.addDefault("Section2.earth", "&b&lEarth information");
        // The Earth lore lines use {1} to {3} for name, seed and max height, and none of them uses
        // {0}.
        cfg.addDefault("Section2.lore1", "&7Earth name: &a{1}");
        cfg.addDefault("Section2.lore2", "&7Earth seed: &a{2}");
        cfg.addDefault("Section2.lore3", "&7Earth max height: &a{3}");
        cfg.addDefault("Section2.randomName", "&aClick for random time - weather");
        cfg.addDefault("Section2.randomPERMS", "{0} &cYou don't have permissions to use random feature");
        // These four mix & codes with literal § codes; an & to § replacement leaves the § ones as
        // they are, so both kinds display as colours.
        cfg.addDefault("Section2.random1", "{0} &7set time to §aday §7and weather to §atrue §7as random");
        cfg.addDefault("Section2.random2", "{0} &7set time to §anight §7and weather to §atrue §7as random");
        cfg.addDefault("Section2.random3", "{0} &7set time to §aday §7and weather to §afalse §7as random");
        cfg.addDefault("Section2.random4", "{0} &7set time to §anight §7and weather to §afalse §7as random");
        cfg.addDefault("Section2.stormon", "{0} &7set weather to &astorm&7.");
        cfg.addDefault("Section2.stormonPERMS", "{0} &cyou dont have permissions to change the weather.");
        cfg.addDefault("Section2.stormoff", "{0} &7set weather to &asun&7.");
        cfg.addDefault("Section2.stormoffPERMS", "{0} &cyou dont have permissions to change the weather.");
        cfg.addDefault("Section2.nightMSG", "{0} &7set day to &anight&7.");
        cfg.addDefault("Section2.nightPERMS", "{0} &cyou dont have permissions to change the time.");
        cfg.addDefault("Section2.dayMSG", "{0} &7set day to &asun&7.");
        cfg.addDefault("Section2.dayPERMS", "{0} &cyou dont have permissions to change the time.");

        //Section3
        cfg.addDefault("Section3.title", "&7Section 3: difficulty");
        cfg.addDefault("Section3.skullname1", "&6next page");
        cfg.addDefault("Section3.skullname2", "&6previous page");
        cfg.addDefault("Section3.peaceful", "&a&lPeaceful");
        cfg.addDefault("Section3.easy", "&6&lEasy");
        cfg.addDefault("Section3.normal", "&e&lNormal");
        cfg.addDefault("Section3.hard", "&4&lHard");
        cfg.addDefault("Section3.random", "&aClick for random difficulty");
        cfg.addDefault("Section3.peacefulMSG", "{0} &7set the difficulty to &aPeaceful&7.");
        cfg.addDefault("Section3.peacefulPERMS", "{0} &cyou don't have permissions to change the difficulty.");
        cfg.addDefault("Section3.easyMSG", "{0} &7set the difficulty to &aEasy&7.");
        cfg.addDefault("Section3.easyPERMS", "{0} &cyou don't have permissions to change the difficulty.");
        cfg.addDefault("Section3.normalMSG", "{0} &7set the difficulty to &aNormal&7.");
        cfg.addDefault("Section3.normalPERMS", "{0} &cyou don't have permissions to change the difficulty.");
        cfg.addDefault("Section3.hardMSG", "{0} &7set the difficulty to &aHard&7.");
        cfg.addDefault("Section3.hardPERMS", "{0} &cyou don't have permissions to change the difficulty.");
        cfg.addDefault("Section3.random1", "{0} &7set the difficulty to &aPeaceful&7 as random.");
        cfg.addDefault("Section3.random2", "{0} &7set the difficulty to &aEasy&7 as random.");
        cfg.addDefault("Section3.random3", "{0} &7set the difficulty to &aNormal&7 as random.");
        cfg.addDefault("Section3.random4", "{0} &7set the difficulty to &aHard&7 as random.");
        cfg.addDefault("Section3.randomPERMS", "{0} &cyou don't have permissions to use random feature.");
        // information shows the current difficulty through {0}, unlike the change messages above,
        // where {0} opens the line.
        cfg.addDefault("Section3.information", "&7Current difficulty: &a{0}");

        //Section4
        cfg.addDefault("Section4.skullname1", "&6Next page");
        cfg.addDefault("Section4.skullname2", "&6previous page");
        cfg.addDefault("Section4.on", "&fWhitelist &8[/] &aOn");
        cfg.addDefault("Section4.off", "&fWhitelist &8[/] &cOff");
        cfg.addDefault("Section4.list", "&6White list");
        cfg.addDefault("Section4.title", "&7Section 4: Whitelist players");
        cfg.addDefault("Section4.status", "&3information");
        cfg.addDefault("Section4.statuslore1", "&7Whitelist status: &a{1}");
        cfg.addDefault("Section4.statuslore2", "&7Whitelist players: &a{0}");
        cfg.addDefault("Section4.offMSG", "{0} &7turing &aoff &7the whitelist.");
        cfg.addDefault("Section4.offPERMS", "{0} &cyou don't have permissions to turn off the whitelist.");
        cfg.addDefault("Section4.onPERMS", "{0} &cyou don't have permissions to turn on the whitelist.");
        cfg.addDefault("Section4.onMSG", "{0} &7turing &aon &7the whitelist.");
        cfg.addDefault("Section4.ListPERMS", "{0} &cyou don't have permissions to view white list.");
        cfg.addDefault("Section4.add", "&aAdd");
        // addMSG and removeMSG prompt for a chat reply in which the word cancel aborts, and cancel
        // holds the confirmation shown when that happens.
        cfg.addDefault("Section4.addMSG", "{0} &7write &acancel &7to cancel this operation.");
        cfg.addDefault("Section4.addPERMS", "{0} &cyou don't have permissions to add a player to the list.");
        cfg.addDefault("Section4.NotAPlayer", "{0} &cThis is not a valid player!");
        cfg.addDefault("Section4.added", "{0} &7Successfully added &a{1} &7to the whitelist");
        cfg.addDefault("Section4.cancel", "{0} &7Successfully &acanceled &7the operation");
        cfg.addDefault("Section4.remove", "&cRemove");
        cfg.addDefault("Section4.removeMSG", "{0} &7write &acancel &7to cancel this operation.");
        cfg.addDefault("Section4.removePERMS", "{0} &cyou don't have permissions to remove a player from the list.");
        cfg.addDefault("Section4.removed", "{0} &7Successfully remove &a{1} &7from the list.");
        cfg.addDefault("Section4.alreadyonlist", "{0} &7The player &a{1} &7already whitelisted.");
        cfg.addDefault("Section4.notonlist", "{0} &7The player &a{1} &7is not whitelisted.");


        // Whitelist keys sit at the top level rather than under Section4; playercolor colours the
        // player name passed as {0}, and online and offline are status lines.
        cfg.addDefault("Whitelist.title", "&7information");
        cfg.addDefault("Whitelist.playercolor", "&4{0}");
        cfg.addDefault("Whitelist.online", "&7Status: &aOnline");
        cfg.addDefault("Whitelist.offline", "&7Status: &cOffline");

        //Section5
        cfg.addDefault("Section5.title", "&7Section 5: Player Punishment");
        cfg.addDefault("Section5.canceled", "{0} &7Successfully &acanceled &7this operation.");
        // Section5 is the last page, so skullname1 defaults to text saying there is no next page.
        cfg.addDefault("Section5.skullname1", "&6There is not next page");
        cfg.addDefault("Section5.skullname2", "&6previous page");
        cfg.addDefault("Section5.BanTitle", "&4Ban Player");
        cfg.addDefault("Section5.permissions", "{0} &7you don't have &apermission &7to punish the players!");
        cfg.addDefault("Section5.KickTitle", "&cKick Player");
        cfg.addDefault("Section5.WarnTitle", "&bWarn Player");
        cfg.addDefault("Section5.UnbanTitle", "&aUnBan Player");
        cfg.addDefault("Section5.KickAllTitle", "&6Kick All");
        cfg.addDefault("Section5.Ban", "{0} &7put a specify player name to start banning him or write '&acancel&7'.");
        cfg.addDefault("Section5.Warn", "{0} &7put a specify player name to start warning him or write '&acancel&7'.");
        cfg.addDefault("Section5.Kick", "{0} &7put a specify player name to start kicking him or write '&acancel&7'.");
        cfg.addDefault("Section5.UnBan", "{0} &7put a specify player name to start unbanning him or write '&acancel&7'.");
        // KickAll asks for the word yes to confirm and cancel to abort, as its own text says.
        cfg.addDefault("Section5.KickAll", "{0} &7are you sure? write '&ayes&7' if you want, write '&acancel&7' if not.");
        cfg.addDefault("Section5.reason", "{0} &7put a specify reason or write '&acancel&7'.");
        // The Done messages put the target in {1} and the reason in {2}, while Donekickall, having
        // no single target, puts the reason in {1}.
        cfg.addDefault("Section5.DoneWarn", "{0} &7Successfully warned §a{1} §7Reason §a{2}.");
        cfg.addDefault("Section5.DoneBan", "{0} &7Successfully banned §a{1},&7 Ban reason &a{2}.");
        cfg.addDefault("Section5.unbanned", "{0} &7Successfully unbanned §a{1}&7.");
        cfg.addDefault("Section5.DoneKick", "{0} &7Successfully kick &a{1} from the server, kick reason §a{2}&7.");
        cfg.addDefault("Section5.Donekickall", "{0} &7Successfully kick all people from the server, kick reason §a{1}&7.");
        cfg.addDefault("Section5.Offline", "{0} &7The target that you are trying to punish if offline.");


        // Without this, addDefault values stay in memory only and save would not write them to the
        // file.
        cfg.options().copyDefaults(true);

        try {
            // Saving rewrites the whole file from cfg, which now holds the file's earlier values
            // plus every missing default.
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the file from disk on every call and returns a new object, so edits to messages.yml
     * show up without a restart, while changes made to the returned object stay in memory unless
     * the caller saves that object itself.
     */
    public static FileConfiguration getConfig() {
        File file = new File("plugins/AdminGUI/messages.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        return cfg;

    }


    /**
     * Loads a fresh copy and writes it straight back, so the only change on disk is the
     * re-serialisation; edits held in an object from getConfig are not part of it.
     */
    public static void saveConfig() {
        File file = new File("plugins/AdminGUI/messages.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
