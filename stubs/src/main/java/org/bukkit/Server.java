// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** The online players, the server log and the plugin manager. Everything shown goes to one console stream. */
public class Server
{
	public final PrintStream console;
	public final List<Player> players = new ArrayList<Player>();
	private final Logger logger;
	private final PluginManager pluginManager = new PluginManager();

	public Server(PrintStream console)
	{
		this.console = console;
		this.logger = newLogger("");
	}

	/** A logger whose lines go to the console as "LEVEL: prefix message". */
	public Logger newLogger(final String prefix)
	{
		Logger log = Logger.getAnonymousLogger();
		log.setUseParentHandlers(false);
		log.addHandler(new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				console.println(record.getLevel() + ": " + prefix + record.getMessage());
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		});
		return log;
	}

	public Player[] getOnlinePlayers()
	{
		return players.toArray(new Player[0]);
	}

	public Logger getLogger()
	{
		return logger;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
