/*
 * Base of the hand scorers. scoreHand keeps the hand and its sorted ranks for the checks, and the
 * abstract methods tie hand ranks to pay-table rows and to payout multipliers.
 */
package com.weldavel.deuceswild;

import java.util.Arrays;

public abstract class HandScorer {
	PayScale payTable;
	int[] cards;
	/**
	 * The ranks of cards, sorted ascending, so the lowest card comes first.
	 */
	int[] ranks;
	
	//1 is the ace, 2 the deuce and 13 the king
	int rankOf(int card) {
		// Card 52 gives 51 % 13 + 1 = 13, a king; card 14 gives 1, an ace.
		return (card - 1) % 13 + 1;
	}
	
	/**
	 * Keeps the cards and their sorted ranks for the checks. Subclasses return the hand rank.
	 */
	public int scoreHand(int[] cards) {
		this.cards = cards;
		this.ranks = new int[5];
		for (int i = 0; i < 5; ++i) {
			this.ranks[i] = this.rankOf(cards[i]);
		}
		Arrays.sort(this.ranks);
		return 0;
	}
	
	abstract int getRankCount();
	
	abstract int getRankForIndex(int index);
	
	abstract int getPayout(int rank);
}
