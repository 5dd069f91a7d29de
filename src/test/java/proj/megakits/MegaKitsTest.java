/*
 * Runs the plugin end to end by starting org.bukkit.Server in a child JVM inside a fresh temp
 * folder, piping in scripted lines and reading all it prints. Each line names an actor and then an
 * action. Assertions look for expected chat lines in order. Files written by one run stay in the
 * folder, so a later run in the same test reads them.
 */
package proj.megakits;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Types lines into the stand-in server in an empty folder.
public class MegaKitsTest {
	/**
	 * Shared setup: the admin holds 2 bread and an iron helmet and makes kit Food from that
	 * inventory with a 3600-second cooldown; bob then joins with megakits.food and takes it once.
	 */
	static final String KIT = "admin perm megakits.admin\nadmin give BREAD 2\nadmin wear IRON_HELMET\nadmin /kit create Food 3600\n"
		+ "bob perm megakits.food\nbob join\nbob /kit get Food\n";
	@TempDir
	File dir;
	
	String run(String lines) throws Exception {
		Process server = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
			"org.bukkit.Server").directory(dir).start();
		server.getOutputStream().write(lines.getBytes());
		// Closing stdin ends the server's input loop, so readAllBytes returns once the process
		// exits after onDisable.
		server.getOutputStream().close();
		return new String(server.getInputStream().readAllBytes(), "UTF-8");
	}
	void assertInOrder(String out, String... messages){
		int at = 0;
		for(String message : messages){
			// Each search starts just past the last match, so a missing or out-of-order message
			// gives indexOf -1, at becomes 0, and the assertion names that message.
			at = out.indexOf(message, at) + 1;
			assertTrue(at > 0, message);
		}
	}
	
	@Test
	public void helpShowsAdminPartToAdminsOnly() throws Exception {
		String out = run("admin perm megakits.admin\nadmin /kit\nbob /kit\ncarol /kit x\n");
		// An unknown subcommand also gets the help, and only the admin's copy lists delete.
		assertInOrder(out, "[admin] §7/kit delete", "[bob] §7/kit credits", "[carol] §7/kit list");
		assertFalse(out.contains("[bob] §7/kit delete") || out.contains("[carol] §7/kit credits"));
	}
	@Test
	public void credits() throws Exception {
		assertInOrder(run("bob /kit credits\nbob /kit credits x\n"), "§7ExampleDevA", "§cUsage: /kit credits");
	}
	@Test
	public void consoleIsRefused() throws Exception {
		// Comparing the whole output checks that the refusal is the only line printed.
		assertEquals("[console] You cannot use this command!\n", run("console /kit\n"));
	}
	@Test
	public void firstStartWritesKitsList() throws Exception {
		// An empty script still enables and disables the plugin, which must leave an empty kits
		// list on disk.
		run("");
		assertEquals("kits: []\n", Files.readString(dir.toPath().resolve("plugins/MegaKits/config.yml")));
	}
	@Test
	public void kitIsGivenOncePerCooldown() throws Exception {
		// Bob's second take is refused, and the list then shows Food struck through in red.
		assertInOrder(run(KIT + "bob inv\nbob /kit get Food\nbob /kit list\n"), "[bob] [2 BREAD] armour [1 IRON_HELMET]",
			"again in 3600 seconds", "§7- §c§mFood");
	}
	@Test
	public void errorsOfCreateGetAndDelete() throws Exception {
		assertInOrder(run("bob /kit create x\nadmin perm megakits.admin\nadmin /kit create x y\nadmin /kit create\nadmin /kit create x\n"
			+ "admin /kit create x\nadmin /kit get\nadmin /kit get y\nbob /kit get x\nadmin /kit delete\nadmin /kit delete y\n"
			+ "admin /kit delete x\nadmin /kit list\n"), "permission to do", "a number", "Usage: /kit create", "already exists",
			"Usage: /kit get", "does not exist", "permission to use", "Usage: /kit delete", "does not exist", "Deleted", "No kits");
	}
	@Test
	public void cooldownsOutlastRestartAndReloadButNotForAdmins() throws Exception {
		// This first run leaves bob's and carol's timestamps in cooldown storage.
		run(KIT + "carol perm megakits.food\ncarol join\ncarol /kit get Food\n");
		// A fresh process refusing bob proves the timestamps are read back from disk, and refusing
		// carol after reload proves they survive a reload; the admin then takes Food twice without
		// refusal.
		assertInOrder(run("bob perm megakits.food\nbob join\nbob /kit get Food\ncarol perm megakits.food\ncarol join\nreload\n"
			+ "carol /kit get Food\nadmin perm megakits.admin\nadmin perm megakits.food\nadmin /kit get Food\nadmin /kit get Food\n"),
			"again in", "again in", "You received", "You received");
	}
}
