// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.entity;

/** Something in the world that can take damage. */
public interface Entity
{
}
