// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.command;

/** A command from plugin.yml, handed to onCommand. FAQ reads nothing from it. */
public class Command
{
}
