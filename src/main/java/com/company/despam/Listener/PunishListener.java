/*
 * Handles clicks in a punishment menu and the chat dialogues those clicks start. A click puts the
 * staff member's name into a pending map, and that player's later chat lines are hidden and read
 * as a target name, a reason, or both. Kick, warn and ban take two lines, target then reason, and
 * move from the first-stage map to the confirm map 20 ticks after the target line. Unban takes
 * only a name, and kick-all only a reason. Bans, unbans, kicks and config writes go through the
 * scheduler to the server thread, and bans are stored under Banned.<name> with reason and
 * bannedBy, which the login handler reads back.
 */
package com.company.despam.Listener;

import com.company.despam.AdminGUI;
import com.company.despam.config.Messages;
import com.company.despam.handle.Handle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Every chat handler below receives every chat event, and each acts only when the sender's name is
 * in one of its own pending maps. All of them share targets and reasons, which are keyed by the
 * staff member's name.
 */
public class PunishListener implements Listener {

    // Each punishment is a chat dialogue: the first message names the target, the second gives the reason.
    // Chat arrives on other threads than the server's, so the maps are synchronized, and the target
    // and the reason are kept per staff member's name.
    Map<String, Player> kickReasonPending = Collections.synchronizedMap(new HashMap<>());
    /**
     * Only the keys matter: every put stores null, so containsKey is the test and the Player
     * values are never read.
     */
    Map<String, Player> kickConfirmPending = Collections.synchronizedMap(new HashMap<>());
    Map<String, Player> unbanPending = Collections.synchronizedMap(new HashMap<>());

    Map<String, Player> warnReasonPending = Collections.synchronizedMap(new HashMap<>());
    Map<String, Player> warnConfirmPending = Collections.synchronizedMap(new HashMap<>());

    Map<String, Player> banReasonPending = Collections.synchronizedMap(new HashMap<>());
    Map<String, Player> banConfirmPending = Collections.synchronizedMap(new HashMap<>());

    Map<String, Player> kickAllPending = Collections.synchronizedMap(new HashMap<>());

    /**
     * Maps the staff name to the target name exactly as typed in chat. The name is resolved with
     * Bukkit.getPlayer only once the reason line arrives.
     */
    Map<String, String> targets = Collections.synchronizedMap(new HashMap<>());
    /**
     * Maps the staff name to the reason typed in the confirm stage, or to the whole line for
     * kick-all. The message placeholders read it back from here.
     */
    Map<String, String> reasons = Collections.synchronizedMap(new HashMap<>());

    public AdminGUI gui;


    public PunishListener(AdminGUI gui) {
        this.gui = gui;
    }

