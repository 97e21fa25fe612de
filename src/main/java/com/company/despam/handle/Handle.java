/*
 * Builds 54-slot chest menus and opens them for a player, one static method per menu, with no
 * state shared between calls. Each method creates a fresh inventory and fills fixed slots with
 * named items. It then opens that inventory, which replaces any menu the player already had open.
 * All visible text is read from the Messages config under a per-menu key prefix (Section0 to
 * Section5, or Whitelist). Textured heads come from Skulls.getSkin given a texture URL, and the
 * other items are plain Materials, some with a data value. Nothing here reacts to clicks on these
 * items.
 */
package com.company.despam.handle;

import com.company.despam.SkullManager.Skulls;
import com.company.despam.config.Messages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Only static builders, so callers never create an instance. Every title and name has '&' replaced
 * by '§' after it is read, so a config value like "&aMenu" reaches the client as a colour-coded
 * string.
 */
public class Handle {
	
	/**
	 * Lays out a menu with four clay items across the second row and a magma cream item in the
	 * centre of the fourth row. A head of the viewing player goes at the bottom centre, and two
	 * textured skulls go in the bottom corners. With nine slots per row, slot 10 is row 2 column
	 * 2, slot 31 is row 4 column 5, slot 49 is row 6 column 5, and slots 45 and 53 are the first
	 * and last slots of row 6.
	 */
	public static void openSection1(Player p) {
		// The inventory has no holder (null), so only its title and contents set it apart from the
		// other menus.
		Inventory sec1 = Bukkit.createInventory(null, 54, Messages.getConfig().getString("Section1.title").replace("&", "§"));
		// This skull goes to slot 53 below, and its name comes from Section1.skullname.
		ItemStack right = Skulls.getSkin("http://textures.minecraft.net/texture/1a4f68c8fb279e50ab786f9fa54c88ca4ecfe1eb5fd5f0c38c54c9b1c7203d7a");
		ItemMeta meta = right.getItemMeta();
		meta.setDisplayName(Messages.getConfig().getString("Section1.skullname").replace("&", "§"));
		right.setItemMeta(meta);
		// All four clay items use the two-argument constructor, so they carry no data value and
		// differ only in the names read from Section1.survival, creative, adventure and spectator.
		ItemStack stack = new ItemStack(Material.STAINED_CLAY, 1);
		ItemMeta imeta = stack.getItemMeta();
		imeta.setDisplayName(Messages.getConfig().getString("Section1.survival").replace("&", "§"));
		stack.setItemMeta(imeta);
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1);
		ItemMeta mmeta = item.getItemMeta();
		mmeta.setDisplayName(Messages.getConfig().getString("Section1.creative").replace("&", "§"));
		item.setItemMeta(mmeta);
		ItemStack adventureItem = new ItemStack(Material.STAINED_CLAY, 1);
		ItemMeta adventureMeta = adventureItem.getItemMeta();
		adventureMeta.setDisplayName(Messages.getConfig().getString("Section1.adventure").replace("&", "§"));
		adventureItem.setItemMeta(adventureMeta);
		ItemStack spectatorItem = new ItemStack(Material.STAINED_CLAY, 1);
		ItemMeta spectatorMeta = spectatorItem.getItemMeta(); 
		spectatorMeta.setDisplayName(Messages.getConfig().getString("Section1.spectator").replace("&", "§"));
		spectatorItem.setItemMeta(spectatorMeta);
		ItemStack random = new ItemStack(Material.MAGMA_CREAM, 1);
		ItemMeta randomMeta = random.getItemMeta();
		randomMeta.setDisplayName(Messages.getConfig().getString("Section1.RandomName").replace("&", "§"));
		random.setItemMeta(randomMeta);
		// The SkullMeta cast below depends on this being a skull item, and setOwner then makes it
		// show the viewer's own skin.
		ItemStack skullItem = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
		SkullMeta skullMeta = (SkullMeta)skullItem.getItemMeta();
		skullMeta.setOwner(p.getName());
		// "{0}" in the name becomes the player's name, applied after the '&' conversion.
		skullMeta.setDisplayName(Messages.getConfig().getString("Section1.skull").replace("&", "§").replace("{0}", p.getName()));
		List<String> name = new ArrayList<String>();
		// Placeholders are {0} for op status, {1} for the game mode enum name and {2} for the
		// experience level. For a non-op in survival at level 12, they become "§cNo", "SURVIVAL"
		// and "12". The true/false swap is applied to the boolean text alone, so the words true or
		// false written in the template itself are left unchanged.
		name.add(Messages.getConfig().getString("Section1.skulllore1").replace("&", "§").replace("{0}", String.valueOf(p.isOp()).replace("true", "§aYes").replace("false", "§cNo")).replace("{1}", String.valueOf(p.getGameMode())).replace("{2}", String.valueOf(p.getLevel())));
		// The second lore line gets the same three substitutions from its own key, so either line
		// may use any placeholder.
		name.add(Messages.getConfig().getString("Section1.skulllore2").replace("&", "§").replace("{0}", String.valueOf(p.isOp()).replace("true", "§aYes").replace("false", "§cNo")).replace("{1}", String.valueOf(p.getGameMode())).replace("{2}", String.valueOf(p.getLevel())));
		skullMeta.setLore(name);
		skullItem.setItemMeta(skullMeta);
		// This skull is named from Section1.previous and goes to the bottom-left slot 45.
		ItemStack x = Skulls.getSkin("http://textures.minecraft.net/texture/737648ae7a564a5287792b05fac79c6b6bd47f616a559ce8b543e6947235bce");
		ItemMeta xMeta = x.getItemMeta();
		xMeta.setDisplayName(Messages.getConfig().getString("Section1.previous").replace("&", "§"));
		x.setItemMeta(xMeta);
		// Clay items take the even columns of row 2 (slots 10, 12, 14, 16), leaving a gap between
		// each pair.
		sec1.setItem(53, right);
		sec1.setItem(49, skullItem);
		sec1.setItem(10, stack);
		sec1.setItem(12, item);
		sec1.setItem(14, adventureItem);
		sec1.setItem(16, spectatorItem);
		sec1.setItem(31, random);
		sec1.setItem(45, x);
		
