/*
 * Checks the plug-in's Main class by writing a config.yml where the plug-in reads it, enabling a
 * new Main, firing events through the server's plugin manager and comparing what each player
 * received. Each case first gets a fresh server and no config file, so listeners from an earlier
 * Main never answer its events. received() reduces a player to three printed lists (messages,
 * commands performed, inventory), and most assertions compare those strings. outcomes() runs one
 * config under every Event value and collects the distinct results, so a one-element set means
 * every event produced the same reward.
 */
package me.cd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.yaml.snakeyaml.Yaml;

class MainTest {
	/**
	 * Relative to the working directory; it must be plugins/<name>/config.yml, with <name> taken
	 * from plugin.yml, because that is the file the plug-in's config is loaded from.
	 */
	static final Path CONFIG = Path.of("plugins/Chances/config.yml");
	/**
	 * Lower and Upper of 1 fix the roll at 1, which matches requiredChanceNum 1, so every roll
	 * wins.
	 */
	static final String WIN = "Lower: 1\nUpper: 1\nrequiredChanceNum: 1\n";
	/**
	 * received() of a winner: two messages, one command performed and one diamond in the
	 * inventory.
	 */
	static final String REWARD = "[§aYou won!, §cthe number was 1] [me won a diamond] [DIAMOND]";
	/**
	 * received() of a player who got nothing: three empty lists.
	 */
	static final String NOTHING = "[] [] []";

	@BeforeEach
	void freshServer() throws IOException {
		// A new Server brings a new PluginManager with no listeners, and deleting the file means a
		// test sees only the config it writes itself or, with none, the bundled one.
		Bukkit.setServer(new Server());
		Files.deleteIfExists(CONFIG);
	}

