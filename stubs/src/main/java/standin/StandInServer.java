// Stand-in of the Minecraft server: it does the host's part for one plugin jar and no more. There is no world and no network;
// players are typed in at the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plugin from its jar (or classes folder) as a server does, then takes console lines:
 * "join NAME [PERMISSION ...]", "NAME /LABEL ARGS...", "/LABEL ARGS..." (the console), "NAME TEXT" (chat),
 * "damage NAME CAUSE" and "stop".
 */
public class StandInServer
{
	private final Server server;
	private final File folder;
	private final Set<String> labels = new HashSet<String>();
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender()
	{
		@Override
		public void sendMessage(String message)
		{
			server.console.println("console <- " + message);
		}
	};

	public StandInServer(File folder, PrintStream out)
	{
		this.folder = folder;
		this.server = new Server(out);
		Bukkit.setServer(server);
	}

	/** Reads plugin.yml from the plugin's location, creates its main class and enables it. */
	public void load(URL location) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { location }, getClass().getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = (Map<?, ?>) new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		for (Map.Entry<?, ?> command : ((Map<?, ?>) description.get("commands")).entrySet())
		{
			labels.add(command.getKey().toString().toLowerCase());
			Map<?, ?> settings = (Map<?, ?>) command.getValue();
			if (settings != null && settings.get("aliases") instanceof List)
			{
				for (Object alias : (List<?>) settings.get("aliases"))
				{
					labels.add(alias.toString().toLowerCase());
				}
			}
		}
		String name = description.get("name").toString();
		plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File(folder, "plugins/" + name));
		plugin.onEnable();
	}

	/** Acts on one console line; false once the line was "stop". */
	public boolean handle(String line) throws Exception
	{
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop"))
		{
			plugin.onDisable();
			return false;
		}
		else if (words[0].equals("join") && words.length >= 2)
		{
			Player player = new Player(words[1], new HashSet<String>(Arrays.asList(words).subList(2, words.length)));
			server.players.add(player);
			server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		}
		else if (words[0].equals("damage") && words.length == 3)
		{
			EntityDamageEvent event = new EntityDamageEvent(player(words[1]), EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase()));
			server.getPluginManager().callEvent(event);
			// Nothing is dealt here; the line only reports whether a listener cancelled the event,
			// while Bukkit would apply the damage.
			server.console.println(words[1] + (event.isCancelled() ? " took no " : " took ") + event.getCause() + " damage");
		}
		else if (words[0].startsWith("/"))
		{
			command(console, words, 0);
		}
		else if (words.length >= 2 && words[1].startsWith("/"))
		{
			command(player(words[0]), words, 1);
		}
		else if (words.length >= 2)
		{
			Player player = player(words[0]);
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line.trim().substring(words[0].length()).trim());
			// The event is fired on the calling thread and the line goes to everyone online
			// without any check for cancellation; Bukkit fires player chat off the main thread and
			// drops a cancelled chat.
			server.getPluginManager().callEvent(event);
			for (Player to : server.getOnlinePlayers())
			{
				to.sendMessage("<" + player.getName() + "> " + event.getMessage());
			}
		}
		else
		{
			server.console.println("Type: join NAME [PERMISSION ...] | NAME /LABEL ARGS | /LABEL ARGS | NAME TEXT | damage NAME CAUSE | stop");
		}
		return true;
	}

	private Player player(String name)
	{
		for (Player player : server.getOnlinePlayers())
		{
			if (player.getName().equalsIgnoreCase(name))
			{
				return player;
			}
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	private void command(CommandSender sender, String[] words, int at)
	{
		String label = words[at].substring(1);
		if (!labels.contains(label.toLowerCase()))
		{
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// The result of onCommand is dropped; Bukkit sends the command's usage text from
		// plugin.yml when onCommand returns false.
		plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	/** java -jar bukkit-standin.jar PLUGIN.jar: plugins/NAME/ is made in the working folder. */
	public static void main(String[] args) throws Exception
	{
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		StandInServer server = new StandInServer(new File("."), out);
		server.load(new File(args[0]).toURI().toURL());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		boolean running = true;
		String line;
		while (running && (line = in.readLine()) != null)
		{
			try
			{
				running = line.trim().isEmpty() || server.handle(line);
			}
			catch (Exception e)
			{
				out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
			}
		}
	}
}
