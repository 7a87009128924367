import java.util.Vector;

/**
 * Finds the combinations of one kind in a hand sorted by ascending order. Each finder returns the
 * groups flat, one after another: the cards of a group ascend by order, and the groups go from
 * the lowest up. Every combination of the kind is listed, so a card may stand in several groups.
 */
public class HandFinder
{
	/**
	 * The cards whose rank occurs once in the hand.
	 */
	public static Vector findSingles(Vector hand)
	{
		Vector[] ranks = byRank(hand);
		Vector result = new Vector();
		for (int r = 0; r < 13; r++)
		{
			if (ranks[r].size() == 1)
				result.addElement(ranks[r].elementAt(0));
		}
		return result;
	}

	public static Vector findPairs(Vector hand)
	{
		return findSameRank(hand, 2);
	}

	public static Vector findTriples(Vector hand)
	{
		return findSameRank(hand, 3);
	}

	public static Vector findQuads(Vector hand)
	{
		return findSameRank(hand, 4);
	}

	/**
	 * Five cards of consecutive ranks. A-2-3-4-5 comes first and 2-3-4-5-6 last, as isBeating
	 * ranks them; J-Q-K-A-2 and the runs past it are no straights.
	 */
	public static Vector findStraights(Vector hand)
	{
		Vector[] ranks = byRank(hand);
		Vector result = new Vector();
		// rank indices: 0 is the 3, 11 the ace and 12 the 2
		addStraights(ranks, new int[] {11, 12, 0, 1, 2}, new Vector(), result);
		for (int r = 0; r <= 7; r++)
			addStraights(ranks, new int[] {r, r + 1, r + 2, r + 3, r + 4}, new Vector(), result);
		addStraights(ranks, new int[] {12, 0, 1, 2, 3}, new Vector(), result);
		return result;
	}

	/**
	 * Five cards of one suit, the suits from ♦ up.
	 */
	public static Vector findFlushes(Vector hand)
	{
		Vector result = new Vector();
		for (int s = 0; s < 4; s++)
		{
			Vector suited = new Vector();
			for (int i = 0; i < hand.size(); i++)
			{
				if (((Card) hand.elementAt(i)).suit == s)
					suited.addElement(hand.elementAt(i));
			}
			combine(suited, 0, 5, new Vector(), result);
		}
		return result;
	}

	/**
	 * A triple and a pair of another rank, by the triple's rank, then by the pair's.
	 */
	public static Vector findFullHouses(Vector hand)
	{
		Vector[] ranks = byRank(hand);
		Vector result = new Vector();
		for (int t = 0; t < 13; t++)
		{
			Vector triples = new Vector();
			combine(ranks[t], 0, 3, new Vector(), triples);
			for (int p = 0; p < 13; p++)
			{
				Vector pairs = new Vector();
				if (p != t)
					combine(ranks[p], 0, 2, new Vector(), pairs);
				for (int i = 0; i < triples.size(); i += 3)
				{
					for (int j = 0; j < pairs.size(); j += 2)
					{
						Vector group = new Vector();
						for (int k = 0; k < 3; k++)
							group.addElement(triples.elementAt(i + k));
						group.addElement(pairs.elementAt(j));
						group.addElement(pairs.elementAt(j + 1));
						addGroup(group, result);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Four of a kind and one more card, by the four's rank, then by that card.
	 */
	public static Vector findFourOfAKind(Vector hand)
	{
		Vector[] ranks = byRank(hand);
		Vector result = new Vector();
		for (int r = 0; r < 13; r++)
		{
			if (ranks[r].size() < 4)
				continue;
			for (int i = 0; i < hand.size(); i++)
			{
				Card card = (Card) hand.elementAt(i);
				if (ranks[r].contains(card))
					continue;
				Vector group = new Vector();
				for (int k = 0; k < 4; k++)
					group.addElement(ranks[r].elementAt(k));
				group.addElement(card);
				addGroup(group, result);
			}
		}
		return result;
	}

	/**
	 * The straights whose five cards share a suit.
	 */
	public static Vector findStraightFlushes(Vector hand)
	{
		Vector straights = findStraights(hand);
		Vector result = new Vector();
		for (int i = 0; i < straights.size(); i += 5)
		{
			int suit = ((Card) straights.elementAt(i)).suit;
			int k = 1;
			while (k < 5 && ((Card) straights.elementAt(i + k)).suit == suit)
				k++;
			if (k == 5)
			{
				for (k = 0; k < 5; k++)
					result.addElement(straights.elementAt(i + k));
			}
		}
		return result;
	}

	/**
	 * The cards of the hand by rank index (order - 1) / 4, each rank ascending as the hand is.
	 */
	private static Vector[] byRank(Vector hand)
	{
		Vector[] ranks = new Vector[13];
		for (int r = 0; r < 13; r++)
			ranks[r] = new Vector();
		for (int i = 0; i < hand.size(); i++)
		{
			Card card = (Card) hand.elementAt(i);
			ranks[(card.order - 1) / 4].addElement(card);
		}
		return ranks;
	}

	private static Vector findSameRank(Vector hand, int count)
	{
		Vector[] ranks = byRank(hand);
		Vector result = new Vector();
		for (int r = 0; r < 13; r++)
			combine(ranks[r], 0, count, new Vector(), result);
		return result;
	}

	/**
	 * Adds to result every way to complete group with count more cards of cards, taken from
	 * index start on.
	 */
	private static void combine(Vector cards, int start, int count, Vector group, Vector result)
	{
		if (count == 0)
		{
			addGroup(group, result);
			return;
		}
		for (int i = start; i <= cards.size() - count; i++)
		{
			group.addElement(cards.elementAt(i));
			combine(cards, i + 1, count - 1, group, result);
			group.removeElementAt(group.size() - 1);
		}
	}

	/**
	 * Adds to result every straight that takes one card of each rank in window.
	 */
	private static void addStraights(Vector[] ranks, int[] window, Vector group, Vector result)
	{
		if (group.size() == window.length)
		{
			addGroup(group, result);
			return;
		}
		Vector cards = ranks[window[group.size()]];
		for (int i = 0; i < cards.size(); i++)
		{
			group.addElement(cards.elementAt(i));
			addStraights(ranks, window, group, result);
			group.removeElementAt(group.size() - 1);
		}
	}

	/**
	 * Appends the cards of group to result in ascending order.
	 */
	private static void addGroup(Vector group, Vector result)
	{
		int start = result.size();
		for (int i = 0; i < group.size(); i++)
		{
			Card card = (Card) group.elementAt(i);
			int j = start;
			while (j < result.size() && ((Card) result.elementAt(j)).order < card.order)
				j++;
			result.insertElementAt(card, j);
		}
	}
}
