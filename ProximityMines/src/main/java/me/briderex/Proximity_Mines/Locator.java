/*
 * Scans a wider ring of cells around the player for mines through EventListener.sideCheckHelper
 * with radius 2, so it only applies the warning effect and never explodes. It is called from
 * onPlayerMove after checkSides has already moved the shared location one block along +x.
 */
package me.briderex.Proximity_Mines;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Locator {
	/**
	 * Relative to the player's column (the start minus one on x), the 24 probes cover (0,±2),
	 * (±2,0), (±1,±1), (0,±3), (±3,0), (±1,±2), (-2,±1), (2,-1), (3,1), (0,±4) and (±4,0), each
	 * with its top at Y-1 and its base at Y-2.
	 */
	public static void check2Sides(Location playerLoc, Player player) { //Function used to completely cover the radius of the proximity mine
		Location under = new Location(playerLoc.getWorld(), playerLoc.getX(), playerLoc.getY(),
				playerLoc.getZ());
		under.subtract(0, 1, 0);
		// LocT aliases the caller's location, so these moves also shift playerLoc in onPlayerMove;
		// each add is relative to the previous probe, so changing one step moves every later
		// probe.
		Location LocT = playerLoc;
		Location LocB = under;
		LocT.add(-1, 0, -2);
		LocB.add(-1, 0, -2);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(0, 0, 4);
		LocB.add(0, 0, 4);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-2, 0, -2);
		LocB.add(-2, 0, -2);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(4, 0, 0);
		LocB.add(4, 0, 0);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);

		LocT.add(-3, 0, 1);
		LocB.add(-3, 0, 1);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(2, 0, 0); 
		LocB.add(2, 0, 0);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-2, 0, -2);
		LocB.add(-2, 0, -2);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(2, 0, 0);
		LocB.add(2, 0, 0);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-1, 0, 4);
		LocB.add(-1, 0, 4);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(0, 0, -6);
		LocB.add(0, 0, -6);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-3, 0, 3);
		LocB.add(-3, 0, 3);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(6, 0, 0);
		LocB.add(6, 0, 0);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-4, 0, 2);
		LocB.add(-4, 0, 2);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		
		LocT.add(-1, 0, -1);
		LocB.add(-1, 0, -1);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(0, 0, -2);
		LocB.add(0, 0, -2);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(1, 0, -1);
		LocB.add(1, 0, -1);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(2, 0, 0);
		LocB.add(2, 0, 0);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(1, 0, 1);
		LocB.add(1, 0, 1);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(1, 0, 2);
		LocB.add(1, 0, 2);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-2, 0, 1);
		LocB.add(-2, 0, 1);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-1, 0, 2);
		LocB.add(-1, 0, 2);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		
		LocT.add(0, 0, -8);
		LocB.add(0, 0, -8);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(-4, 0, 4);
		LocB.add(-4, 0, 4);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		LocT.add(8, 0, 0);
		LocB.add(8, 0, 0);
		EventListener.sideCheckHelper(LocT, LocB, player, 2);
		
	}
}
