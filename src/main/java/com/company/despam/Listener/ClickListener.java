/*
 * Turns clicks in a chain of admin menus into server actions: game mode, weather and time,
 * difficulty, and the whitelist. Each handler receives every inventory click, recognizes its own
 * menu by comparing the inventory name with a configured title after & codes become §, and cancels
 * the click so the icons act only as buttons. Most action slots are gated by a permission; on
 * success the change is applied, a configured message is sent with {0} replaced by the prefix from
 * AdminGUI, and the menu closes, while a denied click sends the matching PERMS message and also
 * closes. Slots 45 and 53 move back and forward between menus through Handle without permission
 * checks, and the Section0 menu jumps straight to each one. Two static maps record which players
 * asked to add or remove whitelist entries.
 */
package com.company.despam.Listener;

import com.company.despam.AdminGUI;
import com.company.despam.config.Messages;
import com.company.despam.handle.Handle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ClickListener implements Listener {
        /**
         * Keyed by player name with a null value; Section4 slot 21 only ever puts the key, so its
         * presence is the only information stored. The map is static and shared by every instance
         * of this listener, and synchronized, as chat reads it on other threads than the server's.
         */
        public static Map<String, Player> add = Collections.synchronizedMap(new HashMap<>());
        /**
         * Filled the same way as add, but by Section4 slot 23; again only the key, the clicker's
         * name, carries information.
         */
        public static Map<String, Player> remove = Collections.synchronizedMap(new HashMap<>());
        private AdminGUI adminGUI;
        public ClickListener(AdminGUI adminGUI){
                this.adminGUI = adminGUI;
        }
        /**
         * Game mode menu. Slots 10, 12, 14 and 16 set survival, creative, adventure and spectator,
         * and slot 31 picks one of those four at random.
         */
        @EventHandler
        public void onSec1(InventoryClickEvent e) {
            Player p = (Player) e.getWhoClicked();
        // The match is exact string equality on the converted title, so it must equal the name of
        // the clicked inventory character for character; if two section titles were configured the
        // same, every matching handler would act on one click.
        if (e.getInventory().getName().equals(Messages.getConfig().getString("Section1.title").replace("&", "§"))) {
            // Cancelling runs before any slot check, so every slot of the menu is locked, empty
            // ones included, even for players lacking every permission.
            e.setCancelled(true);
            if (e.getSlot() == 31) {
                if (p.hasPermission("AdminGUI.Section1.random")) {
                    Random ran = new Random();
                    // nextInt(4) returns 0 to 3, so i is 1 to 4 and each case is equally likely;
                    // for example a draw of 2 gives i = 3 and survival mode.
                    int i = ran.nextInt(4) + 1;
                    switch (i) {
                        case 1:
                            p.setGameMode(GameMode.SPECTATOR);
                            // {1} is filled with the mode just set, lower-cased, so CREATIVE
                            // appears as creative. Here {0} is inserted after & is converted, so &
                            // codes inside the prefix stay as typed, unlike this menu's fixed
                            // buttons where {0} goes in first and is converted with the rest.
                            p.sendMessage(Messages.getConfig().getString("Section1.random1")
                                    .replace("{1}", p.getGameMode().name().toLowerCase()).replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 2:
                            p.setGameMode(GameMode.CREATIVE);
                            p.sendMessage(Messages.getConfig().getString("Section1.random2")
                                    .replace("{1}",  p.getGameMode().name().toLowerCase()).replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 3:
                            p.setGameMode(GameMode.SURVIVAL);
                            p.sendMessage(Messages.getConfig().getString("Section1.random3")
                                    .replace("{1}", p.getGameMode().name().toLowerCase()).replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 4:
                            p.setGameMode(GameMode.ADVENTURE);
                            p.sendMessage(Messages.getConfig().getString("Section1.random4")
                                    .replace("{1}", p.getGameMode().name().toLowerCase()).replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                    }
                    // Closing sits after the switch, so the menu shuts once whichever mode was
                    // drawn.
                    p.closeInventory();
                }else{
                    // Without the permission the game mode is left as it was, but the menu still
                    // closes, the same as on success.
                    p.sendMessage(Messages.getConfig().getString("Section1.randomPERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                p.closeInventory();
                }
            }
            // Each fixed-mode button follows one pattern: permission check, set the mode, send its
            // message and close; only the order of closing and messaging differs between buttons,
            // which has no effect on the result.
            if (e.getSlot() == 10) {
                if (p.hasPermission("AdminGUI.Section1.survival")) {
                    p.setGameMode(GameMode.SURVIVAL);
                    p.sendMessage(Messages.getConfig().getString("Section1.survivalMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section1.survivalPERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                }
            }
            if (e.getSlot() == 12) {
                if (p.hasPermission("AdminGUI.Section1.creative")) {
                    p.setGameMode(GameMode.CREATIVE);
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section1.creativeMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section1.creativePERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                }
            }
            if(e.getSlot() == 14) {
                if (p.hasPermission("AdminGUI.Section1.adventure")) {
                    p.setGameMode(GameMode.ADVENTURE);
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section1.adventureMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section1.adventurePERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                }
            }
            if(e.getSlot() ==16){
                if(p.hasPermission("AdminGUI.Section1.spectator")){
                p.setGameMode(GameMode.SPECTATOR);
                p.closeInventory();
                p.sendMessage(Messages.getConfig().getString("Section1.spectatorMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));

            }else{
                p.sendMessage(Messages.getConfig().getString("Section1.spectatorPERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                p.closeInventory();
                }
            }
            // Forward to the weather and time menu; no permission is needed and this menu is not
            // closed here, so opening the next one is left entirely to Handle.
            if(e.getSlot() ==53){
                Handle.openSec2(p);
            }
            // Back to the main menu, also without a permission check.
            if(e.getSlot() ==45){
                Handle.openSection0(p);
            }
        }
    }

    /**
     * Weather and time menu. Every change applies only to the world the clicker is standing in,
     * not to the server's other worlds.
     */
    @EventHandler
    public void onSec2(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        if(e.getInventory().getName().equals(Messages.getConfig().getString("Section2.title").replace("&", "§"))){
            e.setCancelled(true);
            if(e.getSlot() == 31){
                if(p.hasPermission("AdminGUI.Section2.random")){
                    Random ran = new Random();
                    World world = p.getWorld();
                    // The four cases cover every pairing of the two times used in this menu with
                    // storm on or off: 1 gives 1500 with storm, 2 gives 15000 with storm, 3 gives
                    // 1500 clear and 4 gives 15000 clear.
                    int i = ran.nextInt(4) + 1;
                    switch(i){
                        case 1:
                            // 1500 and 15000 are the same values the day button at slot 14 and the
                            // night button at slot 16 set, so a random result always matches one
                            // of those buttons.
                            world.setTime(1500);
                            world.setStorm(true);
                            p.sendMessage(Messages.getConfig().getString("Section2.random1").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 2:
                            world.setTime(15000);
                            world.setStorm(true);
                            p.sendMessage(Messages.getConfig().getString("Section2.random2").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 3:
                            world.setTime(1500);
                            world.setStorm(false);
                            p.sendMessage(Messages.getConfig().getString("Section2.random3").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 4:
                            world.setTime(15000);
                            world.setStorm(false);
                            p.sendMessage(Messages.getConfig().getString("Section2.random4").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                    }
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section2.randomPERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                }
            }
            // Back to the game mode menu. This check runs before the world is fetched below, but
            // it does not use the world.
            if(e.getSlot() == 45){
                Handle.openSection1(p);
            }
            // Fetched once for the four fixed buttons that follow; the random branch above takes
            // the same world into its own local.
            World world = p.getWorld();
            // Slots 10 and 12 only call setStorm with true or false and leave the time alone,
            // while slots 14 and 16 change only the time and leave the weather alone.
            if(e.getSlot() ==10){
                if(p.hasPermission("AdminGUI.Section2.stormon")){
                    world.setStorm(true);
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.stormon").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }else{
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.stormonPERMS").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));
                }
            }
            if(e.getSlot() ==12){
                if(p.hasPermission("AdminGUI.Section2.stormoff")){
                    world.setStorm(false);
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.stormoff").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }else{
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.stormoffPERMS").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));
                }
            }
            if(e.getSlot() == 14){
                if(p.hasPermission("AdminGUI.Section2.day")){
                    world.setTime(1500);
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.dayMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }else{
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.dayPERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }
            }
            if(e.getSlot() == 16){
                if(p.hasPermission("AdminGUI.Section2.night")){
                    world.setTime(15000);
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.nightMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }else{
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section2.nightPERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }
            }
            // Forward to the difficulty menu, with no permission check.
            if(e.getSlot() ==53){
                Handle.openSec3(p);
            }
        }
    }

    /**
     * Difficulty menu. Slots 10, 12, 14 and 16 set peaceful, easy, normal and hard on the
     * clicker's world, and slot 31 picks one of those at random.
     */
    @EventHandler
    public void onSec3(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        if(e.getInventory().getName().equals(Messages.getConfig().getString("Section3.title").replace("&", "§"))){
            e.setCancelled(true);
            World world = p.getWorld();
            if(e.getSlot() == 10){
                if(p.hasPermission("AdminGUI.Section3.peaceful")){
                    world.setDifficulty(Difficulty.PEACEFUL);
                    // Throughout this menu & is converted before {0} is inserted, so any & codes
                    // in the prefix reach the player unconverted.
                    p.sendMessage(Messages.getConfig().getString("Section3.peacefulMSG").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section3.peacefulPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }
            }
            if(e.getSlot() == 12){
                if(p.hasPermission("AdminGUI.Section3.easy")){
                    world.setDifficulty(Difficulty.EASY);
                    p.sendMessage(Messages.getConfig().getString("Section3.easyMSG").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section3.easyPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }
            }
            if(e.getSlot() ==14){
                if(p.hasPermission("AdminGUI.Section3.normal")){
                    world.setDifficulty(Difficulty.NORMAL);
                    p.sendMessage(Messages.getConfig().getString("Section3.normalMSG").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section3.normalPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }
            }
            if(e.getSlot() == 16){
                if(p.hasPermission("AdminGUI.Section3.hard")){
                    world.setDifficulty(Difficulty.HARD);
                    p.sendMessage(Messages.getConfig().getString("Section3.hardMSG").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section3.hardPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }
            }
            if(e.getSlot() == 31){
                if(p.hasPermission("AdminGUI.Section3.random")){
                    Random ran = new Random();
                    // i from 1 to 4 maps in order onto PEACEFUL, EASY, NORMAL and HARD, the same
                    // order as slots 10 to 16. These messages fill no placeholder with the chosen
                    // difficulty, so each of random1 to random4 has to name its own difficulty in
                    // its text.
                    int i = ran.nextInt(4) + 1;
                    switch (i){
                        case 1:
                            world.setDifficulty(Difficulty.PEACEFUL);
                            p.sendMessage(Messages.getConfig().getString("Section3.random1").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 2:
                            world.setDifficulty(Difficulty.EASY);
                            p.sendMessage(Messages.getConfig().getString("Section3.random2").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 3:
                            world.setDifficulty(Difficulty.NORMAL);
                            p.sendMessage(Messages.getConfig().getString("Section3.random3").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                        case 4:
                            world.setDifficulty(Difficulty.HARD);
                            p.sendMessage(Messages.getConfig().getString("Section3.random4").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                            break;
                    }
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section3.randomPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }
            }
            // Forward to the whitelist menu here, and back to the weather and time menu at slot
            // 45, both without a permission check.
            if(e.getSlot() == 53){
                Handle.openSec4(p);
            }
            if(e.getSlot() ==45){
                Handle.openSec2(p);
            }
        }

    }
    /**
     * Whitelist menu. Slots 11 and 15 switch the whitelist off and on, 13 opens the read-only
     * listing, and 21 and 23 only record the clicker in add or remove; none of these buttons
     * changes the entries on the list.
     */
    @EventHandler
    public void onSec4(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        if(e.getInventory().getName().equals(Messages.getConfig().getString("Section4.title").replace("&", "§"))){
            e.setCancelled(true);

            if(e.getSlot() == 45){
               Handle.openSec3(p);
           }
           if(e.getSlot() == 11){
               if(p.hasPermission("AdminGUI.Section4.off")){
                   // Bukkit.setWhitelist acts on the whole server rather than on the clicker's
                   // world, unlike the world changes made in the weather and difficulty menus.
                   Bukkit.setWhitelist(false);
                   p.sendMessage(Messages.getConfig().getString("Section4.offMSG").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                   p.closeInventory();
               }else{
                   p.sendMessage(Messages.getConfig().getString("Section4.offPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                   p.closeInventory();
               }
           }
           if(e.getSlot() == 13){
               // Unlike the other buttons, the menu is not closed when the permission check
               // passes; it stays open for Handle.openWhitelist.
               if(p.hasPermission("AdminGUI.Section4.list")){
                   Handle.openWhitelist(p);
               }else{
                   p.sendMessage(Messages.getConfig().getString("Section4.ListPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                   p.closeInventory();
               }
           }
            if(e.getSlot() == 15){
                if(p.hasPermission("AdminGUI.Section4.on")){
                    Bukkit.setWhitelist(true);
                    p.sendMessage(Messages.getConfig().getString("Section4.onMSG").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section4.onPERMS").replace("&","§").replace("{0}", AdminGUI.getPrefix()));
                    p.closeInventory();
                }
            }
            if(e.getSlot() == 21){
                if(p.hasPermission("AdminGUI.Section4.add")){
                    // Keyed by name, so a second click leaves a single entry. Nothing here removes
                    // the name from add, so it stays in the map until other code takes it out.
                    add.put(p.getName(), null);
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section4.addMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));

                }else{
                    p.closeInventory();
                    p.sendMessage(Messages.getConfig().getString("Section4.addPERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                }
            }
            if(e.getSlot() == 23){
                if(p.hasPermission("AdminGUI.Section4.remove")){
                    // Same as slot 21 but into remove; neither click clears the other map, so a
                    // player can sit in both at once.
                    remove.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section4.removeMSG").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                }else{
                    p.sendMessage(Messages.getConfig().getString("Section4.removePERMS").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                }
            }
            // Forward to the fifth menu; like the other navigation slots it needs no permission.
            if(e.getSlot()== 53){
                Handle.openSection5(p);
            }
        }
    }
    /**
     * Listing view opened from Section4 slot 13. Every click in it is cancelled, and no slot
     * triggers an action.
     */
    @EventHandler
    public void onList(InventoryClickEvent e){
        if(e.getInventory().getName().equals(Messages.getConfig().getString("Whitelist.title").replace("&", "§"))){
            e.setCancelled(true);
        }
    }
    /**
     * Main menu. Slots 10 to 14 open the five menus in order, and slot 53 also opens the game mode
     * menu. No slot here checks a permission, because each action is checked inside its own menu.
     */
    @EventHandler
    public void onSec0(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        if(e.getInventory().getName().equals(Messages.getConfig().getString("Section0.title").replace("&", "§"))){
            e.setCancelled(true);
        // Each slot opens exactly one menu; other slots are locked by the cancel above and do
        // nothing.
        if(e.getSlot() ==10){
            Handle.openSection1(p);
        }
        if(e.getSlot() ==11){
            Handle.openSec2(p);
        }
        if(e.getSlot() ==12){
            Handle.openSec3(p);
        }
        if(e.getSlot() ==13){
            Handle.openSec4(p);
        }
        if (e.getSlot() ==14){
            Handle.openSection5(p);
        }
        if(e.getSlot() == 53){
            Handle.openSection1(p);
        }
        }
    }

}
