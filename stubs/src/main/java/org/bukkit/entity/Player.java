// Stand-in for the Bukkit API: a player, who keeps the permissions granted, the messages received
// and the commands performed, and prints the last two as the server would.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.PlayerInventory;

public class Player {
	public final String name;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public final List<String> commands = new ArrayList<>();
	public Player killer;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		this.name = name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Player getKiller() {
		return killer;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	// No command is known here, so none succeeds.
	public boolean performCommand(String command) {
		commands.add(command);
		System.out.println(name + " issued server command: /" + command);
		return false;
	}
}