	/**
	 * The file is written before Main is constructed, because the plug-in's config is read in the
	 * constructor.
	 */
	static Main enable(String config) throws IOException {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, config);
		Main main = new Main();
		main.onEnable();
		return main;
	}

	static Player player(String name) {
		Player player = new Player(name);
		// Without chances.win no event rewards a player, as the last test checks.
		player.permissions.add("chances.win");
		return player;
	}

	static void fire(Object event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
	}

	static String received(Player player) {
		return player.messages + " " + player.commands + " " + player.getInventory().contents;
	}

	static void fireListed(Player steve, Player alex) {
		fire(new PlayerInteractEvent(steve, new ItemStack(Material.STICK)));
		fire(new BlockBreakEvent(new Block(Material.STONE), steve));
		fire(new BlockPlaceEvent(new Block(Material.STONE), steve));
		steve.killer = alex;
		fire(new PlayerDeathEvent(steve));
	}

	// What the players received, where not nothing, under each Event on a fresh server, when every
	// listed event is fired.
	static Set<String> outcomes(String config) throws IOException {
		Set<String> outcomes = new HashSet<>();
		// Each event gets its own server so only this Main's listeners answer. Pairs equal to
		// NOTHING are removed, so a winner's REWARD plus the other's NOTHING leaves just REWARD,
		// whichever of the two won.
		for (String event : List.of("c", "bb", "bp", "k(killer)", "k(Player)")) {
			Bukkit.setServer(new Server());
			enable("Event: " + event + "\n" + config);
			Player alex = player("alex"), steve = player("steve");
			fireListed(steve, alex);
			outcomes.add((received(steve) + received(alex)).replace(NOTHING, ""));
		}
		return outcomes;
	}

	@Test
	void enablingReadsTheBundledEventAndWritesEveryDefault() throws IOException {
		// With no file on disk, every value comes from the bundled config.yml, and the file
		// written back must hold every one of its keys.
		new Main().onEnable();
		Map<String, Object> saved = new Yaml().load(Files.readString(CONFIG));
		assertEquals(Set.of("Event", "ClickItems", "Blocks", "Lower", "Upper", "requiredChanceNum", "ShowChanceNumber",
				"OnGetDiamondMessage", "OnGetNothingMessage", "Type", "items", "commands"), saved.keySet());
		Player steve = player("steve");
		fire(new BlockBreakEvent(new Block(Material.STONE), steve));
		assertEquals(2, steve.messages.size());
	}

	@Test
	void clickingAListedItemWins() throws IOException {
		enable("Event: c\n" + WIN);
		Player steve = player("steve");
		fire(new PlayerInteractEvent(steve, new ItemStack(Material.STICK)));
		assertEquals(REWARD, received(steve));
	}

	@Test
	void breakingAListedBlockWins() throws IOException {
		enable("Event: bb\n" + WIN);
		Player steve = player("steve");
		BlockBreakEvent broken = new BlockBreakEvent(new Block(Material.STONE), steve);
		fire(broken);
		assertEquals(REWARD, received(steve));
		// A winning break also turns off the block's drops.
		assertFalse(broken.isDropItems());
	}

	@ParameterizedTest
	@ValueSource(strings = {"bp", "BlockPlace"})
	void placingAListedBlockWins(String event) throws IOException {
		enable("Event: " + event + "\n" + WIN);
		Player steve = player("steve");
		fire(new BlockPlaceEvent(new Block(Material.STONE), steve));
		assertEquals(REWARD, received(steve));
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {"k(killer)|" + REWARD + NOTHING, "k(Player)|" + NOTHING + REWARD})
	void aKillRewardsTheSideThatEventNames(String event, String received) throws IOException {
		enable("Event: " + event + "\n" + WIN);
		Player alex = player("alex"), steve = player("steve");
		steve.killer = alex;
		fire(new PlayerDeathEvent(steve));
		assertEquals(received, received(alex) + received(steve));
	}

	@Test
	void theBareKillEventSendsBothPlayersTheNotice() throws IOException {
		enable("Event: k\n" + WIN);
		// Neither player has chances.win, yet both get the notice, so it does not depend on that
		// permission.
		Player alex = new Player("alex"), steve = new Player("steve");
		steve.killer = alex;
		fire(new PlayerDeathEvent(steve));
		String notice = "[§cthis Event does not exist,§b or you have to specify the player would you want to get the rewards"
				+ "(ex: kill(Killer), kill(Player)] [] []";
		assertEquals(notice + notice, received(alex) + received(steve));
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {"true|[§cthe number was 1, §cNothing this time.] [] []", "false|[§cNothing this time.] [] []"})
	void aRollOffRequiredChanceNumLoses(String showChanceNumber, String received) throws IOException {
		// With the roll fixed at 1 and requiredChanceNum 2, every event loses; ShowChanceNumber
		// true adds the rolled number before the loss message.
		assertEquals(Set.of(received), outcomes("ShowChanceNumber: " + showChanceNumber + "\nLower: 1\nUpper: 1\nrequiredChanceNum: 2\n"));
	}

	@ParameterizedTest
	@CsvSource({"pag, [me won a diamond] [DIAMOND]", "giveItem, [] [DIAMOND]", "PerformCommands, [me won a diamond] []", "none, [] []"})
	void eachTypeGrantsItsReward(String type, String reward) throws IOException {
		// ShowChanceNumber false leaves only the win message; pag grants both the command and the
		// diamond, giveItem only the diamond, PerformCommands only the command, and none neither.
		assertEquals(Set.of("[§aYou won!] " + reward), outcomes("ShowChanceNumber: false\nType: " + type + "\n" + WIN));
	}

	@Test
	void theRollTakesBothBounds() throws IOException {
		Main main = enable(WIN);
		Set<Integer> rolled = new HashSet<>();
		// Two hundred rolls make it almost certain that both 1 and 2 show up, so the test fails
		// only if a bound is never returned.
		for (int i = 0; i < 200; i++) {
			rolled.add(main.getRandom(1, 2));
		}
		assertEquals(Set.of(1, 2), rolled);
	}

	@ParameterizedTest
	@ValueSource(strings = {"c", "bb", "bp", "k(killer)", "k(Player)"})
	void nothingHappensWithoutChancesWinAnItemInHandAListedOneOrAKiller(String event) throws IOException {
		enable("Event: " + event + "\n" + WIN);
		// Steve and alex lack the permission. Bob has it but clicks with an empty hand, uses dirt,
		// which is not listed, and dies with no killer.
		Player alex = new Player("alex"), steve = new Player("steve"), bob = player("bob");
		fireListed(steve, alex);
		fire(new PlayerInteractEvent(bob, null));
		fire(new PlayerInteractEvent(bob, new ItemStack(Material.DIRT)));
		fire(new BlockBreakEvent(new Block(Material.DIRT), bob));
		fire(new BlockPlaceEvent(new Block(Material.DIRT), bob));
		fire(new PlayerDeathEvent(bob));
		assertEquals(NOTHING + NOTHING + NOTHING, received(steve) + received(alex) + received(bob));
	}
}
