import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the program in MicroEmulator as the phone does, and acts on it as a player: keys, menu
 * entries and form commands, each handled on the phone's event thread as a real key press is.
 */
public class Phone
{
	static final int UP = GameConstants.KEY_UP;
	static final int DOWN = GameConstants.KEY_DOWN;
	static final int LEFT = GameConstants.KEY_LEFT;
	static final int RIGHT = GameConstants.KEY_RIGHT;
	static final int FIRE = GameConstants.KEY_FIRE;
	static final int SOFT_LEFT = GameConstants.KEY_SOFT_LEFT;

	/**
	 * Three hands of single cards, for the opponents where only the player's hand matters.
	 */
	static final String[] OPPONENTS = {"♣3 ♥4 ♠5 ♦7 ♣9 ♥J ♠K", "♥3 ♠4 ♦5 ♣7 ♥9 ♠J ♦K", "♠3 ♣4 ♥5 ♠7 ♦9 ♣J ♥K"};

	static GameMIDlet midlet;
	static BigTwoCanvas game;
	/**
	 * The game's state right after the last key.
	 */
	static int lastState;

	/**
	 * Starts the program in-process, its record stores in memory.
	 */
	static void start() throws Exception
	{
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMIDlet"});
		attach();
	}

	/**
	 * Starts the program again in the same emulator, as its launcher does; the record stores stay.
	 */
	static void restart() throws Exception
	{
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		attach();
	}

	private static void attach()
	{
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		game = GameMIDlet.gameScreen;
	}

	static boolean destroyed()
	{
		return MIDletBridge.getMIDletContext(midlet) == null;
	}

	/**
	 * Waits for the title, then presses a key on it; the repaints then come faster, so that the
	 * computer players move quickly.
	 */
	static void toMainMenu() throws Exception
	{
		waitFor(() -> game.state == BigTwoCanvas.STATE_TITLE && BigTwoCanvas.fontImage != null, 15000);
		key(FIRE);
		RepaintThread.delay = 40;
	}

	/**
	 * From the main menu: a new game as the first player, the deal skipped.
	 */
	static void toTable() throws Exception
	{
		choose("新游戏");
		key(FIRE);
		waitFor(() -> game.state == BigTwoCanvas.STATE_DEAL, 2000);
		key(FIRE);
		waitFor(() -> game.state != BigTwoCanvas.STATE_DEAL, 2000);
	}

	static DisplayAccess access()
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/**
	 * The screen shown once the screen changes asked for so far have been made.
	 */
	static Displayable screen() throws Exception
	{
		onEventThread(() -> {});
		return shown();
	}

	private static Displayable shown()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * Presses a key on the game screen and gives the hint it raised, before a repaint shows it.
	 */
	static int key(final int keyCode) throws Exception
	{
		final int[] hint = new int[1];
		onEventThread(() -> {
			game.keyPressed(keyCode);
			hint[0] = game.hintCode;
			lastState = game.state;
		});
		return hint[0];
	}

	/**
	 * Presses fire and gives the hint it raised. When that ended the player's turn, waits until
	 * the turn comes back or the round ends.
	 */
	static int fire() throws Exception
	{
		final int before = game.turnCount;
		int hint = key(FIRE);
		if (lastState == BigTwoCanvas.STATE_AFTER_PLAY)
		{
			waitFor(() -> game.turnCount > before || roundOver(), 5000);
			toPlayersTurn();
		}
		return hint;
	}

	static int keys(int... keyCodes) throws Exception
	{
		int hint = 0;
		for (int i = 0; i < keyCodes.length; i++)
			hint = key(keyCodes[i]);
		return hint;
	}

	/**
	 * Moves the cursor onto the player's card at index.
	 */
	static void moveTo(int index) throws Exception
	{
		while (cursor() != index)
			key(RIGHT);
	}

	/**
	 * The index of the player's card under the cursor.
	 */
	static int cursor()
	{
		return (game.cursorX - BigTwoCanvas.CARD_START_X) / BigTwoCanvas.CARD_SPACING;
	}

	/**
	 * Marks the player's cards at these indices, and unmarks the others.
	 */
	static void mark(int... indices) throws Exception
	{
		for (int i = 0; i < game.hands[0].size(); i++)
		{
			moveTo(i);
			key(DOWN);
		}
		for (int i = 0; i < indices.length; i++)
		{
			moveTo(indices[i]);
			key(UP);
		}
	}

	/**
	 * Starts the program and a new game, and waits for the table.
	 */
	static void startAtTheTable() throws Exception
	{
		start();
		toMainMenu();
		toTable();
	}

	/**
	 * Lays out a round as a deal leaves it, the hands named as in cards (the player's first), and
	 * the plays made so far; then waits for the player's turn or the round's end.
	 */
	static void table(String player, String left, String top, String right, final int currentPlayer,
		final int turnCount) throws Exception
	{
		final String[] hands = {player, left, top, right};
		onEventThread(() -> {
			game.resetRound();
			for (int p = 0; p < 4; p++)
			{
				int[] orders = cards(hands[p]);
				for (int i = 0; i < orders.length; i++)
				{
					Card card = new Card(orders[i]);
					game.cards[card.order - 1] = card;
					game.hands[p].addElement(card);
				}
			}
			game.turnCount = turnCount;
			game.currentPlayer = currentPlayer;
			game.state = currentPlayer == 1 ? BigTwoCanvas.STATE_PLAYER_TURN : BigTwoCanvas.STATE_COMPUTER_TURN;
		});
		toPlayersTurn();
	}

