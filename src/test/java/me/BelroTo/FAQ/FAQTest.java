/*
 * Runs the FAQ plugin from target/classes inside a new StandInServer for each test and checks what
 * it prints on the console. start builds that server over an empty temporary folder and sends all
 * output into out, so every test begins with a first start and no files in plugins/FAQ. run clears
 * out before typing its lines, so its result holds only what those lines printed. A player must
 * join before they can type a command or chat, because the server looks names up among online
 * players and throws if the name is not there. Files edited with edit take effect only after /ng
 * config reload or a restart through stop and start.
 */
package me.BelroTo.FAQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Each job of FAQ, started from plugin.yml by the stand-in server in a temporary folder and driven by console lines. */
public class FAQTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ByteArrayOutputStream out;
	private StandInServer server;

	@Before
	public void start() throws Exception
	{
		out = new ByteArrayOutputStream();
		// The stream writes UTF-8 and run decodes UTF-8, so the two-byte section sign reads back
		// as one char.
		server = new StandInServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		// Reads plugin.yml from the compiled classes, so the tests need a build first; enabling
		// the plugin writes its files into plugins/FAQ.
		server.load(new File("target/classes").toURI().toURL());
	}

	/** Types the lines at the server console; returns what they printed. */
	private String run(String... lines) throws Exception
	{
		out.reset();
		for (String line : lines)
		{
			server.handle(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The same, with colour codes left out. */
	private String plain(String... lines) throws Exception
	{
		// The pattern drops the section sign and the one char after it, so "§6[Server] Welcome"
		// becomes "[Server] Welcome".
		return run(lines).replaceAll("\u00A7.", "");
	}

	/**
	 * Replaces every match of from as plain text, not as a regex, and rewrites the file; if from
	 * is not found, the file stays as it was.
	 */
	private void edit(String file, String from, String to) throws Exception
	{
		File f = new File(folder.getRoot(), "plugins/FAQ/" + file);
		Files.write(f.toPath(), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void firstStartWritesTheFilesAndALaterStartKeepsEditedMessages() throws Exception
	{
		assertTrue(new File(folder.getRoot(), "plugins/FAQ/config.yml").isFile());
		assertTrue(plain("join Steve", "Steve /ng player").contains("Steve <- Player line 1\n"));
		edit("messages.yml", "Player line 1'", "Read the rules'");
		edit("config.yml", "MOTD: Welcome", "");
		// stop calls onDisable; start then builds a new server and a new out over the same folder,
		// so onEnable reads the edited files.
		run("stop");
		start();
		String shown = plain("join Steve", "Steve /ng player");
		assertTrue(shown.contains("Steve <- Read the rules\n"));
		// A key missing from the data folder's config.yml is taken from the bundled one.
		assertTrue(shown.startsWith("Steve <- [Server] Welcome\n"));
	}

	@Test
	public void bothLabelsGiveTheOverview() throws Exception
	{
		run("join Steve");
		for (String label : new String[] { "ng", "NoGriefers" })
		{
			String shown = plain("Steve /" + label);
			assertTrue(shown.contains("Steve <- [CommandHelp] Plugin Proudly created by: ExampleDev\n"));
			assertTrue(shown.contains("Steve <- /ng config reload | Reloads config.yml and messages.yml\n"));
		}
	}

	@Test
	public void playerPagesShowTenKeysEach() throws Exception
	{
		run("join Steve");
		String page = plain("Steve /ng player 3");
		assertTrue(page.startsWith("Steve <- -=- Page 3 / 5 -=-\nSteve <- Player line 21\n"));
		assertTrue(page.contains("Steve <- Player line 30\nSteve <- Use /ng player [n] to navigate"));
		assertFalse(page.contains("line 31"));
		assertTrue(plain("Steve /ng player").startsWith("Steve <- -=- Page 1 / 5 -=-\nSteve <- Player line 1\n"));
		assertEquals("Steve <- Page does not exit! [1-5]\n", plain("Steve /ng player 6"));
		assertEquals("Steve <- Invalid syntax - /ng player [1-5]\n", plain("Steve /ng player 1 2"));
	}

	@Test
	public void restrictedSectionsNeedTheirNodeOrTheWildcard() throws Exception
	{
		String[][] sections = { { "donor", "Donor", "2" }, { "mod", "Mod", "5" }, { "admin", "Admin", "3" }, { "dev", "Dev", "2" } };
		run("join Steve", "join Alex commandhelp.*");
		for (String[] s : sections)
		{
			// The denial is followed by a log line that the plugin's logger prefixes with "[FAQ]
			// ".
			assertEquals("Steve <- You don't have permission to do that.\nINFO: [FAQ] Steve tried to do /ng " + s[0] + "\n",
					plain("Steve /ng " + s[0]));
			String holder = s[1] + "Reader";
			// Player.hasPermission only looks names up in a set, so Alex gets through only because
			// the plugin itself checks the commandhelp.* node.
			run("join " + holder + " commandhelp." + s[0]);
			int last = Integer.parseInt(s[2]);
			for (String name : new String[] { holder, "Alex" })
			{
				String page = plain(name + " /ng " + s[0] + " " + last);
				assertTrue(page.startsWith(name + " <- -=- Page " + last + " / " + last + " -=-\n" + name + " <- " + s[1] + " line " + (10 * last - 9) + "\n"));
				assertTrue(page.contains(name + " <- " + s[1] + " line " + (10 * last) + "\n"));
			}
			assertEquals(holder + " <- Page does not exit! [1-" + last + "]\n", plain(holder + " /ng " + s[0] + " " + (last + 1)));
		}
	}

	@Test
	public void contactAndReportGiveTheAddresses() throws Exception
	{
		run("join Steve");
		for (String word : new String[] { "contact", "report" })
		{
			String shown = plain("Steve /ng " + word);
			assertTrue(shown.startsWith("Steve <- Email us here: help@example.com\nSteve <- Website here: https://example.com\n"
					+ "Steve <- Report players here: https://example.com/report\n"));
		}
	}

	@Test
	public void colorListDrawsEachCodeInItsColour() throws Exception
	{
		run("join Steve");
		String[] rows = run("Steve /ng colorlist").split("\n");
		// The raw output keeps the colour codes: one header row and then one row for each of the
		// 16 codes.
		assertEquals(17, rows.length);
		for (int i = 1; i < rows.length; i++)
		{
			char code = "0123456789abcdef".charAt(i - 1);
			// &0 is drawn with §f, not §0; for code a the row starts "Steve <- §a&a§r | §aThis is
			// ".
			char drawn = code == '0' ? 'f' : code;
			assertTrue(rows[i], rows[i].startsWith("Steve <- \u00A7" + drawn + "&" + code + "\u00A7r | \u00A7" + drawn + "This is "));
		}
	}

	@Test
	public void configReloadNeedsPermissionAndTakesEditsAtOnce() throws Exception
	{
		run("join Steve", "join Rita commandhelp.reload");
		assertEquals("Steve <- You don't have permission to do that.\nINFO: [FAQ] Steve tried to do /ng config reload\n",
				plain("Steve /ng config reload"));
		assertEquals("Rita <- Did you mean: /ng config reload\n", plain("Rita /ng config"));
		assertEquals("Rita <- Did you mean: /ng config reload\n", plain("Rita /ng config load"));
		edit("messages.yml", "Player line 1'", "Read the rules'");
		edit("config.yml", "MOTD: Welcome", "MOTD: Hello");
		assertTrue(plain("Rita /ng config reload").contains("Rita <- -=- Successfully reloaded config.yml and messages.yml -=-\n"));
		assertTrue(plain("Rita /ng player 1").contains("Rita <- Read the rules\n"));
		assertEquals("Tom <- [Server] Hello\n", plain("join Tom"));
	}

	@Test
	public void unknownSubcommandIsNamed() throws Exception
	{
		run("join Steve");
		assertEquals("Steve <- Unknown Command\nSteve <- Main Command: /ng\n", plain("Steve /ng rules"));
	}

	@Test
	public void consoleIsTurnedAway() throws Exception
	{
		assertEquals("INFO: [FAQ] Command can only be ran as a player\nINFO: [FAQ] Did you run it through console?\n"
				+ "INFO: [FAQ] If not contact Developer: ExampleDev\n", run("/ng player 1"));
	}

	@Test
	public void chatMentionsRewriteTheNameAndPingOnlyThatPlayer() throws Exception
	{
		run("join Steve", "join Alex");
		// "STEVE" is matched whatever its case and is written back as "§e@Steve"; each player gets
		// the changed text, and only Steve hears the sound.
		String shown = run("Alex hi STEVE");
		assertTrue(shown.contains("Alex <- <Alex> hi \u00A7e@Steve\n"));
		assertTrue(shown.contains("Steve <- sound NOTE_PIANO"));
		assertFalse(shown.contains("Alex <- sound"));
		edit("config.yml", "Mentioneer: true", "Mentioneer: false");
		// These calls go straight to handle, so their output is dropped when run resets out; Rita
		// joins last, so her line comes last in 188.
		server.handle("join Rita commandhelp.reload");
		server.handle("Rita /ng config reload");
		assertEquals("Steve <- <Alex> hi STEVE\nAlex <- <Alex> hi STEVE\nRita <- <Alex> hi STEVE\n", run("Alex hi STEVE"));
	}

	@Test
	public void joinSendsPrefixAndMotd() throws Exception
	{
		assertEquals("Steve <- \u00A76[Server] Welcome\n", run("join Steve"));
	}

	@Test
	public void fallDamageIsCancelledOnlyForFallWithThePermission() throws Exception
	{
		// Steve also holds commandhelp.reload so that he can reload at 205.
		run("join Steve falldamage.off commandhelp.reload", "join Alex");
		assertEquals("Steve took no FALL damage\n", run("damage Steve fall"));
		assertEquals("Steve took FIRE damage\n", run("damage Steve fire"));
		assertEquals("Alex took FALL damage\n", run("damage Alex fall"));
		edit("config.yml", "FallDamage: true", "FallDamage: false");
		server.handle("Steve /ng config reload");
		assertEquals("Steve took FALL damage\n", run("damage Steve fall"));
	}
}
