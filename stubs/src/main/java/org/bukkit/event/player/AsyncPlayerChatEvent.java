// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.event.player;

/** A chat line about to be shown to everyone online; listeners may change its text. */
public class AsyncPlayerChatEvent
{
	private String message;

	public AsyncPlayerChatEvent(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
