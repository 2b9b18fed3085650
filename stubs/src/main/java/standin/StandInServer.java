// Stand-in for the Minecraft server: loads a plug-in jar as a server would, then turns each line
// typed on standard input into a game event fired through the plugin manager.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public static void main(String[] args) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		// onEnable is called straight after construction, with no onLoad before it as a Bukkit
		// server would call.
		plugin.onEnable();
		System.out.println(description.get("name") + " is enabled");
		PluginManager events = Bukkit.getServer().getPluginManager();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split("\\s+");
			try {
				Player player = players.computeIfAbsent(words[1], Player::new);
				switch (words[0]) {
				case "perm" -> player.permissions.add(words[2]);
				case "click" -> events.callEvent(new PlayerInteractEvent(player, words.length > 2 ? new ItemStack(Material.valueOf(words[2].toUpperCase())) : null));
				case "break" -> {
					BlockBreakEvent broken = new BlockBreakEvent(new Block(Material.valueOf(words[2].toUpperCase())), player);
					events.callEvent(broken);
					if (broken.isDropItems()) System.out.println(words[2] + " drops " + broken.getBlock().getDrops());
				}
				case "place" -> events.callEvent(new BlockPlaceEvent(new Block(Material.valueOf(words[2].toUpperCase())), player));
				case "die" -> {
					player.killer = words.length > 2 ? players.computeIfAbsent(words[2], Player::new) : null;
					events.callEvent(new PlayerDeathEvent(player));
				}
				case "inv" -> System.out.println(player.name + " holds " + player.getInventory().contents);
				default -> throw new IllegalArgumentException(words[0]);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println("usage: perm <player> <permission> | click <player> [material] | break <player> <material>"
						+ " | place <player> <material> | die <player> [killer] | inv <player>");
			} catch (IllegalStateException e) {
				System.out.println(e.getMessage() + ": " + e.getCause());
			}
		}
	}
}
