// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Damage about to be dealt to an entity; a cancelled event deals none. */
public class EntityDamageEvent
{
	public enum DamageCause
	{
		FALL, FIRE, LAVA, DROWNING, ENTITY_ATTACK
	}

	private final Entity entity;
	private final DamageCause cause;
	private boolean cancelled;

	public EntityDamageEvent(Entity entity, DamageCause cause)
	{
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity()
	{
		return entity;
	}

	public DamageCause getCause()
	{
		return cause;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
