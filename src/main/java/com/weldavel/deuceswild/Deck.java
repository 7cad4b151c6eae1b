/*
 * Keeps the 52 card numbers in one array. shuffle permutes them in place and moves the deal
 * position back to the top. deal then hands out cards from there, at most 52 per shuffle, since
 * the 53rd would index past the array.
 */
package com.weldavel.deuceswild;

import java.util.Random;

/**
 * The 52 cards 1 to 52: rank (card-1)%13+1 with 1 the ace, suit (card-1)/13.
 */
public class Deck {
	private int[] cards;
	private int next;
	private Random random;
	
	Deck() {
		this.cards = new int[52];
		for (int i = 0; i < 52; ++i) {
			this.cards[i] = i + 1;
		}
		this.random = new Random();
	}
	
	//Fisher-Yates shuffle, then deal from the top again
	public void shuffle() {
		for (int i = 51; i > 0; --i) {
			int j = this.random.nextInt(i + 1);
			int card = this.cards[i];
			this.cards[i] = this.cards[j];
			this.cards[j] = card;
		}
		this.next = 0;
	}
	
	public int deal() {
		return this.cards[this.next++];
	}
}
