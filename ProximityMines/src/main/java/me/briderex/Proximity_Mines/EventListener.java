/*
 * Detects proximity mines built as a type 46 block resting directly on a base block of type 42, 41
 * or 57, which give tiers 1 to 3. Placing either half with pmine.create only sends a confirmation;
 * no mine is stored, so every check reads block types from the world. On each move of a player
 * without pmine.admin, a run of checks looks under the feet and at the four side positions. A
 * match turns both blocks to air and calls Explode, which damages the player and creates an
 * explosion sized by the tier's config keys.
 */
package me.briderex.Proximity_Mines;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EventListener implements Listener {

	/**
	 * Static so that the static helpers sideCheckHelper and Explode can read the config. The
	 * constructor sets it and registers this listener, so constructing it once is enough to start
	 * receiving events.
	 */
	public static Main plugin;
	public EventListener(Main plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		EventListener.plugin = plugin;
	}

	/**
	 * MONITOR runs after other handlers, and the event's cancelled flag is not read here.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBlockPlace(BlockPlaceEvent e) {

		Player player = e.getPlayer();
		if (player.hasPermission("pmine.create")) {

			// Handles a base placed under an existing type 46 block; the block one above the
			// placed block decides whether a mine formed.
			if (e.getBlock().getTypeId() == 42 && e.getBlock().getLocation().add(0, 1, 0).getBlock().getTypeId() == 46) {
				player.sendMessage(ChatColor.GREEN + "Tier 1 proximity mine created! Don't walk over it!");

			}
			if (e.getBlock().getTypeId() == 41 && e.getBlock().getLocation().add(0, 1, 0).getBlock().getTypeId() == 46) {
				player.sendMessage(ChatColor.GREEN + "Tier 2 proximity mine created! Don't walk over it!");

			}

			if (e.getBlock().getTypeId() == 57 && e.getBlock().getLocation().add(0, 1, 0).getBlock().getTypeId() == 46) {
				player.sendMessage(ChatColor.GREEN + "Tier 3 proximity mine created! Don't walk over it!");

			}

			// Handles a type 46 block placed on top of an existing base; the block one below
			// decides the tier.
			if(e.getBlock().getTypeId() == 46) {

				if (e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getTypeId() == 42) {
					player.sendMessage(ChatColor.GREEN + "Tier 1 proximity mine created! Don't walk over it!");

				}
				if (e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getTypeId() == 41) {
					player.sendMessage(ChatColor.GREEN + "Tier 2 proximity mine created! Don't walk over it!");

				}

				if (e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getTypeId() == 57) {
					player.sendMessage(ChatColor.GREEN + "Tier 3 proximity mine created! Don't walk over it!");

				}

			}

		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		// Players holding pmine.admin never trigger a mine.
		if (!e.getPlayer().hasPermission("pmine.admin")) {

			// getLocation returns a fresh Location, so subtract changes only this copy: playerLoc
			// is the block under the feet, and under is the block below that.
			Location playerLoc = e.getPlayer().getLocation().subtract(0, 1, 0);
			Location under = e.getPlayer().getLocation().subtract(0, 2, 0);

			checkBlockBelow(playerLoc, under, e.getPlayer());
			checkBlock2Below(playerLoc, e.getPlayer());
			// Order matters here: checkSides moves playerLoc itself, ending one block along +x,
			// and Locator.check2Sides then receives that shifted location.
			checkSides(playerLoc, e.getPlayer());
			Locator.check2Sides(playerLoc, e.getPlayer());

		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// Does the checking methods
	//////////////////////////////////////////////////////////////////////////////////////////////

	//primary check
	public void checkBlockBelow(Location playerLoc, Location under, Player player){
		//tier 1
		if (playerLoc.getBlock().getTypeId() == 46 && under.getBlock().getTypeId() == 42) {

			// Both blocks are cleared before exploding, so the later tier checks in this method
			// see air and at most one tier fires per call.
			playerLoc.getBlock().setType(Material.AIR);
			under.getBlock().setType(Material.AIR);
			Explode(playerLoc, player, 1);
		}
		//tier 2
		if (playerLoc.getBlock().getTypeId() == 46 && under.getBlock().getTypeId() == 41) {

			playerLoc.getBlock().setType(Material.AIR);
			under.getBlock().setType(Material.AIR);
			Explode(playerLoc, player, 2);

		}
		//tier 3
		if (playerLoc.getBlock().getTypeId() == 46 && under.getBlock().getTypeId() == 57) {

			playerLoc.getBlock().setType(Material.AIR);
			under.getBlock().setType(Material.AIR);
			Explode(playerLoc, player, 3);
		}
	}

	//secondary check
	public void checkBlock2Below(Location playerLoc, Player player){
		// Works on copies so the caller's playerLoc is untouched. The type 46 block is read two
		// below the feet and the base three below.
		Location under = new Location(playerLoc.getWorld(), playerLoc.getX(), playerLoc.getY(), playerLoc.getZ());
		playerLoc = new Location(playerLoc.getWorld(), playerLoc.getX(), playerLoc.getY(), playerLoc.getZ());
		playerLoc.subtract(0, 1, 0);
		under.subtract(0, 2, 0);
		//tier 1
		if (playerLoc.getBlock().getTypeId() == 46 && under.getBlock().getTypeId() == 42) {

			playerLoc.getBlock().setType(Material.AIR);
			under.getBlock().setType(Material.AIR);
			// subtract changes playerLoc in place, so the explosion is centred on the base block
			// three below the feet, one lower than in checkBlockBelow.
			Explode(playerLoc.subtract(0,1,0), player, 1);
		}
		//tier 2
		if (playerLoc.getBlock().getTypeId() == 46 && under.getBlock().getTypeId() == 41) {

			playerLoc.getBlock().setType(Material.AIR);
			under.getBlock().setType(Material.AIR);
			Explode(playerLoc.subtract(0,1,0), player, 2);

		}
		//tier 3
		if (playerLoc.getBlock().getTypeId() == 46 && under.getBlock().getTypeId() == 57) {

			playerLoc.getBlock().setType(Material.AIR);
			under.getBlock().setType(Material.AIR);
			Explode(playerLoc.subtract(0,1,0), player, 3);
		}		
	}

	//Checks the four blocks directly beside the given location at radius 1; diagonals are not checked.
	public static void checkSides(Location playerLoc, Player player){
		// A copy one block below playerLoc, used for the base position.
		Location under = new Location(playerLoc.getWorld(), playerLoc.getX(), playerLoc.getY(), playerLoc.getZ());
		under.subtract(0, 1, 0);
		// LocT is the caller's own Location object, not a copy, so every add below also moves the
		// caller's playerLoc.
		Location LocT = playerLoc;
		Location LocB = under;

		//radius set at 1

		//north	
		LocT.add(0, 0, -1);
		// The offsets add up from step to step. Starting at (0,0) in x,z, they visit (0,-1),
		// (0,+1), (-1,0) and (+1,0), so each of the four direct neighbours is checked once, and
		// LocT finishes at +1 x.
		LocB.add(0, 0, -1);
		sideCheckHelper(LocT, LocB, player, 1);

		//south
		LocT.add(0, 0, 2);
		LocB.add(0, 0, 2);
		sideCheckHelper(LocT, LocB, player, 1);


		//west
		LocT.add(-1, 0, -1);
		LocB.add(-1, 0, -1);
		sideCheckHelper(LocT, LocB, player, 1);

		//east
		LocT.add(2, 0, 0);
		LocB.add(2, 0, 0);
		sideCheckHelper(LocT, LocB, player, 1);

	}

	/**
	 * radius chooses the effect. A radius of 1 clears both blocks and explodes; 2 only gives a
	 * speed effect (amplifier 1) when the tier's give-warning flag in config is true; any other
	 * value does nothing. The tier checks are separate ifs, but once radius 1 clears the blocks,
	 * the later tiers see air.
	 */
	public static void sideCheckHelper(Location LocT, Location LocB, Player player, int radius) {

		/////////////////////////////////////////////////
		//TIER 1
		/////////////////////////////////////////////////
		if (LocT.getBlock().getTypeId() == 46 && LocB.getBlock().getTypeId() == 42) {
			//if the radius is 1
			if(radius == 1){
				LocT.getBlock().setType(Material.AIR);
				LocB.getBlock().setType(Material.AIR);
				// The explosion is centred on the side mine's top block, not on the player.
				Explode(LocT, player, 1);
			}
			//if the radius is 2
			if(radius == 2){
				//if it is allowed to give players warning
				if(plugin.getConfig().getBoolean("give-warning-tier-1")){
					//then give player speed effect for 3 seconds
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 1));
				}

			}

		}

		/////////////////////////////////////////////////
		//TIER 2
		/////////////////////////////////////////////////
		if (LocT.getBlock().getTypeId() == 46 && LocB.getBlock().getTypeId() == 41) {
			//if the radius is 1
			if(radius == 1){
				LocT.getBlock().setType(Material.AIR);
				LocB.getBlock().setType(Material.AIR);
				Explode(LocT, player, 2);
			}
			//if the radius is 2
			if(radius == 2){
				//if it is allowed to give players warning
				if(plugin.getConfig().getBoolean("give-warning-tier-2")){
					//then give player speed effect for 3 seconds
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 1));
				}
			}
		}

		/////////////////////////////////////////////////
		//TIER 3
		/////////////////////////////////////////////////
		if (LocT.getBlock().getTypeId() == 46 && LocB.getBlock().getTypeId() == 57) {
			//if the radius is 1
			if(radius == 1){
				LocT.getBlock().setType(Material.AIR);
				LocB.getBlock().setType(Material.AIR);
				Explode(LocT, player, 3);
			}
			//if the radius is 2
			if(radius == 2){
				//if it is allowed to give players warning
				if(plugin.getConfig().getBoolean("give-warning-tier-3")){
					//then give player speed effect for 3 seconds
					player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 1));
				}
			}
		}
	}
	//////////////////////////////////////////////////////////////////////////////////////////////
	// The explosion - sizes and damage modifiers come from the config
	//////////////////////////////////////////////////////////////////////////////////////////////

	//Where the epic explosion code goes!
	public static void Explode(Location playerLoc, Player player, int tier){


		//tier 1
		if(tier == 1){

			// Any tier other than 1, 2 or 3 does nothing. Direct damage is applied before the
			// explosion, so any damage from the explosion itself comes on top.
			player.sendMessage(ChatColor.RED + "A tier 1 proximity mine has exploded at your feet!");
			// Damage is explosion size + 8 + the damage modifier. For example, size 4 and modifier
			// 2 give 14. A key absent from both the config and its defaults reads as 0, so with
			// neither key set the damage is 8.
			player.damage(plugin.getConfig().getInt("explosion-size-tier-1") + 8 + plugin.getConfig().getInt("damage-modifier-tier-1"));
			//create explosion with player position as argument
			Bukkit.getServer().getWorld(playerLoc.getWorld().getName()).createExplosion(playerLoc, plugin.getConfig().getInt("explosion-size-tier-1"));

		}
		//tier 2
		if(tier == 2){

			player.sendMessage(ChatColor.RED + "A tier 2 proximity mine has exploded at your feet!");
			// Same formula, using the tier 2 size and modifier keys.
			player.damage(plugin.getConfig().getInt("explosion-size-tier-2") + 8 + plugin.getConfig().getInt("damage-modifier-tier-2"));			
			//create explosion with player position as argument
			Bukkit.getServer().getWorld(playerLoc.getWorld().getName()).createExplosion(playerLoc, plugin.getConfig().getInt("explosion-size-tier-2"));

		} 
		//tier 3
		if(tier == 3){

			player.sendMessage(ChatColor.RED + "A tier 3 proximity mine has exploded at your feet!");
			// Same formula, using the tier 3 size and modifier keys.
			player.damage(plugin.getConfig().getInt("explosion-size-tier-3") + 8 + plugin.getConfig().getInt("damage-modifier-tier-3"));			
			//create explosion with player position as argument
			Bukkit.getServer().getWorld(playerLoc.getWorld().getName()).createExplosion(playerLoc, plugin.getConfig().getInt("explosion-size-tier-3"));

		} 

	}
}
