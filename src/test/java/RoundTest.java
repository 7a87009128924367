/*
 * Plays whole games from the main menu: choosing a new game, picking the player's avatar by keys,
 * checking the three opponents drawn and the deck dealt, then playing a round to its scores. The
 * @After step returns to the main menu, so each test begins with a fresh menu choice.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class RoundTest
{
	@BeforeClass
	public static void toTheMainMenu() throws Exception
	{
		Phone.start();
		Phone.toMainMenu();
	}

	@After
	public void toTheMainMenuAgain() throws Exception
	{
		Phone.leaveGame();
	}

	@Test
	public void aNewGameChoosesThePlayerDrawsThreeOtherOpponentsAndDeals() throws Exception
	{
		Phone.choose("新游戏");
		BigTwoCanvas game = Phone.game;
		assertEquals(BigTwoCanvas.STATE_SELECT_AVATAR, game.state);
		Phone.assertImagesLoaded("selectImage", "profileImage", "dotImage", "highlightImage", "textCocoImage",
			"textIvorImage", "textJoyImage", "textTeddyImage", "textKadyImage", "textPatrickImage", "nameImage");
		// After each key, the player's avatar must equal the number at the same index of chosen:
		// UP from the start gives 6, then '8' gives 1, and so on.
		int[] keys = {Phone.UP, '8', Phone.RIGHT, '4', '6', Phone.DOWN, '2'};
		int[] chosen = {6, 1, 4, 1, 4, 5, 4};
		for (int i = 0; i < keys.length; i++)
		{
			Phone.key(keys[i]);
			assertEquals(chosen[i], game.avatars[0]);
		}
		Phone.key(Phone.SOFT_LEFT);
		// Each opponent's avatar lies in 1 to 6 and differs from every earlier seat, the player's
		// included.
		for (int i = 1; i < 4; i++)
		{
			assertTrue(game.avatars[i] >= 1 && game.avatars[i] <= 6);
			for (int j = 0; j < i; j++)
				assertTrue(game.avatars[i] != game.avatars[j]);
		}
		Phone.assertImagesLoaded("cardSheet", "rankSheet", "suitSheet", "bar1Image", "bar2Image", "bar3Image",
			"frame1Image", "iconImage", "pointerImage", "dialogBoxImage", "dialogTailImage", "eyesImage",
			"mouthsImage", "dialogTextImage", "starImage", "numImage");
		Phone.waitFor(() -> game.state == BigTwoCanvas.STATE_DEAL && BigTwoCanvas.animFrame > 0, 2000);
		// Fire during the deal skips its animation straight to frame 13.
		Phone.key(Phone.FIRE);
		assertEquals(13, game.animFrame);
		Phone.waitFor(() -> game.state != BigTwoCanvas.STATE_DEAL, 2000);
		Vector all = new Vector();
		for (int p = 0; p < 4; p++)
		{
			assertEquals(13, game.hands[p].size());
			all.addAll(game.hands[p]);
		}
		// Thirteen cards per seat and 52 distinct cards across the four hands show the whole deck
		// dealt once.
		assertEquals(52, new java.util.HashSet(all).size());
		// currentPlayer counts seats from 1, so the seat holding cards[0] is at currentPlayer - 1.
		assertTrue(game.hands[game.currentPlayer - 1].contains(game.cards[0]));
	}

	/**
	 * The player marks the highest card and plays it, or passes when that is refused.
	 */
	@Test
	public void aRoundPlayedByKeysEndsWithTheWinnerPaidAndTheNextRoundKeepsTheScores() throws Exception
	{
		Phone.choose("新游戏");
		Phone.key(Phone.FIRE);
		BigTwoCanvas game = Phone.game;
		Phone.waitFor(() -> game.state == BigTwoCanvas.STATE_COMPUTER_TURN || game.state == BigTwoCanvas.STATE_PLAYER_TURN
			|| game.state == BigTwoCanvas.STATE_AFTER_PLAY, 5000);
		for (Phone.toPlayersTurn(); !Phone.roundOver(); Phone.toPlayersTurn())
		{
			// The first turn of the round marks index 0 and later turns mark the hand's last card;
			// if fire refuses it, the marks are cleared, fire opens the pass screen and the second
			// fire confirms the pass.
			Phone.mark(game.turnCount == 0 ? 0 : game.hands[0].size() - 1);
			if (Phone.fire() != 0)
			{
				Phone.mark();
				Phone.key(Phone.FIRE);
				assertEquals(BigTwoCanvas.STATE_CONFIRM_PASS, Phone.lastState);
				Phone.fire();
			}
		}
		Phone.waitFor(() -> game.state == BigTwoCanvas.STATE_FINAL_SCORE, 2000);
		Phone.key(Phone.FIRE);
		assertEquals(BigTwoCanvas.STATE_SUMMARY, game.state);
		assertEquals(0, game.hands[game.winner].size());
		int total = 0;
		for (int p = 0; p < 4; p++)
		{
			total += game.scores[p];
			if (p != game.winner)
				assertTrue(game.scores[p] < 100);
		}
		// The four scores still sum to 400 after paying, so a round only moves points between
		// seats.
		assertEquals(400, total);

		int[] scores = (int[]) game.scores.clone();
		int winner = game.winner;
		Phone.key(Phone.FIRE);
		// The next round is led by the last winner's seat, counted from 1, and the scores carry
		// over unchanged.
		Phone.assertLedBy(winner + 1);
		assertArrayEquals(scores, game.scores);
	}

	@Test
	public void eachLoserPaysPerCardLeftTwiceFromTenAndThriceWithThirteen() throws Exception
	{
		Phone.toTable();
		Phone.table("♦3 ♣3 ♥3 ♠3 ♦4 ♣4 ♥4 ♠4 ♦5 ♣5 ♥5 ♠5 ♦6", "♠A", "♣6 ♥6 ♠6 ♦7 ♣7 ♥7 ♠7 ♦8 ♣8 ♥8 ♠8",
			"♦9 ♣9 ♥9 ♠9", 2, 1);
		BigTwoCanvas game = Phone.game;
		Phone.waitFor(() -> game.state == BigTwoCanvas.STATE_FINAL_SCORE, 2000);
		assertEquals(1, game.winner);
		// Starting from 100 each, which fits the total: the player keeps 13 cards and pays thrice,
		// 39, leaving 61; the 11-card seat pays twice, 22, leaving 78; the 4-card seat pays 4,
		// leaving 96; the winner gains 65 to reach 165.
		assertArrayEquals(new int[] {61, 165, 78, 96}, game.scores);
		// The winner's seat and new score are the values expected at savedState indexes 8 and 5.
		assertEquals(1, BigTwoCanvas.savedState[8]);
		assertEquals(165, BigTwoCanvas.savedState[5]);
	}
}
