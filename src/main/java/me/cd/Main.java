/*
 * Chance-based rewards for a Bukkit server. The configured "Event" value picks which of four
 * listeners acts: item click, block break, player kill or block place. The chosen listener draws a
 * random number between Lower and Upper inclusive and, when it equals requiredChanceNum, hands out
 * items and/or runs commands according to Type, then sends the win message; otherwise it sends the
 * lose message. Every handler reads its settings through the shared Config object on each event
 * and requires the chances.win permission.
 */
package me.cd;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Obtained when the plugin object is constructed; handlers query it on every event, so
	 * settings are looked up fresh each time rather than cached.
	 */
	FileConfiguration Config = getConfig();
	
	/**
	 * Lowercased once at construction, so the exact equals("c") and equals("bb") checks below
	 * still match "C" or "BB" in the file; being a field initializer, it runs before onEnable.
	 */
	String Event = Config.getString("Event").toLowerCase();
	
	public void onEnable() {
		// Without this registration none of the @EventHandler methods below would be called.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Copies bundled default keys into the loaded config and writes it out, so the file on
		// disk gains any keys it lacks.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	/**
	 * Returns a value in the inclusive range lower..upper: for lower 1 and upper 10, nextInt(10)
	 * gives 0..9, and adding 1 gives 1..10. When lower equals upper the bound is 1, so it always
	 * returns lower; if upper is below lower the bound is not positive and nextInt throws.
	 */
	public  int getRandom(int lower, int upper) {
		Random random = new Random();
		return random.nextInt(upper-lower+1) + lower;
	}
	

	
	
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		// A new number is drawn for every listed name, but only an entry matching the held item
		// uses its draw, so each matching entry is a separate chance.
		for(String block : Config.getStringList("ClickItems")) {
			// Exact material name; an unknown name gives null, which matches no held item.
			Material mat = Material.getMaterial(block);
			int Lower = Config.getInt("Lower");
			int Upper = Config.getInt("Upper");
			String fMessage = Config.getString("OnGetDiamondMessage");
			String lMessage = Config.getString("OnGetNothingMessage");
			int r = Config.getInt("requiredChanceNum");
			boolean cn = Config.getBoolean("ShowChanceNumber");
			// Win odds are 1 in (Upper-Lower+1) when requiredChanceNum lies in range: Lower 1,
			// Upper 100, required 50 gives 1 in 100. A required number outside the range never
			// wins.
			int num = getRandom(Lower, Upper);
			if(Event.equals("c")) {
			Player p = e.getPlayer();
			if (p.hasPermission("chances.win"))
				if (e.getItem() != null && (e.getItem().getType().equals(mat)))
					{
					
					if(num == r) {
						String Type = Config.getString("Type");
						// "pag" gives the items and also performs the commands
						if(Type.equals("pag")){
						for(String item : Config.getStringList("items"))
						{	
						// Item names are uppercased before lookup, so "diamond" resolves the same
						// as "DIAMOND".
						ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
						p.getInventory().addItem(Di);
						}
						for(String command : Config.getStringList("commands") ) {
						
						// Runs the command as if the player typed it, so the player's own
						// permissions decide whether it succeeds.
						p.performCommand(command);
						
						
				
						}
						}
						else if(Type.equals("giveItem")) {
							for(String item : Config.getStringList("items")) {
								ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
								p.getInventory().addItem(Di);
							}
						}
						else if(Type.equals("PerformCommands")) {
							for(String command : Config.getStringList("commands")) {
								
								p.performCommand(command);
							}
						}
						// On a win the message comes before the rolled number; on a loss the
						// number is shown first.
						p.sendMessage(Message(fMessage));
						if(cn) {
						p.sendMessage(Message("&cthe number was " + num));
						}
						
					}
					else {
						if(cn) {
						p.sendMessage(Message("&cthe number was " + num));
						}
						p.sendMessage(Message(lMessage));
						
					}
					
						
						
					
			}
	}
		
	}
		
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
			// Draws once per listed block entry, so a material listed twice gets two independent
			// chances on one break.
			for(String block : Config.getStringList("Blocks")) {
				Material mat = Material.getMaterial(block);
				int Lower = Config.getInt("Lower");
				int Upper = Config.getInt("Upper");
				String fMessage = Config.getString("OnGetDiamondMessage");
				String lMessage = Config.getString("OnGetNothingMessage");
				int r = Config.getInt("requiredChanceNum");
	    		boolean cn = Config.getBoolean("ShowChanceNumber");
	    		Block Block = e.getBlock();
	    		Player p = e.getPlayer();
		    	
		    	// Permission is checked before the event type, so players without it are skipped
		    	// whatever Event is set to.
		    	if(p.hasPermission("chances.win")){
		    		if(Event.equals("bb") && Block.getType().equals(mat)) {
			    		int num = getRandom(Lower, Upper);
			    		Block.getDrops().remove(new ItemStack(Material.LAPIS_BLOCK));
			    		// Suppresses the block's normal drops on every matching break, win or
			    		// lose, so rewards are the only items the player can get from it.
			    		e.setDropItems(false);
			    		if(num == r) {
	    					String Type = Config.getString("Type");
	    					if(Type.equals("pag")) {
	    					for(String item : Config.getStringList("items"))
    						{	
    						ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
    						p.getInventory().addItem(Di);	
    						}
	    				
	    					for(String command : Config.getStringList("commands") ) {
	    					p.performCommand(command);
	    					}
	    					}
	    					else if(Type.equals("giveItem")) {
	    						for(String item : Config.getStringList("items")) {
									ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
									p.getInventory().addItem(Di);
								}
	    					}
	    					else if(Type.equals("PerformCommands")) {
	    						for(String command : Config.getStringList("commands")) {
	    							p.performCommand(command);
	    						}
	    					}
				    		
		    				p.sendMessage(Message(fMessage));
			    			if(cn) {
			    			p.sendMessage(Message("&cthe number was " + num));
			    			}
			    			
			    			}
		    			else {
		    				
		    				if(cn) {
		    				p.sendMessage(Message("&cthe number was " + num));
		    				}
		    				p.sendMessage(Message(lMessage));
		    			}
		    		
		    		
		    		}
		    	}
			}
	}
	
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onKill(PlayerDeathEvent e) {
			int Lower = Config.getInt("Lower");
			int Upper = Config.getInt("Upper");
			String fMessage = Config.getString("OnGetDiamondMessage");
			String lMessage = Config.getString("OnGetNothingMessage");
			int r = Config.getInt("requiredChanceNum");
    		boolean cn = Config.getBoolean("ShowChanceNumber");
			// The number is drawn before any checks, even for deaths that end up not rewarded.
			int num = getRandom(Lower, Upper);
			if (!(e.getEntity() instanceof Player)) 
		        return;
			Player p = e.getEntity();

		    // getKiller gives no player for deaths not caused by one, so those deaths end here.
		    if (!(p.getKiller() instanceof Player)) 
		        return;

		    Player k = p.getKiller();
		    // Since Event is already lowercase, "k(killer)" rewards the killer and "k(player)" the
		    // victim; each branch checks the permission of the player being rewarded.
		    if(Event.equalsIgnoreCase("k(killer)")) {
		    	if(k.hasPermission("chances.win")) {
	    			if(num == r) {
	    				String Type = Config.getString("Type");
	    				if(Type.equals("pag")) {
	    				for(String item : Config.getStringList("items")) {
	    					ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
	    					k.getInventory().addItem(Di);
	    					
	    					
	    				}
	    				
	    				for(String command: Config.getStringList("commands")) {
	    					k.performCommand(command);
	    				}
	    				}
	    				else if(Type.equals("giveItem")) {
	    					for(String item : Config.getStringList("items")) {
								ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
								k.getInventory().addItem(Di);
							}
	    				}
	    				else if(Type.equals("PerformCommands")) {
	    					for(String command : Config.getStringList("commands")) {
	    						k.performCommand(command);
	    					}
	    				}
			    		
	    				k.sendMessage(Message(fMessage));
		    			if(cn) {
		    			k.sendMessage(Message("&cthe number was " + num));
		    			}
		    			
		    			}
	    			else {
	    				
	    				if(cn) {
	    				k.sendMessage(Message("&cthe number was " + num));
	    				}
	    				k.sendMessage(Message(lMessage));
	    			}
	    			
	    		}
	    		
		    		
	    		
		    	
		    }
		    else if(Event.equalsIgnoreCase("k(Player)")) {
		    	if(p.hasPermission("chances.win")) {
	    			if(num == r) {
	    				String Type = Config.getString("Type");
	    				if(Type.equals("pag")) {
	    				for(String item : Config.getStringList("items")) {
	    					ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
	    					p.getInventory().addItem(Di);
	    					
	    					
	    				}
	    				
	    				for(String command: Config.getStringList("commands")) {
	    					p.performCommand(command);
	    				}
	    				}
	    				else if(Type.equals("giveItem")) {
	    					for(String item : Config.getStringList("items")) {
								ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
								p.getInventory().addItem(Di);
							}
	    				}
	    				else if(Type.equals("PerformCommands")) {
	    					for(String command : Config.getStringList("commands")) {
	    						p.performCommand(command);
	    					}
	    				}
			    		
	    				p.sendMessage(Message(fMessage));
		    			if(cn) {
		    			p.sendMessage(Message("&cthe number was " + num));
		    			}
		    			
		    			}
	    			else {
	    				
	    				if(cn) {
	    				p.sendMessage(Message("&cthe number was " + num));
	    				}
	    				p.sendMessage(Message(lMessage));
	    			}
	    			
	    		}	
	    		}
		    
		    else if(Event.equals("k")) {
		    	// A bare "k" does not say who is rewarded, so both players are told which values
		    	// to use instead and nobody is rewarded.
		    	p.sendMessage(Message("&cthis Event does not exist,&b or you have to specify the player would you want to get the rewards(ex: kill(Killer), kill(Player)"));
	    		k.sendMessage(Message("&cthis Event does not exist,&b or you have to specify the player would you want to get the rewards(ex: kill(Killer), kill(Player)"));
		    }
		   
		    
	}
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
			int Lower = Config.getInt("Lower");
			int Upper = Config.getInt("Upper");
			String fMessage = Config.getString("OnGetDiamondMessage");
			String lMessage = Config.getString("OnGetNothingMessage");
			int r = Config.getInt("requiredChanceNum");
    		boolean cn = Config.getBoolean("ShowChanceNumber");
    		// Drawn once before the loop, so if the placed block matches several entries in
    		// Blocks, the same number is compared each time and a win pays out once per matching
    		// entry.
    		int num = getRandom(Lower, Upper);
    		Player p = e.getPlayer();
    		if(p.hasPermission("chances.win")) {
    			// Shares the "Blocks" list with onBreak, so the same materials count for both
    			// breaking and placing.
    			for(String block: Config.getStringList("Blocks")) {
    				Material mat = Material.getMaterial(block);
		    		// Accepts either "blockplace" or "bp"; since Event is lowercase, the
		    		// ignore-case comparison matches both spellings.
		    		if((Event.equalsIgnoreCase("BlockPlace") || Event.equalsIgnoreCase("bp")) && e.getBlock().getType().equals(mat)) {
		    			
		    			if(num == r) {
		    				String Type = Config.getString("Type");
		    				if(Type.equals("pag")) {
		    				for(String item : Config.getStringList("items")) {
		    					ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
		    					p.getInventory().addItem(Di);
		    					
		    					
		    				}
		    				
		    				for(String command: Config.getStringList("commands")) {
		    					p.performCommand(command);
		    				}
		    				}
		    				else if(Type.equals("giveItem")) {
		    					for(String item : Config.getStringList("items")) {
									ItemStack Di = new ItemStack(Material.getMaterial(item.toUpperCase()));
									p.getInventory().addItem(Di);
								}
		    				}
		    				else if(Type.equals("PerformCommands")) {
		    					for(String command : Config.getStringList("commands")) {
		    						p.performCommand(command);
		    					}
		    				}
		    				
				    		
		    				p.sendMessage(Message(fMessage));
			    			if(cn) {
			    			p.sendMessage(Message("&cthe number was " + num));
			    			}
			    			
			    			}
		    			else {
		    				
		    				if(cn) {
		    				p.sendMessage(Message("&cthe number was " + num));
		    				}
		    				p.sendMessage(Message(lMessage));
		    			}
		    			
		    		}
    			}
    	}
		
	}
	
	
	/**
	 * Turns '&' colour codes into chat colours, so "&cthe number was 7" appears in red.
	 */
	public String Message(String msg) {
		return ChatColor.translateAlternateColorCodes('&',msg);
	}

}
