// Stand-in for the Bukkit API: the materials that config.yml, the README and the tests name.
package org.bukkit;

public enum Material {
	DIAMOND, DIRT, LAPIS_BLOCK, STICK, STONE;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
