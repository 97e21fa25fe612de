/*
 * Takes over the next chat message of a player whose name is a key in ClickListener.add or
 * ClickListener.remove and treats it as a player name instead of public chat. Each handler cancels
 * the message, lets "cancel" abort, rejects anything that is not 1 to 16 letters, digits or
 * underscores with Section4.NotAPlayer, and otherwise schedules a whitelist change on the server
 * thread. On every path the pending entry is removed, so one prompt consumes exactly one message.
 * Replies are read from the Messages file, with {0} set to the plugin prefix and {1} to the typed
 * name.
 */
package com.company.despam.Listener;

import com.company.despam.AdminGUI;
import com.company.despam.config.Messages;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener{
	
	/**
	 * Plugin handle, used only as the owner of the tasks scheduled onto the server thread.
	 */
	private AdminGUI adminGUI;

	public ChatListener(AdminGUI adminGUI) {
		this.adminGUI = adminGUI;
	}
	
	/**
	 * Both handlers in this class receive every chat message; this one acts only for players
	 * waiting in ClickListener.add.
	 */
	@EventHandler
	public void added(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// Both maps are static fields of ClickListener keyed by player name, so the pending state
		// is shared by every listener instance.
		if(ClickListener.add.containsKey(p.getName())){
			// The match ignores case, so "Cancel" or "CANCEL" also aborts; removing the entry here
			// makes the check below fail, so the word is not tried as a name.
			if(e.getMessage().equalsIgnoreCase("cancel")) {
				ClickListener.add.remove(p.getName());
				// Section4.cancel receives only the prefix; the prefix is inserted before & is
				// converted, so codes written in the message text also become colors.
				p.sendMessage(Messages.getConfig().getString("Section4.cancel").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
			}
			// Cancelled for every reply, including "cancel" and rejected input, so the typed text
			// never shows in public chat.
			e.setCancelled(true);
			// Resolved from the raw text before any check; the result is used only by the
			// scheduled task below.
			OfflinePlayer player = Bukkit.getOfflinePlayer(e.getMessage());	
			// False after "cancel" removed the entry, in which case only the cancel reply has been
			// sent.
			if(ClickListener.add.containsKey(p.getName())) {
				// reject input containing characters that cannot be part of a player name
				if (e.getMessage().contains(" ")) {
					ClickListener.add.remove(p.getName());
					// Each character test in this chain ends the prompt and answers with
					// Section4.NotAPlayer; for example "abc-2" stops at the '-' test.
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains(",")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("&")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("^")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("@")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("#")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("!")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("*")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("(")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains(")")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("{")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("}")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("[")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("]")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("~")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("?")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("/")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("-")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("=")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("+")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("<")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains(">")) {
					ClickListener.add.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("\"")) {
					ClickListener.add.remove(p.getName());
					// Every character listed in this chain is also outside \w, so the regex below
					// would give the same Section4.NotAPlayer reply for it.
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (!e.getMessage().matches("\\w{1,16}")) {
					// a name holds only letters, digits and '_', at most 16 of them
					ClickListener.add.remove(p.getName());
					// Catches what the list misses, such as a dot, a 17-character name or an empty
					// message; "Player_01" (9 word characters) passes and goes on.
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (!e.getMessage().contains(" ")) {
					// A name that is already whitelisted is left unchanged and answered with
					// Section4.alreadyonlist. The whitelist is changed on the server's thread, not
					// the chat's.
					Bukkit.getScheduler().runTask(adminGUI, new Runnable() {
						// Every message that passed the checks reaches this task, since spaces
						// were already rejected; it runs on the main thread on a later tick, and
						// the captured event still yields the typed name through e.getMessage().
						@Override
						public void run() {
							if (!player.isWhitelisted()) {
								// Acts on the OfflinePlayer resolved from the typed text, so the
								// target need not be online.
								player.setWhitelisted(true);
								// {1} gets the raw message, which by now holds only word
								// characters.
								p.sendMessage(Messages.getConfig().getString("Section4.added").replace("{0}", AdminGUI.getPrefix()).replace("{1}", e.getMessage()).replace("&", "§"));
							} else {
								// Here & is replaced before the placeholders are filled, unlike
								// above; the result is the same because getPrefix already
								// converted its own codes and the name cannot contain '&'.
								p.sendMessage(Messages.getConfig().getString("Section4.alreadyonlist").replace("&", "§").replace("{0}", AdminGUI.getPrefix()).replace("{1}", e.getMessage()));
							}
						}
					});
				}
			}
			// Reached on every path, so a valid name, a rejected one and "cancel" all end the
			// prompt; the player's next message is ordinary chat again.
			ClickListener.add.remove(p.getName());
		}
	}
	

	/**
	 * Mirror of added for players waiting in ClickListener.remove; the steps and messages match
	 * except where noted.
	 */
	@EventHandler
	public void removed(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(ClickListener.remove.containsKey(p.getName())) {
			// Unlike added, this comparison is case-sensitive: "Cancel" does not abort but passes
			// the name checks and is looked up as a player.
			if(e.getMessage().equals("cancel")) {
				// Removing the entry makes the check below fail, so the word is not processed as a
				// name.
				ClickListener.remove.remove(p.getName());
				p.sendMessage(Messages.getConfig().getString("Section4.cancel").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
			}
 
			e.setCancelled(true);
			// As in added, looked up before validation, and only the scheduled task below uses it.
			OfflinePlayer player = Bukkit.getOfflinePlayer(e.getMessage());
			// Fails only when "cancel" has just removed the entry.
			if(ClickListener.remove.containsKey(p.getName())) {
				// reject input containing characters that cannot be part of a player name
				if (e.getMessage().contains(" ")) {
					// Any of the listed characters ends the prompt with Section4.NotAPlayer before
					// the whitelist is touched.
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains(",")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("&")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("^")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("@")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("#")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("!")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("*")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("(")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains(")")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("{")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("}")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("[")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("]")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("~")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("?")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("/")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("-")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("=")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("+")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("<")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains(">")) {
					ClickListener.remove.remove(p.getName());
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (e.getMessage().contains("\"")) {
					ClickListener.remove.remove(p.getName());
					// A rejected name ends the prompt rather than asking again, because the entry
					// is dropped here and once more below.
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (!e.getMessage().matches("\\w{1,16}")) {
					// a name holds only letters, digits and '_', at most 16 of them
					ClickListener.remove.remove(p.getName());
					// Same final check as in added: 1 to 16 word characters; an empty message or
					// "a.b" lands here.
					p.sendMessage(Messages.getConfig().getString("Section4.NotAPlayer").replace("{0}", AdminGUI.getPrefix()).replace("&", "§"));
				} else if (!e.getMessage().contains(" ")) {
					// A name that is not on the whitelist is left unchanged and answered with
					// Section4.notonlist. The whitelist is changed on the server's thread.
					Bukkit.getScheduler().runTask(adminGUI, new Runnable() {
						@Override
						public void run() {
							// Checked on the server thread when the task runs, a tick or more
							// after the message arrived.
							if (player.isWhitelisted()) {
								player.setWhitelisted(false);
								// {1} is the name exactly as typed, not the stored name of the
								// resolved player.
								p.sendMessage(Messages.getConfig().getString("Section4.removed").replace("{0}", AdminGUI.getPrefix()).replace("{1}", e.getMessage()).replace("&", "§"));
							} else {
								// Same replacement order as Section4.alreadyonlist in added, with
								// the same result.
								p.sendMessage(Messages.getConfig().getString("Section4.notonlist").replace("&", "§").replace("{0}", AdminGUI.getPrefix()).replace("{1}", e.getMessage()));
							}
						}
					});
				}
			}
			// As in added, the entry is dropped on every path, so each prompt takes exactly one
			// message.
			ClickListener.remove.remove(p.getName());
		}
	}
	
	
}
