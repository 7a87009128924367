/*
 * Drives the player's turn by simulated keys on a laid-out table, checking what fire reports for
 * each marked set of cards and that a refused try leaves the hand and selection as they were.
 * Phone.table sets every seat's cards before a case, mark picks cards by index, and fire's result
 * is compared with the refusal expected, while 0 goes with the play being taken, as the later
 * checks of selectedHands and hands show.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The player's turn, played by keys: what is refused, with which hint, and what is taken.
 */
public class PlayerTurnTest
{
	/**
	 * The right-hand player leads ♦5, a card that stands in no group.
	 */
	static final String LEADS_A_SINGLE = "♦5 ♣7 ♥9 ♠J ♦K ♣A ♥2";

	/**
	 * Reaches the table once for the whole class; each test then lays out its own hands with
	 * Phone.table.
	 */
	@BeforeClass
	public static void toTheTable() throws Exception
	{
		Phone.startAtTheTable();
	}

	@Test
	public void theOpeningPlayMustHoldTheDiamondThreeAndARefusedTryLeavesNothingBehind() throws Exception
	{
		Phone.table("♦3 ♦4 ♣5 ♥7 ♠9 ♦J ♣K", Phone.OPPONENTS[0], Phone.OPPONENTS[1], Phone.OPPONENTS[2], 1, 0);
		Phone.key(Phone.LEFT);
		// With seven cards, left from the first card wraps to index 6 and right wraps back to 0.
		assertEquals(6, Phone.cursor());
		Phone.key(Phone.RIGHT);
		assertEquals(0, Phone.cursor());
		Phone.mark(2);
		// ♣5 alone leaves out the ♦3, so the opening is refused with 4.
		assertEquals(4, Phone.fire());
		Phone.mark(0, 1);
		// ♦3 ♦4 holds the diamond three but is no combination, so it is refused with 1.
		assertEquals(1, Phone.fire());
		Phone.mark(0);
		assertEquals(0, Phone.fire());
		assertEquals("♦3", Phone.names(Phone.game.selectedHands[0]));
		// Only ♦3 left the hand, so six of the seven cards remain.
		assertEquals(6, Phone.game.hands[0].size());
	}

	@Test
	public void aPlayThatIsNoCombinationOrDoesNotBeatTheTableIsRefused() throws Exception
	{
		Phone.table("♦4 ♣4 ♦6 ♥6 ♠9 ♣10 ♥Q", Phone.OPPONENTS[0], Phone.OPPONENTS[1], Phone.OPPONENTS[2], 1, 1);
		Phone.mark(0, 2);
		// ♦4 ♦6 is no pair, so it is refused with 1 even while the player leads.
		assertEquals(1, Phone.fire());

		// the right-hand player leads its lowest card's pair
		Phone.table("♦4 ♣4 ♦6 ♥6 ♠9 ♣10 ♥Q", Phone.OPPONENTS[0], Phone.OPPONENTS[1], "♦5 ♣5 ♥8 ♠J ♦K ♣A ♥2", 4, 1);
		assertEquals("♦5 ♣5", Phone.names(Phone.game.selectedCards));
		Phone.mark(0, 1);
		// ♦4 ♣4 is a pair but lower than ♦5 ♣5, and ♠9 ♣10 is no pair; both give 1, and only ♦6 ♥6
		// beats the table.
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
		Phone.table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥A", Phone.OPPONENTS[0], Phone.OPPONENTS[1], Phone.OPPONENTS[2], 1, 1);
		// With nothing marked while the player holds the lead, fire is refused with 2.
		assertEquals(2, Phone.fire());

		Phone.table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥A", Phone.OPPONENTS[0], Phone.OPPONENTS[1], LEADS_A_SINGLE, 4, 1);
		Phone.key(Phone.FIRE);
		assertEquals(BigTwoCanvas.STATE_CONFIRM_PASS, Phone.lastState);
		// Right then fire leaves the pass screen for the turn; fire reopens it, and left then fire
		// confirms, counting one pass and taking no card.
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE);
		assertEquals(BigTwoCanvas.STATE_PLAYER_TURN, Phone.lastState);
		Phone.key(Phone.FIRE);
		Phone.key(Phone.LEFT);
		assertEquals(0, Phone.fire());
		assertEquals(1, Phone.game.passCounts[0]);
		assertEquals(7, Phone.game.hands[0].size());
	}

	@Test
	public void aSingleMustBeTheHighestCardWhileTheNextPlayerHoldsOne() throws Exception
	{
		Phone.table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥2", "♠3", Phone.OPPONENTS[1], Phone.OPPONENTS[2], 1, 1);
		BigTwoCanvas.turnStatus[1] = 2;
		Phone.mark(0);
		// The next seat holds only ♠3, so ♦4 is refused with 3 and only ♥2, the highest card, is
		// taken.
		assertEquals(3, Phone.fire());
		Phone.mark(6);
		assertEquals(0, Phone.fire());

		// The lead's hand takes ♠2 in place of ♥2, which the player holds; a pass and ♣6 are then
		// both refused with 3.
		Phone.table("♦4 ♣6 ♥8 ♠10 ♦Q ♣K ♥2", "♠3", Phone.OPPONENTS[1], LEADS_A_SINGLE.replace("♥2", "♠2"), 4, 1);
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
