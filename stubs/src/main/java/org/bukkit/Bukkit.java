// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit;

/** Holds the one running server, set by the stand-in server when it starts. */
public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}
}
