// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit;

/** Where a player stands. The stand-in server has no world, so it holds no coordinates. */
public class Location
{
}
