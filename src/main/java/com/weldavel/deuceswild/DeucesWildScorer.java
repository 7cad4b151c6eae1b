package com.weldavel.deuceswild;

public class DeucesWildScorer extends HandScorer {

	DeucesWildScorer() {
		this.payTable = new PayTable();
	}
	
	/**
	 * True if some rank other than exclude reaches exactly two cards using at most wildCount
	 * deuces. Deuces only ever count as wilds, never as rank 2.
	 */
	private boolean canMakePair(int exclude, int wildCount) {
		boolean result = false;
		for (int i = 1; i <= 13; ++i) {
			if (i == exclude)
				continue;
			int duplicateCount = 0;
			int wildAvail = wildCount;
			for (int j = 0; j < 5; ++j) {
				if (this.ranks[j] == 2) {
					if (wildAvail > 0) {						
						--wildAvail;
						++duplicateCount;
					}
				} else if (this.ranks[j] == i) {
					++duplicateCount;
				}
			}
			if (duplicateCount == 2) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Checks run from the highest hand down and the first match wins, so five of a kind must stay
	 * ahead of four of a kind. The returned numbers are the hand ranks PayTable pays on, and 0
	 * means no win.
	 */
	private int evaluateHand() {		
		//check for natural royal flush
		if ( this.isNaturalRoyalFlush() ) {
			return 1;
		}	
		//check for four deuces
		if ( this.isFourDeuces() ) {
			return 12;
		}		
		//check for wild royal flush
		if ( this.isWildRoyalFlush() ) {
			return 13;
		}
		//check for five of a kind
		if ( this.isFiveOfAKind() ) {
			return 14;
		}
		//check for straight flush
		if ( this.isStraightFlush() ) {
			return 3;
		}			
		//check for four of a kind
		if ( this.isFourOfAKind() ) {
			return 21;
		}		
		//check for full house
		if ( this.isFullHouse() ) {
			return 6;
		}
		//check for flush
		if ( this.isFlush() ) {
			return 7;
		}
		//check for straight
		if ( this.isStraight() ) {
			return 8;
		}
		//check for three of a kind
		if (this.isThreeOfAKind() ) {
			return 9;
		}
		//if you have made it this far
		//you are a loser
		return 0;
	}
	
	private boolean hasCard(int rank) {
		boolean result = false;
		for (int i = 0; i < 5; ++i) {
			if (this.ranks[i] == rank) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	private boolean isStraightFlush() {
		return this.isStraight() && this.isFlush();
	}
	
	private boolean hasRank(int rank) {
		boolean hasCard = false;
		for (int i = 0; i < 5; ++i) {
			if (this.ranks[i] == rank) {
				hasCard = true;
				break;
			}
		}
		return hasCard;
	}
	
	private boolean isFullHouse() {
		int wildCount = this.countWilds();
		boolean result = false;
		// For each rank, deuces are added until three cards match, and the deuces left over go to
		// canMakePair. With 7,7,7,9,9 and no deuces, rank 7 gives three and 9 gives the pair.
		for (int i = 1; i <= 13; ++i) {
			int duplicateCount = 0;			
			int wildAvail = wildCount;
			for (int j = 0; j < 5; ++j) {
				if (this.ranks[j] == 2) {
					if (wildAvail > 0) {						
						--wildAvail;
						++duplicateCount;
					}
				} else if (this.ranks[j] == i) {
					++duplicateCount;
				}
			}			
			if (duplicateCount == 3) {
				if (this.canMakePair(i, wildAvail)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	//a royal flush that needs no deuce
	private boolean isNaturalRoyalFlush() {
		return this.countWilds() == 0 && this.isWildRoyalFlush();
	}
	
	private boolean isFourDeuces() {
		return this.countWilds() == 4;
	}
	
	private boolean isWildRoyalFlush() {		
		boolean result = false;
		if ( this.isFlush() ) {
			int wildCount = this.countWilds();			
			// Each missing ace, ten, jack, queen or king uses up one deuce.
			if (!this.hasCard(1)) //ace of suit not found
				if (wildCount > 0) {
					wildCount--;
				} else {
					return false;
				}
			//check for tens, jacks, queens and kings
			for (int i = 10; i <= 13; ++i) {
				if (!this.hasCard(i)) {
					if (wildCount > 0) {
						wildCount--;
					} else {
						return false;
					}
				}
			}
			result = true;
		}
		return result;
	}
	
	private boolean isFiveOfAKind() {
		for (int i = 1; i <= 13; ++i) {	
			// Five of a kind means every card is rank i or a deuce.
			if (this.ranks[0] == i || this.ranks[0] == 2) { //match or wild
				//possible five of a kind
				if ( (this.ranks[1] == i || this.ranks[1] == 2) 
						&& (this.ranks[2] == i || this.ranks[2] == 2) 
						&& (this.ranks[3] == i || this.ranks[3] == 2) 
						&& (this.ranks[4] == i || this.ranks[4] == 2) ) {
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean isFourOfAKind() {
		for (int i = 1; i <= 13; ++i) {
			//possible four of a kind?
			int cards = (this.ranks[0] == i 
					|| this.ranks[0] == 2) ? 1 : 0;
			cards += (this.ranks[1] == i 
					|| this.ranks[1] == 2) ? 1 : 0;
			cards += (this.ranks[2] == i 
					|| this.ranks[2] == 2) ? 1 : 0;
			cards += (this.ranks[3] == i 
					|| this.ranks[3] == 2) ? 1 : 0;
			cards += (this.ranks[4] == i 
					|| this.ranks[4] == 2) ? 1 : 0;
			// Exactly four, not at least four, so a five-card match does not count here.
			if (cards == 4) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Needs at least three cards of rank i or deuce, and returns at the third.
	 */
	private boolean isThreeOfAKind() {		
		for (int i = 1; i <= 13; ++i) {
			int cards = 0;
			for (int j = 0; j < 5; ++j) {
				//possible three of a kind?
				if (this.ranks[j] == i 
						|| this.ranks[j] == 2) {
					++cards;
					if (cards == 3) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	private boolean isStraight() {
		int wildCount = 0;
		boolean result = false;
		int firstCardValue = this.ranks[0];
		wildCount = this.countWilds();
		//High Ace (Royal Straight)
		if (firstCardValue == 1) { //first card is an Ace
			result = true;
			int wildAvail = wildCount;
			for (int i = 10; i <= 13; ++i) {
				if (!this.hasRank(i)) {
					if (wildAvail == 0) {
						result = false;
					}
					--wildAvail;
				}
			}
			if (result) {
				return result;
			}
		}		
		// Otherwise five ranks are built upward from the first non-deuce card, with a deuce
		// filling each gap. Example: 5,6,2,8,9 fills the 7 with the deuce.
		firstCardValue = this.ranks[this.firstNonWildIndex()];
		wildCount = this.countWilds();
		result = true;
		for (int i = 0; i < 5; ++i) {
			int cardValue = firstCardValue + i;			 
			if (!this.hasRank(cardValue)) {
				if (wildCount > 0) {
					--wildCount;
				} else {
					result = false;
					break;
				}
			} else if (cardValue == 2) { //is deuce, not matched
				--wildCount;
			}
		}
		return result;
	}
	
	private int countWilds() {
		int wildCount = 0;
		for (int i = 0; i < 5; ++i) {
			if (this.ranks[i] == 2) {
				++wildCount;
			}
		}
		return wildCount;
	}
	
	//returns the index of the first non wild card
	//or 0 if only wild
	private int firstNonWildIndex() {
		int result = 0;
		for (int i = 0; i < 5; ++i) {			
			if (this.ranks[i] != 2) {
				result = i;
				break;
			}
		}
		return result;
	}
	
	private boolean isFlush() {
		boolean result = true;
		int firstSuitIndex = this.firstNonWildCardIndex();
		// Suit is (card-1)/13 for cards 1 to 52, so card 27 is suit 2. Deuces are skipped, so an
		// all-deuce hand counts as a flush.
		int firstSuitValue = (this.cards[firstSuitIndex] - 1) / 13;
		for (int i = firstSuitIndex + 1; i < 5; ++i) {
			if (this.rankOf(this.cards[i]) != 2) {
				if (firstSuitValue != (this.cards[i] - 1) / 13) {
					result = false;
					break;
				}
			}
		}
		return result;
	}
	
	//get the index of the first non deuce
	//card or 0 if all wild
	private int firstNonWildCardIndex() {
		int nonDeuceCardIndex = 0;
		for (int i = 0; i < 5; ++i) {
			int cardRank = this.rankOf(this.cards[i]);
			if (cardRank != 2) {
				nonDeuceCardIndex = i;
				break;
			}
		}
		return nonDeuceCardIndex;
	}
	
	@Override
	int getRankCount() {
		// Ten pay table rows, matching getRankForIndex indexes 0 to 9.
		return 10;
	}
	
	@Override
	int getRankForIndex(int index) {
		return this.payTable.getRankForIndex(index);
	}
	
	@Override
	public int scoreHand(int[] cards) {
		super.scoreHand(cards);
		return this.evaluateHand();
	}
	
	@Override
	int getPayout(int rank) {
		return this.payTable.getPayout(rank);
	}

}
