/*
 * Sets up rounds through Phone and checks what the computer players lay down or whether they pass,
 * reading the table afterwards: each hand, the last play of each player, the cards on the table
 * and the pass counts. The last test checks HandFinder's groups with BigTwoCanvas's own private
 * checks, called by reflection, over random deals.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Random;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The computer players: how they lead and follow, on the groups that HandFinder gives them.
 */
public class ComputerTest
{
	@BeforeClass
	public static void toTheTable() throws Exception
	{
		Phone.startAtTheTable();
	}

	@Test
	public void leadsWithTheDiamondThreeOnTheGamesFirstPlay() throws Exception
	{
		// Player 4 (hands[3]) moves first at turn count 0 and holds the ♦3, so its play must
		// contain the ♦3, and its hand shrinks by the play's size.
		Phone.table("♠3 ♦4 ♣5 ♥7 ♠9 ♦J ♣K", "♥4 ♠5 ♦7 ♣9 ♥J ♠K ♦A", "♠4 ♦5 ♣7 ♥9 ♠J ♦K ♣A",
			"♦3 ♣3 ♥6 ♠8 ♦10 ♣Q ♥2", 4, 0);
		BigTwoCanvas game = Phone.game;
		assertTrue(Phone.names(game.selectedCards), Phone.names(game.selectedCards).startsWith("♦3"));
		assertEquals(Phone.names(game.selectedCards), Phone.names(game.selectedHands[3]));
		assertEquals(7 - game.selectedCards.size(), game.hands[3].size());
	}

	@Test
	public void followsWithTheSmallestPairThatBeatsTheTableOrPasses() throws Exception
	{
		Phone.table("♦6 ♣6 ♥7 ♠K ♦Q ♣A ♥2", "♦4 ♣4 ♦8 ♣8 ♦10 ♣10 ♠Q", "♥5 ♠5 ♠7 ♥J ♦K ♣3 ♠A",
			"♥9 ♠9 ♥Q ♦J ♣J ♠J ♥A", 1, 1);
		// The sorted hand starts ♦6 ♣6. Left beats that pair with ♦8 ♣8 and not with ♦10 ♣10.
		// Top's only pair, ♥5 ♠5, is too low, so it passes and keeps all 7 cards. Right's ♥9 ♠9
		// ends on the table.
		Phone.mark(0, 1);
		assertEquals(0, Phone.fire());
		BigTwoCanvas game = Phone.game;
		assertEquals("♦8 ♣8", Phone.names(game.selectedHands[1]));
		assertEquals("", Phone.names(game.selectedHands[2]));
		assertEquals(1, game.passCounts[2]);
		assertEquals(7, game.hands[2].size());
		assertEquals("♥9 ♠9", Phone.names(game.selectedCards));
	}

	@Test
	public void followsAFiveCardHandWithTheFirstThatBeatsItFromTheStrongestKindDown() throws Exception
	{
		Phone.table("♦3 ♣4 ♥5 ♠6 ♦7 ♠Q ♥2", "♣5 ♥6 ♠7 ♦8 ♣9 ♥10 ♦K", "♦4 ♦6 ♣7 ♠9 ♦J ♣Q ♣A",
			"♥3 ♥8 ♥J ♥K ♥A ♠3 ♠4", 1, 1);
		// Indices 0 to 4 of the sorted hand are the straight ♦3 to ♦7. Left answers with its own
		// straight, top passes, and right's hearts flush ends on the table.
		Phone.mark(0, 1, 2, 3, 4);
		assertEquals(0, Phone.fire());
		BigTwoCanvas game = Phone.game;
		assertEquals("♣5 ♥6 ♠7 ♦8 ♣9", Phone.names(game.selectedHands[1]));
		assertEquals("", Phone.names(game.selectedHands[2]));
		assertEquals("♥3 ♥8 ♥J ♥K ♥A", Phone.names(game.selectedCards));
	}

	@Test
	public void everyGroupFoundPassesTheTablesOwnCheckAndEveryCardIsInASingleOrAPair() throws Exception
	{
		String[] finders = {"findPairs", "findTriples", "findQuads", "findStraights", "findFlushes",
			"findFullHouses", "findFourOfAKind", "findStraightFlushes"};
		String[] checks = {"isPair", "isTriple", "isQuad", "isStraight", "isFlush", "isFullHouse",
			"isQuadWithKicker", "isStraightFlush"};
		int[] sizes = {2, 3, 4, 5, 5, 5, 5, 5};
		Random random = new Random(7);
		for (int deal = 0; deal < 200; deal++)
		{
			Vector hand = new Vector();
			// Indexed by order 1..52, so slot 0 is never used, and a repeated draw is skipped.
			boolean[] dealt = new boolean[53];
			while (hand.size() < 13)
			{
				int order = random.nextInt(52) + 1;
				if (!dealt[order])
				{
					dealt[order] = true;
					hand.addElement(new Card(order));
				}
			}
			Phone.game.sortCards(hand);
			Vector covered = HandFinder.findSingles(hand);
			covered.addAll(HandFinder.findPairs(hand));
			// A rank held once gives a single, and a rank held two to four times puts each of its
			// cards in some pair.
			assertTrue(Phone.names(hand), covered.containsAll(hand));
			for (int k = 0; k < finders.length; k++)
			{
				Vector groups = (Vector) HandFinder.class.getMethod(finders[k], Vector.class).invoke(null, hand);
				Method check = BigTwoCanvas.class.getDeclaredMethod(checks[k], Vector.class);
				check.setAccessible(true);
				// A length that is not a multiple of the group size would shift every later group.
				assertEquals(0, groups.size() % sizes[k]);
				for (int i = 0; i < groups.size(); i += sizes[k])
				{
					Vector group = new Vector(groups.subList(i, i + sizes[k]));
					for (int j = 1; j < group.size(); j++)
						assertTrue(Phone.names(group), ((Card) group.get(j - 1)).order < ((Card) group.get(j)).order);
					assertTrue(finders[k] + ": " + Phone.names(group), (Boolean) check.invoke(Phone.game, group));
				}
			}
		}
	}
}
