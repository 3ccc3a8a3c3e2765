// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** An online player with a fixed set of permissions. What the player receives is shown on the console after "NAME <- ". */
public class Player implements CommandSender, Entity
{
	private final String name;
	private final Set<String> permissions;
	private final Location location = new Location();

	public Player(String name, Set<String> permissions)
	{
		this.name = name;
		this.permissions = permissions;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message)
	{
		Bukkit.getServer().console.println(name + " <- " + message);
	}

	public Location getLocation()
	{
		return location;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		Bukkit.getServer().console.println(name + " <- sound " + sound + " volume " + volume + " pitch " + pitch);
	}
}
