// Stand-in for the Bukkit API: colour codes, translated by bungeecord-chat.
package org.bukkit;

public class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
