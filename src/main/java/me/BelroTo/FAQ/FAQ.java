/*
 * Runs a server plugin that shows paged, color-formatted help text to players, greets each joining
 * player with a configured line, highlights online players' names in chat and can cancel fall
 * damage for some players. onEnable makes sure config.yml and messages.yml exist in the data
 * folder and loads messages.yml into the messages field, which readCommand then reads line by
 * line, so onEnable has to run before any command is handled. onCommand turns away non-player
 * senders and passes the typed alias and the arguments to readCommand, which branches first on the
 * section word and then on a page number. The three event handlers read config.yml on every event,
 * so a reload through the config subcommand changes their behavior straight away.
 */
package me.BelroTo.FAQ;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as the plugin's main class and as its own event listener: onEnable registers this same
 * instance, so the command code and the handlers share one config and one messages object.
 */
public class FAQ extends JavaPlugin implements Listener
{
	/**
	 * Logger looked up by the name "Minecraft"; the log lines written by the methods below go
	 * through getLogger() or the server logger instead.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Text of messages.yml, keyed as "Section.n" (for example "Player.12") plus the contact keys;
	 * it stays null until onEnable loads it and is replaced as a whole on reload.
	 */
	private YamlConfiguration messages;
	/**
	 * Only used in the enable and disable log lines.
	 */
	private String version = "2.1";
	/**
	 * Short aliases for chat colors, set in the constructor; note that Silver holds GRAY and Gray
	 * holds DARK_GRAY, so the names do not match the enum names one to one.
	 */
	private ChatColor Black, DBlue, DGreen, DAqua, DRed, Purple, Gold, Silver, Gray, Blue, Green, Aqua, Red, LPurple, Yellow, White, Reset;
	public String messagetoall1 = "It has taken MANY MANY months to get this plugin to what it is.";
	public String messagetoall2 = "All my hard work and dedication, please keep this in mind.";
	public String messagetoall3 = "If you want help coding then feel free to message me.";
	public String messagetoall4 = "Copy and Pasting code will not teach you anything and will also get you into trouble.";
	public String messagetoall5 = "So please stop reading my code and LEARN to code yourself. Thank you.";
	
	/**
	 * Only copies ChatColor constants into the alias fields, so every color field is set before
	 * any command or event can run.
	 */
	public FAQ()
	{
		this.Black = ChatColor.BLACK;
		this.DBlue  = ChatColor.DARK_BLUE;
		this.DGreen = ChatColor.DARK_GREEN;
		this.DAqua = ChatColor.DARK_AQUA;
		this.DRed = ChatColor.DARK_RED;
		this.Purple = ChatColor.DARK_PURPLE;
		this.Gold = ChatColor.GOLD;
		this.Silver = ChatColor.GRAY;
		this.Gray = ChatColor.DARK_GRAY;
		this.Blue = ChatColor.BLUE;
		this.Green = ChatColor.GREEN;
		this.Aqua = ChatColor.AQUA;
		this.Red = ChatColor.RED;
		this.LPurple = ChatColor.LIGHT_PURPLE;
		this.Yellow = ChatColor.YELLOW;
		this.White = ChatColor.WHITE;
		this.Reset = ChatColor.RESET;
	}
	
	/**
	 * Startup order matters here: the config defaults and files are written first, listeners are
	 * registered, and messages.yml is loaded last, after it has been copied out.
	 */
	@Override
	public void onEnable()
	{
		this.getServer().getLogger().info("FAQ " + this.version + " Enabled!");
		// copyDefaults(true) lets keys present in the bundled default config fill in any that the
		// file on disk lacks when values are read.
		this.getConfig().options().copyDefaults(true);
		// Writes the bundled config.yml into the data folder only if no file is there yet, so an
		// edited config is kept.
		this.saveDefaultConfig();
		// Registers this object for the @EventHandler methods below; without this call onChat,
		// onPlayerJoin and onEntityDamage would never fire.
		this.getServer().getPluginManager().registerEvents(this, this);
		
        // The false argument tells Bukkit not to replace an existing messages.yml, so edited help
        // text survives restarts.
        this.saveResource("messages.yml", false);
		// Reads the file from the data folder rather than from the jar, so what players see is the
		// possibly edited copy; this must come after saveResource so the file exists on first
		// start.
		this.messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
	}
	