    /**
     * Only clicks in the punishment menu are handled, recognised by its configured title after &
     * codes become §. Every such click is cancelled before the slot is checked, so no item can be
     * taken out.
     */
    @EventHandler
    public void onPunish(InventoryClickEvent e) {

        Player p = (Player) e.getWhoClicked();
        if (e.getInventory().getName().equals(Messages.getConfig().getString("Section5.title").replace("&", "§"))) {
            e.setCancelled(true);

            // Slot 14 starts a ban, and 10 (warn), 12 (kick), 16 (unban) and 31 (kick-all) follow
            // the same pattern with their own permission and prompt. Slot 45 calls Handle.openSec4
            // with no permission check.
            if (e.getSlot() == 14) {
                if (p.hasPermission("AdminGUI.punish.ban")) {
                    // Clearing old entries stops a dialogue left unfinished earlier from carrying
                    // its target or reason into this one.
                    targets.remove(p.getName());
                    reasons.remove(p.getName());
                    banReasonPending.put(p.getName(), null);
                    // {0} is replaced before &, so & codes inside the prefix are converted as
                    // well; the permission message below does the two replacements in the opposite
                    // order.
                    p.sendMessage(Messages.getConfig().getString("Section5.Ban").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));

            }
            if (e.getSlot() == 10) {
                if (p.hasPermission("AdminGUI.punish.warn")) {
                    targets.remove(p.getName());
                    reasons.remove(p.getName());
                    warnReasonPending.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section5.Warn").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));






            }
            if (e.getSlot() == 12) {
                if (p.hasPermission("AdminGUI.punish.kick")) {
                    targets.remove(p.getName());
                    reasons.remove(p.getName());
                    kickReasonPending.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section5.Kick").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));





            }
            if (e.getSlot() == 16) {
                if (p.hasPermission("AdminGUI.punish.unban")) {
                    targets.remove(p.getName());
                    reasons.remove(p.getName());
                    unbanPending.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section5.UnBan").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));






            }
            if (e.getSlot() == 31) {
                if (p.hasPermission("AdminGUI.punish.KickAll")) {
                    targets.remove(p.getName());
                    reasons.remove(p.getName());
                    kickAllPending.put(p.getName(), null);
                    // Kick-all sends the reason prompt at once because its only chat line is the
                    // reason.
                    p.sendMessage(Messages.getConfig().getString("Section5.reason").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));





            }
            if (e.getSlot() == 45) {
                Handle.openSec4(p);
            }
        }

    }

    /**
     * A two-stage kick: the first line after the click is stored as the target name, the next as
     * the reason, and the kick itself runs on the server thread. Typing cancel in any letter case
     * at either stage ends the dialogue.
     */
    @EventHandler
    public void onKick(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (kickReasonPending.containsKey(p.getName())) {
            if (e.getMessage().equalsIgnoreCase("cancel")) {
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                kickReasonPending.remove(p.getName());
                return;
            }
            // The line is cancelled so the typed name never shows in public chat.
            e.setCancelled(true);
            p.sendMessage(Messages.getConfig().getString("Section5.reason").replace("{0}",AdminGUI.getPrefix()).replace("&","§"));
            targets.put(p.getName(), e.getMessage());

            // The move to the confirm stage waits 20 ticks. Until it happens the name is only in
            // kickReasonPending, so the confirm check below does not take this same target line as
            // the reason. For example, typing Steve stores Steve as the target, and only a line
            // sent after this task has run reaches the confirm branch.
            new BukkitRunnable() {
                @Override
                public void run() {
                    kickConfirmPending.put(p.getName(), null);
                    kickReasonPending.remove(p.getName());
                }
            }.runTaskLater(AdminGUI.getInstance(), 20);
        }

        // Second stage: this line is the reason.
        if (kickConfirmPending.containsKey(p.getName())) {
            if (e.getMessage().equalsIgnoreCase("cancel")) {
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                kickConfirmPending.remove(p.getName());
                return;
            }
            e.setCancelled(true);
            reasons.put(p.getName(), e.getMessage());
            // The name typed earlier is resolved only now; Bukkit.getPlayer searches online
            // players, so a target who is not online ends the dialogue with the Offline message.
            Player target = Bukkit.getPlayer(targets.get(p.getName()));
            if (target == null) {
                p.sendMessage(Messages.getConfig().getString("Section5.Offline").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(p.getName())).replace("&","§"));
                kickConfirmPending.remove(p.getName());
                return;
            }

                // The kick is skipped if the staff member left the confirm stage, for instance by
                // typing cancel, before this task ran. The DoneKick line is sent either way.
                Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        p.sendMessage(Messages.getConfig().getString("Section5.DoneKick").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(p.getName())).replace("{2}",reasons.get(p.getName())).replace("&","§"));
                        if(kickConfirmPending.containsKey(p.getName())) {
                            // KickMessage placeholders: {0} is the prefix, {1} the staff member's
                            // name, {2} the reason.
                            Bukkit.getPlayer(targets.get(p.getName())).kickPlayer(AdminGUI.getInstance().getConfig().getString("KickMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",p.getName()).replace("{2}",reasons.get(p.getName())).replace("&","§"));
                        }
                        targets.remove(p.getName());
                        reasons.remove(p.getName());
                        kickConfirmPending.remove(p.getName());
                    }
                });

        }


    }

    /**
     * The same two-stage dialogue as the kick, but the warning is a chat message to the target and
     * is sent straight from the chat thread rather than through the scheduler.
     */
    @EventHandler
    public void onWarn(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (warnReasonPending.containsKey(p.getName())) {
            if (e.getMessage().equalsIgnoreCase("cancel")) {
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                warnReasonPending.remove(p.getName());
                return;
            }
            e.setCancelled(true);
            p.sendMessage(Messages.getConfig().getString("Section5.reason").replace("{0}",AdminGUI.getPrefix()).replace("&","§"));
            targets.put(p.getName(), e.getMessage());

            new BukkitRunnable() {
                @Override
                public void run() {
                    warnConfirmPending.put(p.getName(), null);
                    warnReasonPending.remove(p.getName());
                }
            }.runTaskLater(AdminGUI.getInstance(), 20);
        }

        if (warnConfirmPending.containsKey(p.getName())) {
            if (e.getMessage().equalsIgnoreCase("cancel")) {
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                warnConfirmPending.remove(p.getName());
                return;
            }
            e.setCancelled(true);
            reasons.put(p.getName(), e.getMessage());
            Player target = Bukkit.getPlayer(targets.get(p.getName()));
            if (target == null) {
                p.sendMessage(Messages.getConfig().getString("Section5.Offline").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(p.getName())).replace("&","§"));
                warnConfirmPending.remove(p.getName());
                return;
            }
            p.sendMessage(Messages.getConfig().getString("Section5.DoneWarn").replace("{0}", AdminGUI.getPrefix()).replace("{1}",targets.get(p.getName())).replace("{2}",reasons.get(p.getName())).replace("&","§" ));
            // WarnMessage swaps the order used by KickMessage: {1} is the reason and {2} the staff
            // member's name.
            Bukkit.getPlayer(targets.get(p.getName())).sendMessage(AdminGUI.getInstance().getConfig().getString("WarnMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",reasons.get(p.getName())).replace("{2}",p.getName()).replace("&","§" ));
            targets.remove(p.getName());
            reasons.remove(p.getName());
            warnConfirmPending.remove(p.getName());

        }


    }

    /**
     * A one-stage dialogue: the single chat line is the name to unban. The staff member leaves the
     * pending map as soon as the task is scheduled, not when it runs.
     */
    @EventHandler
    public void onUnban(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        if(unbanPending.containsKey(p.getName())){
            if (e.getMessage().equalsIgnoreCase("cancel")){
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                unbanPending.remove(p.getName());
                return;
            }

            e.setCancelled(true);



            // The ban list and config.yml are changed on the server's thread, not the chat's.
            Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                @Override
                public void run() {
                    // An online match is unbanned through its Player, and any other name through
                    // getOfflinePlayer. Either way the Banned section is cleared under the typed
                    // text, so the saved reason is removed only if that text matches the stored
                    // key's letter case.
                    Player target = Bukkit.getPlayer(e.getMessage());
                    if(target != null) {
                        target.setBanned(false);
                        AdminGUI.getInstance().getConfig().set("Banned." + e.getMessage(), null);
                        AdminGUI.getInstance().saveConfig();
                        p.sendMessage(Messages.getConfig().getString("Section5.unbanned").replace("{0}", AdminGUI.getPrefix()).replace("{1}", target.getName()).replace("&", "§"));
                    }else{
                        AdminGUI.getInstance().getConfig().set("Banned."+e.getMessage(),null);
                        AdminGUI.getInstance().saveConfig();
                        p.sendMessage(Messages.getConfig().getString("Section5.unbanned").replace("{0}", AdminGUI.getPrefix()).replace("{1}", e.getMessage()).replace("&", "§"));
                        Bukkit.getOfflinePlayer(e.getMessage()).setBanned(false);
                    }
                }
            });

            unbanPending.remove(p.getName());

        }

    }

    /**
     * The same two stages as the kick. The confirm line becomes the ban reason and is written to
     * config.yml with the staff member's name, and an online target is also kicked with
     * Ban-InMessage.
     */
    @EventHandler
    public void onBan(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        if (banReasonPending.containsKey(p.getName())){
            if (e.getMessage().equalsIgnoreCase("cancel")){
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                banReasonPending.remove(p.getName());
                return;
            }
            e.setCancelled(true);
            p.sendMessage(Messages.getConfig().getString("Section5.reason").replace("{0}",AdminGUI.getPrefix()).replace("&","§"));
            targets.put(p.getName(), e.getMessage());

            new BukkitRunnable() {
                @Override
                public void run() {
                    banConfirmPending.put(p.getName(), null);
                    banReasonPending.remove(p.getName());
                }
            }.runTaskLater(AdminGUI.getInstance(), 20);
        }

        if(banConfirmPending.containsKey(p.getName())){
            if (e.getMessage().equalsIgnoreCase("cancel")){
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                banConfirmPending.remove(p.getName());
                return;
            }
            e.setCancelled(true);
            reasons.put(p.getName(), e.getMessage());
            Player target = Bukkit.getPlayer(targets.get(p.getName()));
            // The entries are removed below before the scheduled tasks run, so keep copies for them.
            final String bannedName = targets.get(p.getName());
            final String banReason = reasons.get(p.getName());
            // The ban list and config.yml are changed on the server's thread, not the chat's.
            if(target != null){
                Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        target.setBanned(true);
                        AdminGUI.getInstance().getConfig().set("Banned." + bannedName+".reason", banReason);
                        AdminGUI.getInstance().getConfig().set("Banned." + bannedName+".bannedBy", p.getName());
                        AdminGUI.getInstance().saveConfig();
                       // Ban-InMessage placeholders: {1} is the reason, {2} the staff member's
                       // name.
                       Bukkit.getPlayer(bannedName).kickPlayer(AdminGUI.getInstance().getConfig().getString("Ban-InMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",banReason).replace("{2}",p.getName()).replace("&","§") );
                        targets.remove(p.getName());
                        reasons.remove(p.getName());

                    }
                });

                // DoneBan is sent from the chat thread at once, in both branches, before the
                // scheduled ban has run.
                p.sendMessage(Messages.getConfig().getString("Section5.DoneBan").replace("{0}",AdminGUI.getPrefix()).replace("{1}",bannedName).replace("{2}",banReason).replace("&","§"));

            }else{
                p.sendMessage(Messages.getConfig().getString("Section5.DoneBan").replace("{0}",AdminGUI.getPrefix()).replace("{1}",bannedName).replace("{2}",banReason).replace("&","§"));
                Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        Bukkit.getOfflinePlayer(bannedName).setBanned(true);
                        AdminGUI.getInstance().getConfig().set("Banned." + bannedName+".reason", banReason);
                        AdminGUI.getInstance().getConfig().set("Banned." + bannedName+".bannedBy", p.getName());
                        AdminGUI.getInstance().saveConfig();
                    }
                });

            }
            // The staff member leaves the ban dialogue here whether or not the target was online.
            targets.remove(p.getName());
            reasons.remove(p.getName());
            banConfirmPending.remove(p.getName());
        }

    }


    /**
     * A one-stage dialogue: the line is the reason, and one kick task per online player is
     * scheduled on the server thread. The staff member is online too, so they are kicked as well.
     */
    @EventHandler
    public void onKickAll(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        if(kickAllPending.containsKey(p.getName())){
            if(e.getMessage().equalsIgnoreCase("Cancel")){
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                kickAllPending.remove(p.getName());
                return;
            }
            e.setCancelled(true);
            // Each task reads reasons when it runs, so the entry must stay here; the next menu
            // click for this staff member clears it.
            reasons.put(p.getName(), e.getMessage());
            p.sendMessage(Messages.getConfig().getString("Section5.Donekickall").replace("{0}", AdminGUI.getPrefix()).replace("&","§").replace("{1}",reasons.get(p.getName())));
            for (Player all : Bukkit.getOnlinePlayers()){
                Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        // Each task removes the same key; the first removal ends the dialogue and
                        // the rest find nothing. Until the first task runs the name is still
                        // pending, so another chat line is handled as a new kick-all.
                        kickAllPending.remove(p.getName());
                        all.kickPlayer(AdminGUI.getInstance().getConfig().getString("KickAllMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",reasons.get(p.getName())).replace("&","§").replace("{2}",p.getName()));

                    }
                });
            }
        }


    }

    /**
     * When CustomBanMessage.enable is set, a banned player's kick screen becomes
     * CustomBanMessage.message, with %Reason% and %BannedBy% filled from the Banned.<name> section
     * that onBan writes. {0} is replaced after &, so & codes inside the prefix stay as they are.
     */
    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent e) {
        if(AdminGUI.getInstance().getConfig().getBoolean("CustomBanMessage.enable")) {
            // A player banned another way, or under another letter case, has no saved reason: the
            // server's own ban message stays.
            if (e.getResult() == PlayerLoginEvent.Result.KICK_BANNED && AdminGUI.getInstance().getConfig().getString("Banned." + e.getPlayer().getName() + ".reason") != null) {
                e.setKickMessage(AdminGUI.getInstance().getConfig().getString("CustomBanMessage.message").replace("%Reason%", AdminGUI.getInstance().getConfig().getString("Banned." + e.getPlayer().getName() + ".reason")).replace("%BannedBy%", AdminGUI.getInstance().getConfig().getString("Banned." + e.getPlayer().getName() + ".bannedBy")).replace("&", "§").replace("{0}",AdminGUI.getPrefix()));
            }
        }
    }
}