	/**
	 * Waits until it is the player's turn again, or the round has ended.
	 */
	static void toPlayersTurn() throws Exception
	{
		waitFor(() -> game.state == BigTwoCanvas.STATE_PLAYER_TURN && game.currentPlayer == 1 || roundOver(), 5000);
	}

	static boolean roundOver()
	{
		return game.state == BigTwoCanvas.STATE_ROUND_END || game.state == BigTwoCanvas.STATE_FINAL_SCORE
			|| game.state == BigTwoCanvas.STATE_SUMMARY;
	}

	/**
	 * Waits for the player's first turn of a round and fails unless this player (1..4) led it:
	 * the leader has played, and nobody between the player and the leader has yet.
	 */
	static void assertLedBy(int leader) throws Exception
	{
		toPlayersTurn();
		for (int p = 1; p <= leader; p++)
			assertEquals("player " + p, p == leader && p != 1, game.hands[p - 1].size() < 13);
	}

	/**
	 * Goes back from a game to the main menu as the player does: from the round's summary, or by
	 * the pause menu on the player's turn.
	 */
	static void leaveGame() throws Exception
	{
		if (screen() != game)
			return;
		toPlayersTurn();
		if (game.state == BigTwoCanvas.STATE_PLAYER_TURN)
		{
			key(SOFT_LEFT);
			choose("返回主菜单");
			return;
		}
		waitFor(() -> game.state != BigTwoCanvas.STATE_ROUND_END, 2000);
		keys(FIRE, RIGHT, FIRE);
	}

	private static final String SUITS = "♦♣♥♠";
	private static final java.util.List<String> RANKS =
		java.util.Arrays.asList("3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2");

	/**
	 * The orders of the cards named, as "♦3 ♠A", from the lowest up.
	 */
	static int[] cards(String names)
	{
		String[] each = names.trim().split(" +");
		int[] orders = new int[each.length];
		for (int i = 0; i < each.length; i++)
			orders[i] = RANKS.indexOf(each[i].substring(1)) * 4 + SUITS.indexOf(each[i].charAt(0)) + 1;
		java.util.Arrays.sort(orders);
		return orders;
	}

	/**
	 * The cards' names, a space between them and a bar after every group of size cards.
	 */
	static String names(Vector cards, int size)
	{
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < cards.size(); i++)
		{
			Card card = (Card) cards.elementAt(i);
			if (i > 0)
				names.append(i % size == 0 ? " | " : " ");
			names.append(SUITS.charAt(card.suit)).append(RANKS.get((card.order - 1) / 4));
		}
		return names.toString();
	}

	static String names(Vector cards)
	{
		return names(cards, cards.size());
	}

	/**
	 * Chooses the entry of the current menu that has this label.
	 */
	static void choose(final String label) throws Exception
	{
		onEventThread(() -> {
			List list = (List) shown();
			int i = entries(list).indexOf(label);
			assertTrue("no " + label + " in " + entries(list), i >= 0);
			list.setSelectedIndex(i, true);
			access().commandAction(List.SELECT_COMMAND, list);
		});
	}

	static Vector entries(List list)
	{
		Vector entries = new Vector();
		for (int i = 0; i < list.size(); i++)
			entries.addElement(list.getString(i));
		return entries;
	}

	/**
	 * Ticks or clears an option (0 sound, 1 vibration, 2 dialogue) on the settings screen, as its
	 * checkbox does.
	 */
	static void setting(final int option, final boolean on) throws Exception
	{
		assertSame(GameMIDlet.settingsForm, screen());
		onEventThread(() -> {
			ChoiceGroup options = (ChoiceGroup) GameMIDlet.settingsForm.get(0);
			options.setSelectedIndex(option, on);
			GameMIDlet.settingsForm.itemStateChanged(options);
		});
	}

	/**
	 * Gives the current screen's command (返回), as its soft key does.
	 */
	static void back() throws Exception
	{
		onEventThread(() -> {
			try
			{
				Displayable screen = shown();
				Method commands = Displayable.class.getDeclaredMethod("getCommands");
				commands.setAccessible(true);
				access().commandAction((Command) ((Vector) commands.invoke(screen)).elementAt(0), screen);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * Fails unless each of these image fields of the game holds an image.
	 */
	static void assertImagesLoaded(String... fields) throws Exception
	{
		for (int i = 0; i < fields.length; i++)
		{
			Field field = BigTwoCanvas.class.getDeclaredField(fields[i]);
			field.setAccessible(true);
			assertNotNull(fields[i], field.get(game));
		}
	}

	/**
	 * Runs r on the event thread, after every key and repaint queued before it.
	 */
	static void onEventThread(final Runnable r) throws Exception
	{
		final Throwable[] error = new Throwable[1];
		final boolean[] done = new boolean[1];
		Display.getDisplay(midlet).callSerially(() -> {
			try
			{
				r.run();
			}
			catch (Throwable t)
			{
				error[0] = t;
			}
			synchronized (done)
			{
				done[0] = true;
				done.notifyAll();
			}
		});
		synchronized (done)
		{
			long end = System.currentTimeMillis() + 10000;
			while (!done[0] && System.currentTimeMillis() < end)
				done.wait(100);
		}
		assertTrue("the event thread is stuck", done[0]);
		if (error[0] instanceof Exception)
			throw (Exception) error[0];
		if (error[0] != null)
			throw (Error) error[0];
	}

	interface Check
	{
		boolean ok() throws Exception;
	}

	static void waitFor(Check check, long millis) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while (!check.ok())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}
}
