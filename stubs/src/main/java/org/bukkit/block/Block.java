// Stand-in for the Bukkit API: a block of one material, which drops itself.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public Collection<ItemStack> getDrops() {
		return new ArrayList<>(List.of(new ItemStack(type)));
	}
}
