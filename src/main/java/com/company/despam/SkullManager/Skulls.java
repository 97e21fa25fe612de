package com.company.despam.SkullManager;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds player heads that wear the skin at a texture URL, for the menus' arrows and icons.
 */
public class Skulls {

	public static ItemStack getSkin(String url) {
		return getSkin(url, 1);
	}

	/**
	 * The skin goes into a game profile's "textures" property, and the profile into the skull
	 * meta's "profile" field, where the server keeps it; the API has no setter for it.
	 */
	public static ItemStack getSkin(String url, int amount) {
		ItemStack head = new ItemStack(Material.SKULL_ITEM, amount, (short)3);
		SkullMeta meta = (SkullMeta)head.getItemMeta();
		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
		profile.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8))));
		try {
			Field field = meta.getClass().getDeclaredField("profile");
			field.setAccessible(true);
			field.set(meta, profile);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
		head.setItemMeta(meta);
		return head;
	}
}