		p.openInventory(sec1);
	}
	
	/**
	 * Same frame as Section1: corner skulls at 45 and 53, four clay items in row 2 and magma cream
	 * at 31. Slot 49 holds a skull whose lore describes the player's current world.
	 */
	public static void openSec2(Player p) {
		Inventory sec2 = Bukkit.createInventory(null, 54, Messages.getConfig().getString("Section2.title").replace("&", "§"));
		// Same texture as the slot-53 skull in Section1, built through the two-argument getSkin
		// overload.
		ItemStack right = Skulls.getSkin("http://textures.minecraft.net/texture/1a4f68c8fb279e50ab786f9fa54c88ca4ecfe1eb5fd5f0c38c54c9b1c7203d7a", 1);
		ItemMeta meta = right.getItemMeta();
		meta.setDisplayName(Messages.getConfig().getString("Section2.skullname1").replace("&", "§"));
		right.setItemMeta(meta);
		ItemStack left = Skulls.getSkin("http://textures.minecraft.net/texture/737648ae7a564a5287792b05fac79c6b6bd47f616a559ce8b543e6947235bce");
		ItemMeta item = left.getItemMeta();
		item.setDisplayName(Messages.getConfig().getString("Section2.skullname2").replace("&", "§"));
		left.setItemMeta(item);
		// The storm and night items both use data value 13, and sun and day both use 14. The four
		// buttons therefore come in two looks, told apart only by their names.
		ItemStack stack = new ItemStack(Material.STAINED_CLAY, 1, (short)13);
		ItemMeta stackMeta = stack.getItemMeta();
		stackMeta.setDisplayName(Messages.getConfig().getString("Section2.storm").replace("&", "§"));
		stack.setItemMeta(stackMeta);
		ItemStack sunItem = new ItemStack(Material.STAINED_CLAY, 1, (short)14);
		ItemMeta sunMeta = sunItem.getItemMeta();
		sunMeta.setDisplayName(Messages.getConfig().getString("Section2.sun").replace("&", "§"));
		sunItem.setItemMeta(sunMeta);
		ItemStack nightItem = new ItemStack(Material.STAINED_CLAY, 1, (short)13);
		ItemMeta nightMeta = nightItem.getItemMeta();
		nightMeta.setDisplayName(Messages.getConfig().getString("Section2.night").replace("&", "§"));
		nightItem.setItemMeta(nightMeta);
		ItemStack dayItem = new ItemStack(Material.STAINED_CLAY, 1, (short)14);
		ItemMeta dayMeta = dayItem.getItemMeta();
		dayMeta.setDisplayName(Messages.getConfig().getString("Section2.day").replace("&", "§"));
		dayItem.setItemMeta(dayMeta);
		ItemStack earth = Skulls.getSkin("http://textures.minecraft.net/texture/1adbcf23e726f199339b253a5214f8831d62b97a50b0ed932c531f62c3223");
		ItemMeta information = earth.getItemMeta();
		information.setDisplayName(Messages.getConfig().getString("Section2.earth").replace("&", "§"));
		List<String> lore = new ArrayList<String>();
		// Lore placeholders are {1} for world name, {2} for seed and {3} for max build height, and
		// {0} is not filled here. The world name is substituted before '&' is converted, so an '&'
		// inside a world name would also turn into '§'.
		World world = p.getWorld();
		// Seed and max height go through String.valueOf, so a seed like -42 appears as "-42" with
		// no grouping.
		lore.add(Messages.getConfig().getString("Section2.lore1").replace("{1}", world.getName()).replace("&", "§").replace("{2}", String.valueOf(p.getWorld().getSeed())).replace("{3}", String.valueOf(p.getWorld().getMaxHeight())));
		lore.add(Messages.getConfig().getString("Section2.lore2").replace("{1}", world.getName()).replace("&", "§").replace("{2}", String.valueOf(p.getWorld().getSeed())).replace("{3}", String.valueOf(p.getWorld().getMaxHeight())));
		lore.add(Messages.getConfig().getString("Section2.lore3").replace("{1}", world.getName()).replace("&", "§").replace("{2}", String.valueOf(p.getWorld().getSeed())).replace("{3}", String.valueOf(p.getWorld().getMaxHeight())));
		information.setLore(lore);
		earth.setItemMeta(information);
		ItemStack random = new ItemStack(Material.MAGMA_CREAM, 1);
		ItemMeta randomMeta = random.getItemMeta();
		randomMeta.setDisplayName(Messages.getConfig().getString("Section2.randomName").replace("&", "§"));
		random.setItemMeta(randomMeta);
		// Slots are filled in a different order from creation: storm 10, sun 12, day 14, night 16.
		sec2.setItem(10, stack);
		sec2.setItem(12, sunItem);
		sec2.setItem(14, dayItem);
		sec2.setItem(16, nightItem);
		sec2.setItem(53, right);
		sec2.setItem(45, left);
		sec2.setItem(49, earth);
		sec2.setItem(31, random);

		p.openInventory(sec2);
    }
    
    /**
     * Same frame as the other section menus. It has four clay items in row 2, magma cream at 31,
     * and a skull at 49 whose name shows the world's current difficulty.
     */
    public static void openSec3(Player p){
		Inventory sec3 = Bukkit.createInventory(null, 54, Messages.getConfig().getString("Section3.title").replace("&", "§"));	
		ItemStack right = Skulls.getSkin("http://textures.minecraft.net/texture/1a4f68c8fb279e50ab786f9fa54c88ca4ecfe1eb5fd5f0c38c54c9b1c7203d7a", 1);
    	ItemMeta meta = right.getItemMeta();
		meta.setDisplayName(Messages.getConfig().getString("Section3.skullname1").replace("&", "§"));
		right.setItemMeta(meta);	
		ItemStack left = Skulls.getSkin("http://textures.minecraft.net/texture/737648ae7a564a5287792b05fac79c6b6bd47f616a559ce8b543e6947235bce");
		ItemMeta item = left.getItemMeta();
		item.setDisplayName(Messages.getConfig().getString("Section3.skullname2").replace("&", "§"));
		left.setItemMeta(item);
		// Data values are 5, 4, 1 and 14 for the peaceful, easy, normal and hard items, in that
		// order, so each button has its own variant.
		ItemStack stack = new ItemStack(Material.STAINED_CLAY, 1, (short)5);
    	ItemMeta stackMeta = stack.getItemMeta();
    	stackMeta.setDisplayName(Messages.getConfig().getString("Section3.peaceful").replace("&", "§"));
    	stack.setItemMeta(stackMeta);
    	ItemStack easyItem = new ItemStack(Material.STAINED_CLAY, 1, (short)4);
    	ItemMeta easyMeta = easyItem.getItemMeta();
    	easyMeta.setDisplayName(Messages.getConfig().getString("Section3.easy").replace("&", "§"));
    	easyItem.setItemMeta(easyMeta);
    	ItemStack normalItem = new ItemStack(Material.STAINED_CLAY, 1, (short)1);
    	ItemMeta normalMeta = normalItem.getItemMeta();
    	normalMeta.setDisplayName(Messages.getConfig().getString("Section3.normal").replace("&", "§"));
    	normalItem.setItemMeta(normalMeta);
    	ItemStack hardItem = new ItemStack(Material.STAINED_CLAY, 1, (short)14);
    	ItemMeta hardMeta = hardItem.getItemMeta();
    	hardMeta.setDisplayName(Messages.getConfig().getString("Section3.hard").replace("&", "§"));
    	hardItem.setItemMeta(hardMeta);
    	// The one-argument constructor gives an amount of 1, the same as the other items.
    	ItemStack random = new ItemStack(Material.MAGMA_CREAM);
    	ItemMeta randomMeta = random.getItemMeta();
    	randomMeta.setDisplayName(Messages.getConfig().getString("Section3.random").replace("&", "§"));
    	random.setItemMeta(randomMeta);
    	ItemStack infor = Skulls.getSkin("http://textures.minecraft.net/texture/cde33c95fec1b8d988250f5f5b3a2485742439faeaa75ed506ea01d75e17f21");
    	ItemMeta inforMeta = infor.getItemMeta();
    	// "{0}" becomes the Difficulty enum constant name, for example "HARD", with no
    	// reformatting or translation.
    	inforMeta.setDisplayName(Messages.getConfig().getString("Section3.information").replace("&", "§").replace("{0}", p.getWorld().getDifficulty().name()));
    	infor.setItemMeta(inforMeta);
    	// Buttons run peaceful to hard left to right in slots 10, 12, 14 and 16.
    	sec3.setItem(10, stack);
    	sec3.setItem(12, easyItem);
    	sec3.setItem(14, normalItem);
    	sec3.setItem(16, hardItem);
    	sec3.setItem(31, random);
    	sec3.setItem(53, right);
    	sec3.setItem(45, left);
    	sec3.setItem(49, infor);

   
    	p.openInventory(sec3);
	}
	
	/**
	 * Builds a menu with two dye items, a textured list skull, two clay items and a status skull.
	 * The status skull's lore reports the whitelist size and whether the whitelist is enforced.
	 */
	public static void openSec4(Player p){
		Inventory sec4 = Bukkit.createInventory(null, 54, Messages.getConfig().getString("Section4.title").replace("&", "§"));
		ItemStack right = Skulls.getSkin("http://textures.minecraft.net/texture/1a4f68c8fb279e50ab786f9fa54c88ca4ecfe1eb5fd5f0c38c54c9b1c7203d7a", 1);
		ItemMeta meta = right.getItemMeta();
		meta.setDisplayName(Messages.getConfig().getString("Section4.skullname1").replace("&", "§"));
		right.setItemMeta(meta);
		ItemStack left = Skulls.getSkin("http://textures.minecraft.net/texture/737648ae7a564a5287792b05fac79c6b6bd47f616a559ce8b543e6947235bce");
		ItemMeta item = left.getItemMeta();
		item.setDisplayName(Messages.getConfig().getString("Section4.skullname2").replace("&", "§"));
		left.setItemMeta(item);
		// Ink sack with data value 10, named from Section4.on. Its counterpart below uses data 8
		// and Section4.off.
		ItemStack stack = new ItemStack(Material.INK_SACK, 1, (short)10);
    	ItemMeta stackMeta = stack.getItemMeta();
    	// Every "[/]" token in the text becomes the single character produced by casting that
    	// fixed code point to char. This runs before the '&' conversion, so the inserted character
    	// is never touched by it.
    	stackMeta.setDisplayName(Messages.getConfig().getString("Section4.on").replace("[/]", (char)9615 + "").replace("&", "§"));
    	stack.setItemMeta(stackMeta);
    	ItemStack listItem = Skulls.getSkin("http://textures.minecraft.net/texture/396ce13ff6155fdf3235d8d22174c5de4bf5512f1adeda1afa3fc28180f3f7");
    	ItemMeta listMeta = listItem.getItemMeta();
    	listMeta.setDisplayName(Messages.getConfig().getString("Section4.list").replace("&", "§"));
    	listItem.setItemMeta(listMeta);
    	ItemStack offItem = new ItemStack(Material.INK_SACK, 1, (short)8);
    	ItemMeta offMeta = offItem.getItemMeta();
    	offMeta.setDisplayName(Messages.getConfig().getString("Section4.off").replace("[/]", (char)9615 + "").replace("&", "§"));
    	offItem.setItemMeta(offMeta);
    	ItemStack statusItem = Skulls.getSkin("http://textures.minecraft.net/texture/a33ea6fcf4b28939a3e8ed8c27fb89882dd8309b2e2a669d9d98e4b33a7374c");
    	ItemMeta statusMeta = statusItem.getItemMeta();
    	statusMeta.setDisplayName(Messages.getConfig().getString("Section4.status").replace("&", "§"));
    	List<String> lore = new ArrayList<String>();
    	// {0} is the number of whitelisted players and {1} whether the whitelist is on, shown as
    	// "§aYes" or "§cNo". With three entries and the whitelist off, the line reads with "3" and
    	// "§cNo". As in Section1, the true/false swap touches only the boolean text.
    	lore.add(Messages.getConfig().getString("Section4.statuslore1").replace("&", "§").replace("{0}", String.valueOf(Bukkit.getWhitelistedPlayers().size())).replace("{1}", String.valueOf(Bukkit.hasWhitelist()).replace("true", "§aYes").replace("false", "§cNo")));
    	lore.add(Messages.getConfig().getString("Section4.statuslore2").replace("&", "§").replace("{0}", String.valueOf(Bukkit.getWhitelistedPlayers().size())).replace("{1}", String.valueOf(Bukkit.hasWhitelist()).replace("true", "§aYes").replace("false", "§cNo")));
    	statusMeta.setLore(lore);
    	statusItem.setItemMeta(statusMeta);
    	// Clay items named from Section4.add and Section4.remove, using data values 5 and 14.
    	ItemStack stack1 = new ItemStack(Material.STAINED_CLAY, 1, (short)5);
    	ItemMeta stack1Meta = stack1.getItemMeta();
    	stack1Meta.setDisplayName(Messages.getConfig().getString("Section4.add").replace("&", "§"));
    	stack1.setItemMeta(stack1Meta);
    	ItemStack stack2 = new ItemStack(Material.STAINED_CLAY, 1, (short)14);
    	ItemMeta meta1 = stack2.getItemMeta();
    	meta1.setDisplayName(Messages.getConfig().getString("Section4.remove").replace("&", "§"));
    	stack2.setItemMeta(meta1);
    	// Row 2 holds off, list and on at slots 11, 13 and 15. Row 3 holds add and remove at slots
    	// 21 and 23, which is column 4 and column 6, directly between the row-2 items.
    	sec4.setItem(53, right);
    	sec4.setItem(45, left);
    	sec4.setItem(11, offItem);
    	sec4.setItem(13, listItem);
    	sec4.setItem(21, stack1);
    	sec4.setItem(23, stack2);
    	sec4.setItem(15, stack);
    	sec4.setItem(49, statusItem);
   
    	p.openInventory(sec4);
	}
	
	/**
	 * Lists every whitelisted player as a named head with an online or offline lore line. It uses
	 * addItem rather than fixed slots, and has no corner items.
	 */
	public static void openWhitelist(Player p){
		Inventory inv = Bukkit.createInventory(null, 54, Messages.getConfig().getString("Whitelist.title").replace("&", "§"));
		// addItem puts each head in the first free slot, starting at slot 0. Once all 54 slots are
		// taken, addItem cannot place further heads, so they do not appear.
		for (OfflinePlayer all : Bukkit.getWhitelistedPlayers()) {
		ItemStack stack = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
	    SkullMeta item = (SkullMeta)stack.getItemMeta();
	    // The head shows the whitelisted player's skin, and "{0}" in Whitelist.playercolor becomes
	    // their name.
	    item.setOwner(all.getName());
	    item.setDisplayName(Messages.getConfig().getString("Whitelist.playercolor").replace("&", "§").replace("{0}", all.getName()));	
              
            List<String> lore = new ArrayList<String>();
            // isOnline decides between the Whitelist.online and Whitelist.offline texts, so each
            // head carries exactly one lore line.
            if(all.isOnline())
              lore.add(Messages.getConfig().getString("Whitelist.online").replace("&", "§"));
            else {
              lore.add(Messages.getConfig().getString("Whitelist.offline").replace("&", "§"));
            }
            item.setLore(lore);

          // The meta is stored only after the lore is set, because the edits to item are not on
          // the stack until setItemMeta copies them in.
          stack.setItemMeta(item);
          inv.addItem(stack);
        }
		p.openInventory(inv);
	}

	/**
	 * Builds the top-level menu: five paper items named from Section0.slot1 to slot5, plus
	 * textured skulls in the bottom corners.
	 */
	public static void openSection0(Player p){
		Inventory inv = Bukkit.createInventory(null, 54, Messages.getConfig().getString("Section0.title").replace("&", "§"));
		// Same texture and slot 53 as the other menus' right-hand skull, named from
		// Section0.skullname.
		ItemStack right = Skulls.getSkin("http://textures.minecraft.net/texture/1a4f68c8fb279e50ab786f9fa54c88ca4ecfe1eb5fd5f0c38c54c9b1c7203d7a");
		ItemMeta meta = right.getItemMeta();
    	meta.setDisplayName(Messages.getConfig().getString("Section0.skullname").replace("&", "§"));
    	right.setItemMeta(meta);
    	// This skull is named from Section0.NoPage and sits in slot 45.
    	ItemStack x = Skulls.getSkin("http://textures.minecraft.net/texture/5a6787ba32564e7c2f3a0ce64498ecbb23b89845e5a66b5cec7736f729ed37");
    	ItemMeta xMeta = x.getItemMeta();
    	xMeta.setDisplayName(Messages.getConfig().getString("Section0.NoPage").replace("&", "§"));
    	x.setItemMeta(xMeta);
    	// Paper items carry no data value, so only their names tell the five apart.
    	ItemStack sec1 = new ItemStack(Material.PAPER);
    	ItemMeta a1 = sec1.getItemMeta();
    	a1.setDisplayName(Messages.getConfig().getString("Section0.slot1").replace("&", "§"));
    	sec1.setItemMeta(a1);
    	ItemStack sec2 = new ItemStack(Material.PAPER);
    	ItemMeta a2 = sec2.getItemMeta();
    	a2.setDisplayName(Messages.getConfig().getString("Section0.slot2").replace("&", "§"));
    	sec2.setItemMeta(a2);
    	ItemStack sec3 = new ItemStack(Material.PAPER);
    	ItemMeta a3 = sec3.getItemMeta();
    	a3.setDisplayName(Messages.getConfig().getString("Section0.slot3").replace("&", "§"));
    	sec3.setItemMeta(a3);
    	ItemStack sec4 = new ItemStack(Material.PAPER);
    	ItemMeta a4 = sec4.getItemMeta();
    	a4.setDisplayName(Messages.getConfig().getString("Section0.slot4").replace("&", "§"));
    	sec4.setItemMeta(a4);
    	ItemStack sec5 = new ItemStack(Material.PAPER);
    	ItemMeta a5 = sec5.getItemMeta();
    	a5.setDisplayName(Messages.getConfig().getString("Section0.slot5").replace("&", "§"));
    	sec5.setItemMeta(a5);    	
    	ItemStack st = new ItemStack(Material.INK_SACK, 1, (short)8);
    	ItemMeta sat = st.getItemMeta();
    	sat.setDisplayName("§cUnder development....");
    	st.setItemMeta(sat);

    	
    	
    	
    	// The five paper items occupy consecutive slots 10 to 14, which is row 2 columns 2 to 6.
    	inv.setItem(10, sec1);
    	inv.setItem(11, sec2);
    	inv.setItem(12, sec3);
    	inv.setItem(13, sec4);
    	inv.setItem(14, sec5);
    	
    	inv.setItem(15, st);
    	inv.setItem(16, st);
    	inv.setItem(19, st);
    	inv.setItem(20, st);
    	inv.setItem(21, st);
    	
    	inv.setItem(53, right);
    	inv.setItem(45, x);
    	
		p.openInventory(inv);
		
	}

	/**
	 * Builds a menu with four dye items in row 2, a textured skull at the centre slot 31 named
	 * from Section5.KickAllTitle, and skulls in both bottom corners.
	 */
	public static void openSection5(Player p){
		Inventory inv = Bukkit.createInventory(null, 54, Messages.getConfig().getString("Section5.title").replace("&", "§"));
		// Data values 1, 5, 12 and 10 are used for the ban, kick, warn and unban items, each named
		// from its own Section5 key.
		ItemStack banItem = new ItemStack(Material.INK_SACK, 1, (short)1);
    	ItemMeta banMeta = banItem.getItemMeta();
    	banMeta.setDisplayName(Messages.getConfig().getString("Section5.BanTitle").replace("&", "§"));
    	banItem.setItemMeta(banMeta);
    	
    	ItemStack kickItem = new ItemStack(Material.INK_SACK, 1, (short)5);
    	ItemMeta kickMeta = kickItem.getItemMeta();
    	kickMeta.setDisplayName(Messages.getConfig().getString("Section5.KickTitle").replace("&", "§"));
    	kickItem.setItemMeta(kickMeta);
    	
    	ItemStack warnItem = new ItemStack(Material.INK_SACK, 1, (short)12);
    	ItemMeta warnMeta = warnItem.getItemMeta();
    	warnMeta.setDisplayName(Messages.getConfig().getString("Section5.WarnTitle").replace("&", "§"));
    	warnItem.setItemMeta(warnMeta);
    	
    	ItemStack unbanItem = new ItemStack(Material.INK_SACK, 1, (short)10);
    	ItemMeta unbanMeta = unbanItem.getItemMeta();
    	unbanMeta.setDisplayName(Messages.getConfig().getString("Section5.UnbanTitle").replace("&", "§"));
    	unbanItem.setItemMeta(unbanMeta);
    	
    	// Uses the texture that Section0 places in slot 45, here passed to the two-argument
    	// getSkin overload and placed at slot 53.
    	ItemStack right = Skulls.getSkin("http://textures.minecraft.net/texture/5a6787ba32564e7c2f3a0ce64498ecbb23b89845e5a66b5cec7736f729ed37", 1);
    	ItemMeta meta = right.getItemMeta();
    	meta.setDisplayName(Messages.getConfig().getString("Section5.skullname1").replace("&", "§"));
    	right.setItemMeta(meta);
    	
    	ItemStack left = Skulls.getSkin("http://textures.minecraft.net/texture/737648ae7a564a5287792b05fac79c6b6bd47f616a559ce8b543e6947235bce");
    	ItemMeta item = left.getItemMeta();
    	item.setDisplayName(Messages.getConfig().getString("Section5.skullname2").replace("&", "§"));
    	left.setItemMeta(item);
    	
    	ItemStack all = Skulls.getSkin("http://textures.minecraft.net/texture/4739cd8fa3da4fc995ecd49ec550dfadb87e2db41cc4ab2a3e4edf3853f40e2");
    	ItemMeta allMeta = all.getItemMeta();
    	allMeta.setDisplayName(Messages.getConfig().getString("Section5.KickAllTitle").replace("&", "§"));
    	all.setItemMeta(allMeta);

    	
    	// Placement differs from creation order: warn 10, kick 12, ban 14, unban 16.
    	inv.setItem(14, banItem);
    	inv.setItem(10, warnItem);
    	inv.setItem(12, kickItem);
    	inv.setItem(16, unbanItem);
    	
    	// Corner skulls keep the same slots, 45 and 53, as every section menu.
    	inv.setItem(45, left);
    	inv.setItem(53, right);
    	inv.setItem(31, all);
    	
		p.openInventory(inv);
		
	}


	
	
	
}
