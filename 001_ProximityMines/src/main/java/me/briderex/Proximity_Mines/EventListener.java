/*
 * Detects proximity mines purely from block layout: a block of type 46 stacked on a base of type
 * 42, 41 or 57 forms a tier 1, 2 or 3 mine. Placement only announces a completed mine and nothing
 * is recorded, so every player movement rechecks the blocks under and around the player. A mine
 * directly below or orthogonally adjacent is removed and exploded, while Locator's wider scan only
 * grants a speed warning when that tier's config flag is on. sideCheckHelper and Explode are
 * static and reach the config through the static plugin field.
 */
package me.briderex.Proximity_Mines;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EventListener implements Listener {
    /**
     * Static because the static helpers, including those called from Locator, need the config; it
     * must be set before any move event is handled.
     */
    public static Main plugin;

    /**
     * Registers this instance for block place and move events, then stores the plugin for the
     * static methods.
     */
    public EventListener(Main plugin) {
        //constructor
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        EventListener.plugin = plugin;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        Player player = e.getPlayer();
        // Covers placing the base last: the block above it must already be the top block for the
        // tier message.
        if (e.getBlock().getTypeId() == 42) {
            if (e.getBlock().getLocation().add(0, 1, 0).getBlock().getTypeId() == 46) {
                player.sendMessage(ChatColor.GREEN + "Tier 1 proximity mine created! Don't walk over it!");
            }
        }
        if (e.getBlock().getTypeId() == 41) {
            if (e.getBlock().getLocation().add(0, 1, 0).getBlock().getTypeId() == 46) {
                player.sendMessage(ChatColor.GREEN + "Tier 2 proximity mine created! Don't walk over it!");
            }
        }
        if (e.getBlock().getTypeId() == 57) {
            if (e.getBlock().getLocation().add(0, 1, 0).getBlock().getTypeId() == 46) {
                player.sendMessage(ChatColor.GREEN + "Tier 3 proximity mine created! Don't walk over it!");
            }
        }

        // Covers placing the top block last, checking the block beneath it for each tier's base
        // type.
        if (e.getBlock().getTypeId() == 46) {
            if (e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getTypeId() == 42) {
                player.sendMessage(ChatColor.GREEN + "Tier 1 proximity mine created! Don't walk over it!");
            }
        }
        if (e.getBlock().getTypeId() == 46) {
            if (e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getTypeId() == 41) {
                player.sendMessage(ChatColor.GREEN + "Tier 2 proximity mine created! Don't walk over it!");
            }
        }
        if (e.getBlock().getTypeId() == 46) {
            if (e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getTypeId() == 57) {
                player.sendMessage(ChatColor.GREEN + "Tier 3 proximity mine created! Don't walk over it!");
            }
        }

    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        // playerLoc is the block just beneath the player's feet (Y-1) and under is the block below
        // that (Y-2).
        Location playerLoc = e.getPlayer().getLocation().subtract(0, 1, 0);
        Location under = e.getPlayer().getLocation().subtract(0, 2, 0);
        // Order matters: checkSides shifts playerLoc itself by +1 on x, and check2Sides lays out
        // its offsets from that shifted start, so swapping or removing calls changes which cells
        // Locator scans.
        checkBlockBelow(playerLoc, under, e.getPlayer());
        checkBlock2Below(playerLoc, e.getPlayer());
        checkSides(playerLoc, e.getPlayer());
        Locator.check2Sides(playerLoc, e.getPlayer());
    }

    public void checkBlockBelow(Location playerLoc, Location under, Player player) {
        // Each tier re-reads the top block, so once one tier clears it to air the later tiers
        // cannot fire in the same call.
        if (playerLoc.getBlock().getTypeId() == 46) {
            if (under.getBlock().getTypeId() == 42) { //if block directly under is tier 1
                playerLoc.getBlock().setType(Material.AIR);
                under.getBlock().setType(Material.AIR);
                Explode(playerLoc, player, 1);
            }
        }
        if (playerLoc.getBlock().getTypeId() == 46) {
            if (under.getBlock().getTypeId() == 41) { //if block directly under is tier 2
                playerLoc.getBlock().setType(Material.AIR);
                under.getBlock().setType(Material.AIR);
                Explode(playerLoc, player, 2);
            }
        }
        if (playerLoc.getBlock().getTypeId() == 46) {
            if (under.getBlock().getTypeId() == 57) { //if block directly under is tier 3
                playerLoc.getBlock().setType(Material.AIR);
                under.getBlock().setType(Material.AIR);
                Explode(playerLoc, player, 3);
            }
        }
    }

    /**
     * Looks one block deeper than checkBlockBelow, with the top block at Y-2 and the base at Y-3
     * below the player, working on copies so the caller's playerLoc is not moved.
     */
    public void checkBlock2Below(Location playerLoc, Player player) {
        Location under = new Location(playerLoc.getWorld(), playerLoc.getX(), playerLoc.getY(), playerLoc.getZ());
        playerLoc = new Location(playerLoc.getWorld(), playerLoc.getX(), playerLoc.getY(), playerLoc.getZ());
        playerLoc.subtract(0, 1, 0);
        under.subtract(0, 2, 0);
        if (playerLoc.getBlock().getTypeId() == 46) {
            if (under.getBlock().getTypeId() == 42) {
                playerLoc.getBlock().setType(Material.AIR);
                under.getBlock().setType(Material.AIR);
                // subtract moves the copy down to the base's position, so the explosion is centred
                // on the base at Y-3.
                Explode(playerLoc.subtract(0, 1, 0), player, 1);
            }
        }
        if (playerLoc.getBlock().getTypeId() == 46) {
            if (under.getBlock().getTypeId() == 41) {
                playerLoc.getBlock().setType(Material.AIR);
                under.getBlock().setType(Material.AIR);
                Explode(playerLoc.subtract(0, 1, 0), player, 2);
            }
        }
        if (playerLoc.getBlock().getTypeId() == 46) {
            if (under.getBlock().getTypeId() == 57) {
                playerLoc.getBlock().setType(Material.AIR);
                under.getBlock().setType(Material.AIR);
                Explode(playerLoc.subtract(0, 1, 0), player, 3);
            }
        }
    }

    /**
     * Checks the four orthogonal neighbours at the Y-1/Y-2 layer, at x,z offsets (0,-1), (0,+1),
     * (-1,0) and (+1,0) from playerLoc. LocT is the caller's own object, so it ends shifted to
     * (+1,0).
     */
    public static void checkSides(Location playerLoc, Player player) {
        Location under = new Location(playerLoc.getWorld(), playerLoc.getX(), playerLoc.getY(), playerLoc.getZ());
        under.subtract(0, 1, 0);
        Location LocT = playerLoc;
        Location LocB = under;
        LocT.add(0, 0, -1);
        LocB.add(0, 0, -1);
        sideCheckHelper(LocT, LocB, player, 1);
        LocT.add(0, 0, 2);
        LocB.add(0, 0, 2);
        sideCheckHelper(LocT, LocB, player, 1);
        LocT.add(-1, 0, -1);
        LocB.add(-1, 0, -1);
        sideCheckHelper(LocT, LocB, player, 1);
        LocT.add(2, 0, 0);
        LocB.add(2, 0, 0);
        sideCheckHelper(LocT, LocB, player, 1);
    }

    /**
     * Tests one column for a mine with its top at LocT and its base at LocB. Radius 1 means an
     * adjacent cell, so the mine is cleared and exploded; radius 2 means a cell in Locator's wider
     * ring, where the mine stays in place and only a configurable warning is given.
     */
    public static void sideCheckHelper(Location LocT, Location LocB, Player player, int radius) {
        if (LocT.getBlock().getTypeId() == 46) {
            if (LocB.getBlock().getTypeId() == 42) {
                if (radius == 1) {
                    LocT.getBlock().setType(Material.AIR);
                    LocB.getBlock().setType(Material.AIR);
                    Explode(LocT, player, 1);
                }
                if (radius == 2) {
                    if (plugin.getConfig().getBoolean("give-warning-tier-1")) {
                        // Speed for 60 ticks, three seconds at the normal 20 ticks per second,
                        // with amplifier 1.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 1));
                    }
                }
            }
        }
        if (LocT.getBlock().getTypeId() == 46) {
            if (LocB.getBlock().getTypeId() == 41) {
                if (radius == 1) {
                    LocT.getBlock().setType(Material.AIR);
                    LocB.getBlock().setType(Material.AIR);
                    Explode(LocT, player, 2);
                }
                if (radius == 2) {
                    if (plugin.getConfig().getBoolean("give-warning-tier-2")) {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 1));
                    }
                }
            }
        }
        if (LocT.getBlock().getTypeId() == 46) {
            if (LocB.getBlock().getTypeId() == 57) {
                if (radius == 1) {
                    LocT.getBlock().setType(Material.AIR);
                    LocB.getBlock().setType(Material.AIR);
                    Explode(LocT, player, 3);
                }
                if (radius == 2) {
                    if (plugin.getConfig().getBoolean("give-warning-tier-3")) {
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 60, 1));
                    }
                }
            }
        }
    }

    /**
     * Damage is the tier's explosion size plus 8 plus its damage modifier; for example, size 4 and
     * modifier 2 give 14. The explosion's power is that same size value, created in the world
     * found by the location's world name. A tier outside 1 to 3 does nothing.
     */
    public static void Explode(Location playerLoc, Player player, int tier) { //used for case by case explosion on each tier of proximity mine
        if (tier == 1) {
            player.sendMessage(ChatColor.RED + "A tier 1 proximity mine has exploded at your feet!");
            player.damage(plugin.getConfig().getInt("explosion-size-tier-1") + 8 + plugin.getConfig().getInt("damage-modifier-tier-1"));
            Bukkit.getServer().getWorld(playerLoc.getWorld().getName()).createExplosion(playerLoc, plugin.getConfig().getInt("explosion-size-tier-1"));
        }
        if (tier == 2) {
            player.sendMessage(ChatColor.RED + "A tier 2 proximity mine has exploded at your feet!");
            player.damage(plugin.getConfig().getInt("explosion-size-tier-2") + 8 + plugin.getConfig().getInt("damage-modifier-tier-2"));
            Bukkit.getServer().getWorld(playerLoc.getWorld().getName()).createExplosion(playerLoc, plugin.getConfig().getInt("explosion-size-tier-2"));
        }
        if (tier == 3) {
            player.sendMessage(ChatColor.RED + "A tier 3 proximity mine has exploded at your feet!");
            player.damage(plugin.getConfig().getInt("explosion-size-tier-3") + 8 + plugin.getConfig().getInt("damage-modifier-tier-3"));
            Bukkit.getServer().getWorld(playerLoc.getWorld().getName()).createExplosion(playerLoc, plugin.getConfig().getInt("explosion-size-tier-3"));
        }
    }
}
