/**
 * One of the 52 cards. order 1..52 ranks the cards from the ♦3 up to the ♠2: four cards a rank,
 * the ranks from 3 to K, then the aces (45..48) and the 2s (49..52), and within a rank the suits
 * ♦ ♣ ♥ ♠. rank is the face value (3..13, 14 for the ace, 2 for the 2) and suit 0..3 follows the
 * suits' strength, ♦ lowest.
 */
public class Card
{
	public int order;
	public int rank;
	public int suit;

	public Card(int order)
	{
		this.order = order;
		rank = (order - 1) / 4 + 3;
		// the 2s come after the aces (14)
		if (rank == 15)
			rank = 2;
		suit = (order - 1) % 4;
	}					//ctor
}
