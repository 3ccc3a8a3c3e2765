// Stand-in of the Bukkit API for running FAQ without a Minecraft server: only the members FAQ calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** Base of a plugin's main class. The server calls init before onEnable. */
public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private Logger logger;
	private File dataFolder;
	private FileConfiguration config;

	public final void init(Server server, String name, File dataFolder)
	{
		this.server = server;
		this.logger = server.newLogger("[" + name + "] ");
		this.dataFolder = dataFolder;
	}

	public Server getServer()
	{
		return server;
	}

	public Logger getLogger()
	{
		return logger;
	}

	/** plugins/NAME/ under the server's folder. */
	public File getDataFolder()
	{
		return dataFolder;
	}

	/** config.yml in the data folder, with the jar's config.yml as its defaults. */
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig()
	{
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml"))
		{
			if (defaults != null)
			{
				config.setDefaults(YamlConfiguration.load(defaults));
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read the plugin's config.yml", e);
		}
	}

	public void saveDefaultConfig()
	{
		saveResource("config.yml", false);
	}

	/** Copies the jar's resource into the data folder; an existing file stays unless replace is true. */
	public void saveResource(String resourcePath, boolean replace)
	{
		File out = new File(dataFolder, resourcePath);
		if (out.exists() && !replace)
		{
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath))
		{
			if (in == null)
			{
				throw new IllegalArgumentException("No resource " + resourcePath + " in the plugin jar");
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot save " + out, e);
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
