/*
 * Builds hands from card names and checks each HandFinder finder's full output, groups split by
 * Phone.names' bars.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class HandFinderTest
{
	static Vector hand(String names)
	{
		int[] orders = Phone.cards(names);
		Vector hand = new Vector();
		for (int i = 0; i < orders.length; i++)
			hand.addElement(new Card(orders[i]));
		return hand;
	}

	@Test
	public void findsTheSinglesAndEveryGroupOfOneRank()
	{
		Vector hand = hand("♦3 ♦4 ♣4 ♦5 ♣5 ♥5 ♦6 ♣6 ♥6 ♠6 ♠A ♥2");
		// Only the ranks held once count as singles; the pairs are every two of a rank, in rank
		// order.
		assertEquals("♦3 | ♠A | ♥2", Phone.names(HandFinder.findSingles(hand), 1));
		assertEquals("♦4 ♣4 | ♦5 ♣5 | ♦5 ♥5 | ♣5 ♥5 | ♦6 ♣6 | ♦6 ♥6 | ♦6 ♠6 | ♣6 ♥6 | ♣6 ♠6 | ♥6 ♠6",
			Phone.names(HandFinder.findPairs(hand), 2));
		assertEquals("♦5 ♣5 ♥5 | ♦6 ♣6 ♥6 | ♦6 ♣6 ♠6 | ♦6 ♥6 ♠6 | ♣6 ♥6 ♠6",
			Phone.names(HandFinder.findTriples(hand), 3));
		assertEquals("♦6 ♣6 ♥6 ♠6", Phone.names(HandFinder.findQuads(hand), 4));
	}

	@Test
	public void straightsRunThroughTheTwoOnlyFromTheLowEnd()
	{
		// A-2-3-4-5 is the lowest and 2-3-4-5-6 the highest; J-Q-K-A-2 is none
		Vector hand = hand("♦3 ♣4 ♥5 ♠6 ♦10 ♣J ♥Q ♠K ♦A ♣2");
		// The groups are sorted by order, so ♦A ♣2 follow ♥5 inside the lowest straight.
		assertEquals("♦3 ♣4 ♥5 ♦A ♣2 | ♦10 ♣J ♥Q ♠K ♦A | ♦3 ♣4 ♥5 ♠6 ♣2",
			Phone.names(HandFinder.findStraights(hand), 5));
	}

	@Test
	public void findsTheFiveCardHandsOfEachKind()
	{
		Vector hand = hand("♦3 ♣3 ♥3 ♠3 ♦4 ♣4 ♦5 ♦6 ♦7");
		assertEquals("♦3 ♦4 ♦5 ♦6 ♦7", Phone.names(HandFinder.findFlushes(hand)));
		assertEquals("♦3 ♦4 ♦5 ♦6 ♦7", Phone.names(HandFinder.findStraightFlushes(hand)));
		assertEquals("♦3 ♣3 ♥3 ♦4 ♣4 | ♦3 ♣3 ♠3 ♦4 ♣4 | ♦3 ♥3 ♠3 ♦4 ♣4 | ♣3 ♥3 ♠3 ♦4 ♣4",
			Phone.names(HandFinder.findFullHouses(hand), 5));
		assertEquals("♦3 ♣3 ♥3 ♠3 ♦4 | ♦3 ♣3 ♥3 ♠3 ♣4 | ♦3 ♣3 ♥3 ♠3 ♦5 | ♦3 ♣3 ♥3 ♠3 ♦6 | ♦3 ♣3 ♥3 ♠3 ♦7",
			Phone.names(HandFinder.findFourOfAKind(hand), 5));
		Vector straights = HandFinder.findStraights(hand);
		// Four 3s, two 4s and one each of 5, 6 and 7 give 4 × 2 straights. The 3s vary slowest, so
		// ♦3 with ♦4 comes first, then ♦3 with ♣4.
		assertEquals(8 * 5, straights.size());
		assertEquals("♦3 ♦4 ♦5 ♦6 ♦7 | ♦3 ♣4 ♦5 ♦6 ♦7", Phone.names(new Vector(straights.subList(0, 10)), 5));
	}
}
