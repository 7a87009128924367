import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The player's turn, played by keys: what is refused, with which hint, and what is taken.
 */
public class PlayerTurnTest
{
	static final String[] OPPONENTS = {"♣3 ♥4 ♠5 ♦7 ♣9 ♥J ♠K", "♥3 ♠4 ♦5 ♣7 ♥9 ♠J ♦K", "♠3 ♣4 ♥5 ♠7 ♦9 ♣J ♥K"};
	/**
	 * The right-hand player leads ♦5, a card that stands in no group.
	 */
	static final String LEADS_A_SINGLE = "♦5 ♣7 ♥9 ♠J ♦K ♣A ♥2";

	@BeforeClass
	public static void toTheTable() throws Exception
	{
		Phone.start();
		Phone.toMainMenu();
		Phone.toTable();
	}

	static void table(String player, String left, String top, String right, int currentPlayer, int turnCount)
		throws Exception
	{
		Phone.table(new int[][] {Phone.cards(player), Phone.cards(left), Phone.cards(top), Phone.cards(right)},
			currentPlayer, turnCount);
		Phone.toPlayersTurn();
	}

	static int cursor()
	{
		return (Phone.game.cursorX - BigTwoCanvas.CARD_START_X) / BigTwoCanvas.CARD_SPACING;
	}

	@Test
	public void theOpeningPlayMustHoldTheDiamondThreeAndARefusedTryLeavesNothingBehind() throws Exception
	{
		table("♦3 ♦4 ♣5 ♥7 ♠9 ♦J ♣K", OPPONENTS[0], OPPONENTS[1], OPPONENTS[2], 1, 0);
		Phone.key(Phone.LEFT);
		assertEquals(6, cursor());
		Phone.key(Phone.RIGHT);
		assertEquals(0, cursor());
		Phone.mark(2);
		assertEquals(4, Phone.fire());
		Phone.mark(0, 1);
		assertEquals(1, Phone.fire());
		Phone.mark(0);
		assertEquals(0, Phone.fire());
		assertEquals("♦3", Phone.names(Phone.game.selectedHands[0]));
		assertEquals(6, Phone.game.hands[0].size());
	}

	@Test
	public void aPlayThatIsNoCombinationOrDoesNotBeatTheTableIsRefused() throws Exception
	{
		table("♦4 ♣4 ♦6 ♥6 ♠9 ♣10 ♥Q", OPPONENTS[0], OPPONENTS[1], OPPONENTS[2], 1, 1);
		Phone.mark(0, 2);
		assertEquals(1, Phone.fire());

		// the right-hand player leads its lowest card's pair
		table("♦4 ♣4 ♦6 ♥6 ♠9 ♣10 ♥Q", OPPONENTS[0], OPPONENTS[1], "♦5 ♣5 ♥8 ♠J ♦K ♣A ♥2", 4, 1);
		assertEquals("♦5 ♣5", Phone.names(Phone.game.selectedCards));
		Phone.mark(0, 1);
		assertEquals(1, Phone.fire());
		Phone.mark(4, 5);
		assertEquals(1, Phone.fire());
		Phone.mark(2, 3);
		assertEquals(0, Phone.fire());
		assertEquals("♦6 ♥6", Phone.names(Phone.game.selectedHands[0]));
	}

	@Test
	public void aPassIsRefusedWhileLeadingAndConfirmedOnThePassScreen() throws Exception
	{
		table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥A", OPPONENTS[0], OPPONENTS[1], OPPONENTS[2], 1, 1);
		assertEquals(2, Phone.fire());

		table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥A", OPPONENTS[0], OPPONENTS[1], LEADS_A_SINGLE, 4, 1);
		Phone.key(Phone.FIRE);
		assertEquals(BigTwoCanvas.STATE_SELECT_CARD, Phone.lastState);
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE);
		assertEquals(BigTwoCanvas.STATE_AI_TURN, Phone.lastState);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.LEFT);
		assertEquals(0, Phone.fire());
		assertEquals(1, Phone.game.passCounts[0]);
		assertEquals(7, Phone.game.hands[0].size());
	}

	@Test
	public void aSingleMustBeTheHighestCardWhileTheNextPlayerHoldsOne() throws Exception
	{
		table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥2", "♠3", OPPONENTS[1], OPPONENTS[2], 1, 1);
		BigTwoCanvas.turnStatus[1] = 2;
		Phone.mark(0);
		assertEquals(3, Phone.fire());
		Phone.mark(6);
		assertEquals(0, Phone.fire());

		table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥2", "♠3", OPPONENTS[1], LEADS_A_SINGLE.replace("♥2", "♠2"), 4, 1);
		BigTwoCanvas.turnStatus[1] = 2;
		Phone.mark();
		assertEquals(3, Phone.fire());
		Phone.mark(1);
		assertEquals(3, Phone.fire());
		Phone.mark(6);
		assertEquals(0, Phone.fire());
		assertEquals("♥2", Phone.names(Phone.game.selectedHands[0]));
	}
}
