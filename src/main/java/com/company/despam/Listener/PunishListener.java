package com.company.despam.Listener;

import com.company.despam.AdminGUI;
import com.company.despam.config.Messages;
import com.company.despam.handle.Handle;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PunishListener implements Listener {

    // Each punishment is a chat dialogue: the first message names the target, the second gives the reason.
    HashMap<String, Player> kickReasonPending = new HashMap<>();
    HashMap<String, Player> kickConfirmPending = new HashMap<>();
    HashMap<String, Player> unbanPending = new HashMap<>();

    HashMap<String, Player> warnReasonPending = new HashMap<>();
    HashMap<String, Player> warnConfirmPending = new HashMap<>();

    HashMap<String, Player> banReasonPending = new HashMap<>();
    HashMap<String, Player> banConfirmPending = new HashMap<>();

    HashMap<String, Player> kickAllPending = new HashMap<>();

    ArrayList<String> targets = new ArrayList<>();
    ArrayList<String> reasons = new ArrayList<>();

    public AdminGUI gui;


    public PunishListener(AdminGUI gui) {
        this.gui = gui;
    }

    @EventHandler
    public void onPunish(InventoryClickEvent e) {

        Player p = (Player) e.getWhoClicked();
        if (e.getInventory().getName().equals(Messages.getConfig().getString("Section5.title").replace("&", "§"))) {
            e.setCancelled(true);

            if (e.getSlot() == 14) {
                if (p.hasPermission("AdminGUI.punish.ban")) {
                    targets.clear();
                    reasons.clear();
                    banReasonPending.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section5.Ban").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));

            }
            if (e.getSlot() == 10) {
                if (p.hasPermission("AdminGUI.punish.warn")) {
                    targets.clear();
                    reasons.clear();
                    warnReasonPending.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section5.Warn").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));






            }
            if (e.getSlot() == 12) {
                if (p.hasPermission("AdminGUI.punish.kick")) {
                    targets.clear();
                    reasons.clear();
                    kickReasonPending.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section5.Kick").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));





            }
            if (e.getSlot() == 16) {
                if (p.hasPermission("AdminGUI.punish.unban")) {
                    targets.clear();
                    reasons.clear();
                    unbanPending.put(p.getName(), null);
                    p.sendMessage(Messages.getConfig().getString("Section5.UnBan").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                    p.closeInventory();
                } else
                    p.sendMessage(Messages.getConfig().getString("Section5.permissions").replace("&", "§").replace("{0}", AdminGUI.getPrefix()));






            }
            if (e.getSlot() == 31) {
                if (p.hasPermission("AdminGUI.punish.KickAll")) {
                    targets.clear();
                    reasons.clear();
                    kickAllPending.put(p.getName(), null);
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
            e.setCancelled(true);
            p.sendMessage(Messages.getConfig().getString("Section5.reason").replace("{0}",AdminGUI.getPrefix()).replace("&","§"));
            targets.add(e.getMessage());

            new BukkitRunnable() {
                @Override
                public void run() {
                    kickConfirmPending.put(p.getName(), null);
                    kickReasonPending.remove(p.getName());
                }
            }.runTaskLater(AdminGUI.getInstance(), 20);
        }

        if (kickConfirmPending.containsKey(p.getName())) {
            if (e.getMessage().equalsIgnoreCase("cancel")) {
                e.setCancelled(true);
                p.sendMessage(Messages.getConfig().getString("Section5.canceled").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
                kickConfirmPending.remove(p.getName());
                return;
            }
            e.setCancelled(true);
            reasons.add(e.getMessage());
            Player target = Bukkit.getPlayer(targets.get(0));
            if (target == null) {
                p.sendMessage(Messages.getConfig().getString("Section5.Offline").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(0)).replace("&","§"));
                return;
            }

                Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        p.sendMessage(Messages.getConfig().getString("Section5.DoneKick").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(0)).replace("{2}",reasons.get(0)).replace("&","§"));
                        if(kickConfirmPending.containsKey(p.getName())) {
                            Bukkit.getPlayer(targets.get(0)).kickPlayer(AdminGUI.getInstance().getConfig().getString("KickMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",p.getName()).replace("{2}",reasons.get(0)).replace("&","§"));
                        }
                        targets.clear();
                        reasons.clear();
                        kickConfirmPending.remove(p.getName());
                    }
                });

        }


    }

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
            targets.add(e.getMessage());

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
            reasons.add(e.getMessage());
            Player target = Bukkit.getPlayer(targets.get(0));
            if (target == null) {
                p.sendMessage(Messages.getConfig().getString("Section5.Offline").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(0)).replace("&","§"));
                return;
            }
            p.sendMessage(Messages.getConfig().getString("Section5.DoneWarn").replace("{0}", AdminGUI.getPrefix()).replace("{1}",targets.get(0)).replace("{2}",reasons.get(0)).replace("&","§" ));
            Bukkit.getPlayer(targets.get(0)).sendMessage(AdminGUI.getInstance().getConfig().getString("WarnMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",reasons.get(0)).replace("{2}",p.getName()).replace("&","§" ));
            targets.clear();
            reasons.clear();
            warnConfirmPending.remove(p.getName());

        }


    }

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

            unbanPending.remove(p.getName());

        }

    }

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
            targets.add(e.getMessage());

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
            reasons.add(e.getMessage());
            Player target = Bukkit.getPlayer(targets.get(0));
            if(target != null){
                // The lists are cleared below before the scheduled kick runs, so keep copies for it.
                final String bannedName = targets.get(0);
                final String banReason = reasons.get(0);
                Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                       Bukkit.getPlayer(bannedName).kickPlayer(AdminGUI.getInstance().getConfig().getString("Ban-InMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",banReason).replace("{2}",p.getName()).replace("&","§") );
                        targets.clear();
                        reasons.clear();

                    }
                });

                p.sendMessage(Messages.getConfig().getString("Section5.DoneBan").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(0)).replace("{2}",reasons.get(0)).replace("&","§"));
                Bukkit.getPlayer(targets.get(0)).setBanned(true);
                AdminGUI.getInstance().getConfig().set("Banned." + targets.get(0)+".reason", String.valueOf(reasons.get(0)));
                AdminGUI.getInstance().getConfig().set("Banned." + targets.get(0)+".bannedBy", String.valueOf(p.getName()));
                AdminGUI.getInstance().saveConfig();

            }else{
                p.sendMessage(Messages.getConfig().getString("Section5.DoneBan").replace("{0}",AdminGUI.getPrefix()).replace("{1}",targets.get(0)).replace("{2}",reasons.get(0)).replace("&","§"));
                Bukkit.getOfflinePlayer(targets.get(0)).setBanned(true);
                AdminGUI.getInstance().getConfig().set("Banned." + targets.get(0)+".reason", String.valueOf(reasons.get(0)));
                AdminGUI.getInstance().getConfig().set("Banned." + targets.get(0)+".bannedBy", String.valueOf(p.getName()));
                AdminGUI.getInstance().saveConfig();

            }
            targets.clear();
            reasons.clear();
            banConfirmPending.remove(p.getName());
        }

    }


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
            reasons.add(e.getMessage());
            for (Player all : Bukkit.getOnlinePlayers()){
                Bukkit.getScheduler().runTask(AdminGUI.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        kickAllPending.remove(p.getName());
                        p.sendMessage(Messages.getConfig().getString("Section5.Donekickall").replace("{0}", AdminGUI.getPrefix()).replace("&","§").replace("{1}",reasons.get(0)));
                        all.kickPlayer(AdminGUI.getInstance().getConfig().getString("KickAllMessage").replace("{0}",AdminGUI.getPrefix()).replace("{1}",reasons.get(0)).replace("&","§").replace("{2}",p.getName()));

                    }
                });
            }
        }


    }

    @EventHandler
    public void PlayerLogin(PlayerLoginEvent e) {
        if(AdminGUI.getInstance().getConfig().getBoolean("CustomBanMessage.enable")) {
            if (e.getResult() == PlayerLoginEvent.Result.KICK_BANNED) {
                e.setKickMessage(AdminGUI.getInstance().getConfig().getString("CustomBanMessage.message").replace("%Reason%", AdminGUI.getInstance().getConfig().getString("Banned." + e.getPlayer().getName() + ".reason")).replace("%BannedBy%", AdminGUI.getInstance().getConfig().getString("Banned." + e.getPlayer().getName() + ".bannedBy")).replace("&", "§").replace("{0}",AdminGUI.getPrefix()));
            }
        }
    }
}
