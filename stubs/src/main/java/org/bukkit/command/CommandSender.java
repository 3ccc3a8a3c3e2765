// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);
}