	/**
	 * Logs the shutdown line and then re-reads config.yml from disk; nothing is written back.
	 */
	@Override
	public void onDisable()
	{
		this.getServer().getLogger().info("FAQ " + this.version + " Disabled!");
		this.reloadConfig();
	}
	
	/**
	 * Every command routed to this plugin arrives here; it always returns true, so Bukkit never
	 * prints a usage line, whatever readCommand did.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Only a Player can read the help pages, because readCommand sends everything through
		// Player.sendMessage and checks player permissions; any other sender, such as the console,
		// gets only log lines.
		if (!(sender instanceof Player))
		{
			getLogger().info("Command can only be ran as a player");
			getLogger().info("Did you run it through console?");
			getLogger().info("If not contact Developer: ExampleDev");
			// Returning true marks the command as handled even though nothing was shown to the
			// sender.
			return true;
		}
		else
		{
			// The cast is safe because of the instanceof check above.
			Player player = (Player)sender;
			// commandLabel is the alias the player typed, so readCommand sees "ng" or "nogriefers"
			// as typed; its boolean result is ignored.
			readCommand(player, commandLabel, args);
			return true;
		}
	}
	
	/**
	 * Decides what to show from the alias and arguments. Only the labels "nogriefers" and "ng"
	 * (any case) produce output; with no arguments it prints the menu, otherwise args[0] picks a
	 * section and args[1] a page. Section pages map to messages.yml keys in blocks of ten: page n
	 * shows keys (10n - 9) to 10n, so "/ng mod 3" prints Mod.21 through Mod.30. Each translated
	 * line goes through translateAlternateColorCodes, so '&' codes in messages.yml become colors.
	 */
	public boolean readCommand(Player player, String command, String[] args)
	{
		// Both aliases are compared ignoring case, so "/NG" behaves like "/ng".
		if ((command.equalsIgnoreCase("nogriefers")) || (command.equalsIgnoreCase("ng")))
		{
			// No arguments falls to the final else branch, which lists the subcommands.
			if (args.length >= 1)
			{
				// The player section is the only help section without a permission check; it has
				// five pages, Player.1 to Player.50.
				if (args[0].equalsIgnoreCase("player"))
				{
					// A bare "/ng player" shows the same lines as "/ng player 1".
					if (args.length == 1)
					{
						player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "5" + Gold + " -=-");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.1")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.2")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.3")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.4")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.5")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.6")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.7")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.8")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.9")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.10")));
						player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + " player " + Yellow + "[n] " + Reset + "to navigate to that page");
					}
					else if (args.length == 2)
					{
						// Page numbers are compared as text, not parsed, so "01" or "1.0" do not
						// match and end up in the page-not-found branch.
						if (args[1].equalsIgnoreCase("1"))
						{
							// Header reads "Page n / total", with the total fixed at 5 for this
							// section; if pages are added here, the headers, the range text in the
							// error lines and the key blocks all need to change together.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.1")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.2")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.3")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.4")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.5")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.6")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.7")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.8")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.9")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.10")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "player " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("2"))
						{
							// Page 2 starts at key 11: ten keys per page, so (2 - 1) * 10 + 1 = 11
							// through 2 * 10 = 20.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "2" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.11")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.12")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.13")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.14")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.15")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.16")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.17")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.18")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.19")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.20")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "player " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("3"))
						{
							// Page 3 covers keys 21 to 30.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "3" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.21")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.22")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.23")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.24")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.25")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.26")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.27")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.28")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.29")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.30")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "player " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("4"))
						{
							// Page 4 covers keys 31 to 40.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "4" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.31")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.32")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.33")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.34")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.35")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.36")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.37")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.38")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.39")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.40")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "player " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("5"))
						{
							// Last player page, keys 41 to 50; no higher player keys are read.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "5" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.41")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.42")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.43")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.44")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.45")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.46")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.47")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.48")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.49")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Player.50")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "player " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else
						{
							// Any second argument other than "1" to "5" ends here, including words
							// and out-of-range numbers like "6".
							player.sendMessage(Green + "Page does not exit!" + DGreen + " [1-5]");
						}
					}
					else if (args.length >= 3)
					{
						// Three or more arguments are rejected without looking at the page value.
						player.sendMessage(Green + "Invalid syntax - /ng player [1-5]");
					}
				}
				else if (args[0].equalsIgnoreCase("donor"))
				{
					// Access needs either the section permission or the wildcard node
					// commandhelp.*; the check runs before the argument count, so a player without
					// permission gets the denial whatever they typed after "donor".
					if ((!player.hasPermission("commandhelp.donor")) && (!player.hasPermission("commandhelp.*")))
					{
						player.sendMessage(Red + "You don't have permission to do that.");
						// Each denied attempt is written to the server log with the player's name.
						getLogger().info(player.getName() + " tried to do /ng donor");
					}
					else if (args.length == 1)
					{
						// The donor section has two pages, keys Donor.1 to Donor.20.
						player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "2" + Gold + " -=-");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.1")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.2")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.3")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.4")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.5")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.6")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.7")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.8")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.9")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.10")));
						player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "donor " + Yellow + "[n] " + Reset + "to navigate to that page");
					}
					else if (args.length == 2)
					{
						// Same page-by-text matching as the player section, limited to "1" and
						// "2".
						if (args[1].equalsIgnoreCase("1"))
						{
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "2" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.1")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.2")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.3")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.4")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.5")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.6")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.7")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.8")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.9")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.10")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "donor " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("2"))
						{
							// Page 2 of two, keys Donor.11 to Donor.20.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "2" + DGreen + " / " + Green + "2" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.11")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.12")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.13")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.14")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.15")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.16")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.17")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.18")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.19")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Donor.20")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "donor " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else
						{
							// The range text [1-2] is typed by hand and has to match the page
							// branches above.
							player.sendMessage(Green + "Page does not exit!" + DGreen + " [1-2]");
						}
					}
					else if (args.length >= 3)
					{
						// Three or more arguments are turned down for this section too.
						player.sendMessage(Green + "Invalid syntax - /ng donor [1-2]");
					}
				}
				else if (args[0].equalsIgnoreCase("mod"))
				{
					// Moderator pages need commandhelp.mod or commandhelp.*; the check comes
					// before the page handling just as in the donor branch.
					if ((!player.hasPermission("commandhelp.mod")) && (!player.hasPermission("commandhelp.*")))
					{
						player.sendMessage(Red + "You don't have permission to do that.");
						getLogger().info(player.getName() + " tried to do /ng mod");
					}
					else if (args.length == 1)
					{
						// Five pages, keys Mod.1 to Mod.50, with the bare subcommand showing page
						// 1.
						player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "5" + Gold + " -=-");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.1")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.2")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.3")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.4")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.5")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.6")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.7")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.8")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.9")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.10")));
						player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "mod " + Yellow + "[n] " + Reset + "to navigate to that page");
					}
					else if (args.length == 2)
					{
						// Pages "1" to "5" are matched as exact strings, ignoring case.
						if (args[1].equalsIgnoreCase("1"))
						{
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.1")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.2")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.3")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.4")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.5")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.6")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.7")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.8")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.9")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.10")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "mod " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("2"))
						{
							// Keys Mod.11 to Mod.20.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "2" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.11")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.12")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.13")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.14")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.15")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.16")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.17")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.18")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.19")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.20")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "mod " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("3"))
						{
							// Keys Mod.21 to Mod.30.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "3" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.21")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.22")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.23")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.24")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.25")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.26")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.27")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.28")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.29")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.30")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "mod " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("4"))
						{
							// Keys Mod.31 to Mod.40.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "4" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.31")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.32")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.33")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.34")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.35")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.36")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.37")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.38")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.39")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.40")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "mod " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("5"))
						{
							// Keys Mod.41 to Mod.50, the last block read for this section.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "5" + DGreen + " / " + Green + "5" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.41")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.42")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.43")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.44")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.45")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.46")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.47")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.48")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.49")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Mod.50")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "mod " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else
						{
							// Reached for any second argument outside "1" to "5".
							player.sendMessage(Green + "Page does not exit!" + DGreen + " [1-5]");
						}
					}
					else if (args.length >= 3)
					{
						// Three or more arguments are refused with the expected form.
						player.sendMessage(Green + "Invalid syntax - /ng mod [1-5]");
					}
				}
				else if (args[0].equalsIgnoreCase("admin"))
				{
					// Admin pages need commandhelp.admin or the wildcard node; three pages, keys
					// Admin.1 to Admin.30.
					if ((!player.hasPermission("commandhelp.admin")) && (!player.hasPermission("commandhelp.*")))
					{
						player.sendMessage(Red + "You don't have permission to do that.");
						getLogger().info(player.getName() + " tried to do /ng admin");
					}
					else if (args.length == 1)
					{
						// With no page given, page 1 of 3 is shown.
						player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "3" + Gold + " -=-");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.1")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.2")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.3")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.4")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.5")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.6")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.7")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.8")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.9")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.10")));
						player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "admin " + Yellow + "[n] " + Reset + "to navigate to that page");
					}
					else if (args.length == 2)
					{
						// Only "1", "2" and "3" match; anything else gets the page-not-found line
						// below.
						if (args[1].equalsIgnoreCase("1"))
						{
							// Keys Admin.1 to Admin.10, the same lines as the bare subcommand.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "3" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.1")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.2")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.3")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.4")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.5")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.6")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.7")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.8")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.9")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.10")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "admin " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("2"))
						{
							// Keys Admin.11 to Admin.20.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "2" + DGreen + " / " + Green + "3" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.11")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.12")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.13")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.14")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.15")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.16")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.17")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.18")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.19")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.20")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "admin " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("3"))
						{
							// Keys Admin.21 to Admin.30, the last admin page.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "3" + DGreen + " / " + Green + "3" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.21")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.22")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.23")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.24")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.25")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.26")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.27")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.28")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.29")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Admin.30")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "admin " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else
						{
							// Range text [1-3] has to match the three branches above.
							player.sendMessage(Green + "Page does not exit!" + DGreen + " [1-3]");
						}
					}
					else if (args.length >= 3)
					{
						// Three or more arguments are refused with the expected form.
						player.sendMessage(Green + "Invalid syntax - /ng admin [1-3]");
					}
				}
				else if (args[0].equalsIgnoreCase("dev"))
				{
					// Developer pages need commandhelp.dev or commandhelp.*; two pages, keys Dev.1
					// to Dev.20.
					if ((!player.hasPermission("commandhelp.dev")) && (!player.hasPermission("commandhelp.*")))
					{
						player.sendMessage(Red + "You don't have permission to do that.");
						getLogger().info(player.getName() + " tried to do /ng dev");
					}
					else if (args.length == 1)
					{
						// With no page given, page 1 of 2 is shown.
						player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "2" + Gold + " -=-");
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.1")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.2")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.3")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.4")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.5")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.6")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.7")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.8")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.9")));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.10")));
						player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "dev " + Yellow + "[n] " + Reset + "to navigate to that page");
					}
					else if (args.length == 2)
					{
						// Only "1" and "2" are accepted as pages here.
						if (args[1].equalsIgnoreCase("1"))
						{
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "1" + DGreen + " / " + Green + "2" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.1")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.2")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.3")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.4")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.5")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.6")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.7")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.8")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.9")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.10")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "dev " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else if (args[1].equalsIgnoreCase("2"))
						{
							// Keys Dev.11 to Dev.20.
							player.sendMessage(Gold + "-=- " + DGreen + "Page " + Green + "2" + DGreen + " / " + Green + "2" + Gold + " -=-");
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.11")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.12")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.13")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.14")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.15")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.16")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.17")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.18")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.19")));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Dev.20")));
							player.sendMessage(Silver + "Use " + DGreen + "/ng " + Green + "dev " + Yellow + "[n] " + Reset + "to navigate to that page");
						}
						else
						{
							// Any other page value lands here with the valid range [1-2].
							player.sendMessage(Green + "Page does not exit!" + DGreen + " [1-2]");
						}
					}
					else if (args.length >= 3)
					{
						// Three or more arguments are refused with the expected form.
						player.sendMessage(Green + "Invalid syntax - /ng dev [1-2]");
					}
				}
				else if ((args[0].equalsIgnoreCase("contact")) || (args[0].equalsIgnoreCase("report")))
				{
					// "contact" and "report" give the same output; it needs no permission and
					// ignores any further arguments. The Email, Website and Report values come
					// from messages.yml without '&' translation, so color codes in them show as
					// literal text.
					player.sendMessage(Gold + "Email us here: " + Silver + messages.getString("Email"));
					player.sendMessage(Gold + "Website here: " + Silver + messages.getString("Website"));
					player.sendMessage(Gold + "Report players here: " + Silver + messages.getString("Report"));
					// These last two lines are fixed in code rather than read from messages.yml.
					player.sendMessage(Gold + "Developer Name: " + Silver + "ExampleDev");
					player.sendMessage(Silver + "http://plugins.example/commandhelp/");
				}
				else if (args[0].equalsIgnoreCase("colorlist"))
				{
					// Prints a table of the sixteen '&' color codes; the codes are joined as plain
					// text and not translated, so players see "&0" literally, each followed by a
					// sample in that color.
					player.sendMessage(Gold + "Minecraft Color Codes");
					// The "&0" row is drawn in white rather than black.
					player.sendMessage(White + "&0" + Reset + " | " + White + "This is Black");
					player.sendMessage(DBlue + "&1" + Reset + " | " + DBlue + "This is Dark Blue");
					player.sendMessage(DGreen + "&2" + Reset + " | " + DGreen + "This is Dark Green");
					player.sendMessage(DAqua + "&3" + Reset + " | " + DAqua + "This is Dark Aqua");
					player.sendMessage(DRed + "&4" + Reset + " | " + DRed + "This is Dark Red");
					player.sendMessage(Purple + "&5" + Reset + " | " + Purple + "This is Purple");
					player.sendMessage(Gold + "&6" + Reset + " | " + Gold + "This is Gold");
					player.sendMessage(Silver + "&7" + Reset + " | " + Silver + "This is Silver");
					player.sendMessage(Gray + "&8" + Reset + " | " + Gray + "This is Gray");
					player.sendMessage(Blue + "&9" + Reset + " | " + Blue + "This is Blue");
					player.sendMessage(Green + "&a" + Reset + " | " + Green + "This is Green");
					player.sendMessage(Aqua + "&b" + Reset + " | " + Aqua + "This is Aqua");
					player.sendMessage(Red + "&c" + Reset + " | " + Red + "This is Red");
					player.sendMessage(LPurple + "&d" + Reset + " | " + LPurple + "This is Light Purple");
					player.sendMessage(Yellow + "&e" + Reset + " | " + Yellow + "This is Yellow");
					player.sendMessage(White + "&f" + Reset + " | " + White + "This is White");
				}
				else if (args[0].equalsIgnoreCase("config"))
				{
					// Only the exact form "config reload" does anything; any other count of
					// arguments gets the hint line.
					if (args.length != 2)
					{
						player.sendMessage(Gold + "Did you mean: " + Green + "/ng config reload");
					}
					else if (args[1].equalsIgnoreCase("reload"))
					{
						// Reloading needs commandhelp.reload or the wildcard node.
						if ((!player.hasPermission("commandhelp.reload")) && (!player.hasPermission("commandhelp.*")))
						{
							player.sendMessage(Red + "You don't have permission to do that.");
							getLogger().info(player.getName() + " tried to do /ng config reload");
						}
						else
						{
							// The success line is sent before either file is read again.
							player.sendMessage(Gold + "-=- " + Green + "Successfully reloaded " + DGreen + "config.yml "
									+ Green + "and " + DGreen + "messages.yml" + Gold + " -=-");
							getLogger().info("messages.yml and config.yml reloaded");
							// Re-reads config.yml, which affects the chat, join and damage
							// handlers at once, since they fetch values from getConfig() on each
							// event.
							this.reloadConfig();
							// Replaces the messages object with a new load from disk, so edits to
							// messages.yml show up on the next help page without a restart.
							this.messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
						}
					}
					else
					{
						// A second argument other than "reload" gets the same hint.
						player.sendMessage(Gold + "Did you mean: " + Green + "/ng config reload");
					}
				}
				else
				{
					// Any unknown first argument ends here; the menu is not shown again.
					player.sendMessage(Gold + "Unknown Command");
					player.sendMessage(DGreen + "Main Command: " + Green + "/ng");
				}
			}
			else
			{
				// Help menu shown for the bare command; it lists every subcommand that readCommand
				// handles.
				player.sendMessage(Black + "[" + Gold + "CommandHelp" + Black + "] " + Reset + "Plugin Proudly created by: "
						+ Gold + "ExampleDev");
				player.sendMessage(DGreen + "/ng " + Green + "player " + Black + "| " + Reset + "Command List for Players");
				player.sendMessage(DGreen + "/ng " + Green + "donor " + Black + "| " + Reset + "Commnad List for Donators");
				player.sendMessage(DGreen + "/ng " + Green + "mod " + Black + "| " + Reset + "Command List for Moderators");
				player.sendMessage(DGreen + "/ng " + Green + "admin " + Black + "| " + Reset + "Command List for Admins");
				player.sendMessage(DGreen + "/ng " + Green + "dev" + Black + "| " + Reset + "Command List for Developers");
				player.sendMessage(DGreen + "/ng " + Green + "contact : report " + Black + "| " + Reset
						+ "Brings up a contact/report email");
				player.sendMessage(DGreen + "/ng " + Green + "colorlist " + Black + "| " + Reset + "Color Code List");
				player.sendMessage(DGreen + "/ng " + Green + "config reload " + Black + "| " + Reset
						+ "Reloads config.yml and messages.yml");
			}
		}
		// Every path through the method reaches this line, so the result is false even after
		// output was sent; onCommand does not use it.
		return false;
	}
	
	/**
	 * Runs for every chat message while the plugin is enabled; it changes the message in place
	 * instead of cancelling it.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event)
	{
		// Mention highlighting is off unless the config key "Mentioneer" is true.
		if (this.getConfig().getBoolean("Mentioneer"))
		{
			// The "Color" config value is a template: its '&' codes are turned into colors and any
			// "%name" in it is later swapped for the matched player's name.
			String replacement = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Color"));
			// The copy collects every replacement, so mentions of several players in one message
			// are all rewritten.
			String newMessage = event.getMessage();
			// The loop covers every online player, the sender included.
			for (Player onlinePlayer : Bukkit.getServer().getOnlinePlayers())
			{
				// The player name is used as a regular expression with the (?i) flag, so every
				// occurrence is replaced whatever its case. For example, with Color "&e%name" and
				// an online player "Steve", "hi steve" becomes "hi " + yellow + "Steve".
				newMessage = newMessage.replaceAll("(?i)" + onlinePlayer.getName(), replacement.replaceAll("%name", onlinePlayer.getName()));
				ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Color"));
				// The test runs against the original message, not newMessage, so the color codes
				// added by earlier replacements cannot affect it; it also matches without regard
				// to case.
				if (event.getMessage().toLowerCase().contains(onlinePlayer.getName().toLowerCase())) {
					// Only the mentioned player hears the note, at their own location, with volume
					// 10 and pitch 5.
					onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.NOTE_PIANO, 10.0F, 5.0F);
				}
			}
			// The rewritten text is set once, after all players have been processed.
			event.setMessage(newMessage);
		}
	}
	
	/**
	 * Sends the configured greeting privately to the joining player; other players see nothing
	 * extra.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		Player player = e.getPlayer();
		// Prefix and MOTD are joined with one space before the '&' codes are translated, so a code
		// at the end of Prefix carries over into the MOTD text.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix") + " " + this.getConfig().getString("MOTD")));
	}
	
	/**
	 * Fall damage can be cancelled for chosen players; all other damage passes through untouched.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event)
	{
		// When "FallDamage" is false or missing, the handler does nothing at all.
		if (this.getConfig().getBoolean("FallDamage"))
		{
			// Only players are handled; mobs and other entities always take fall damage.
			if (!(event.getEntity() instanceof Player)) {
				return;
			}
			// Needs both a FALL cause and the falldamage.off permission; a player without it still
			// takes fall damage.
			if ((event.getCause().equals(EntityDamageEvent.DamageCause.FALL)) && (((Player)event.getEntity()).hasPermission("falldamage.off"))) {
				// Cancelling the event stops the damage from being applied.
				event.setCancelled(true);
			}
		}
	}
}
