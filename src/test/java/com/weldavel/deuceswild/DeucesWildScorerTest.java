/*
 * Checks DeucesWildScorer's multipliers on hands built from rank and suit. It tries one hand per
 * pay-table row, then hands that win only through deuces.
 */
package com.weldavel.deuceswild;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeucesWildScorerTest {
	private static final int CLUBS = 0, HEARTS = 1, SPADES = 2, DIAMONDS = 3;

	//the card number, 1 to 52, of a rank (1 ace, 2 deuce, 13 king) in a suit
	private static int card(int rank, int suit) {
		// Follows Deck's numbering: card(1, CLUBS) is 1 and card(13, DIAMONDS) is 52.
		return suit * 13 + rank;
	}

	private static int payout(int... cards) {
		DeucesWildScorer scorer = new DeucesWildScorer();
		// A new scorer each call, so no hand carries into the next.
		return scorer.getPayout(scorer.scoreHand(cards));
	}

	@Test
	public void eachPayTableHandPaysItsRow() {
		// A royal flush in hearts with no deuce.
		assertEquals(800, payout(card(12, HEARTS), card(1, HEARTS), card(10, HEARTS),
				card(13, HEARTS), card(11, HEARTS)));
		// Four deuces with a nine.
		assertEquals(200, payout(card(2, CLUBS), card(9, SPADES), card(2, HEARTS),
				card(2, SPADES), card(2, DIAMONDS)));
		// The deuce of clubs stands in for the queen of spades.
		assertEquals(25, payout(card(13, SPADES), card(2, CLUBS), card(1, SPADES),
				card(11, SPADES), card(10, SPADES)));
		// Three sevens and two deuces make five of a kind.
		assertEquals(15, payout(card(7, CLUBS), card(2, HEARTS), card(7, SPADES),
				card(7, DIAMONDS), card(2, SPADES)));
		// Five to nine, all diamonds.
		assertEquals(9, payout(card(9, DIAMONDS), card(5, DIAMONDS), card(8, DIAMONDS),
				card(6, DIAMONDS), card(7, DIAMONDS)));
		// Three nines and a deuce.
		assertEquals(5, payout(card(9, CLUBS), card(13, HEARTS), card(9, SPADES),
				card(2, DIAMONDS), card(9, HEARTS)));
		// Nines over sevens, no deuce.
		assertEquals(3, payout(card(9, CLUBS), card(7, HEARTS), card(9, SPADES),
				card(7, DIAMONDS), card(7, CLUBS)));
		// All clubs in no sequence.
		assertEquals(2, payout(card(13, CLUBS), card(3, CLUBS), card(11, CLUBS),
				card(7, CLUBS), card(9, CLUBS)));
		// Four to eight in mixed suits.
		assertEquals(2, payout(card(8, CLUBS), card(6, HEARTS), card(4, SPADES),
				card(5, DIAMONDS), card(7, CLUBS)));
		// A pair of nines and a deuce.
		assertEquals(1, payout(card(13, CLUBS), card(4, HEARTS), card(9, SPADES),
				card(2, DIAMONDS), card(9, CLUBS)));
		// A pair pays nothing in deuces wild, nor does a hand with nothing.
		assertEquals(0, payout(card(13, CLUBS), card(4, HEARTS), card(9, SPADES),
				card(13, DIAMONDS), card(6, CLUBS)));
		assertEquals(0, payout(card(13, CLUBS), card(3, HEARTS), card(11, SPADES),
				card(7, DIAMONDS), card(9, CLUBS)));
	}

	@Test
	public void deucesAreWild() {
		// a deuce fills the gap of a straight
		assertEquals(2, payout(card(9, CLUBS), card(5, HEARTS), card(2, SPADES),
				card(8, DIAMONDS), card(6, CLUBS)));
		// A-2-3-4-5, the ace low
		assertEquals(2, payout(card(4, CLUBS), card(1, HEARTS), card(5, SPADES),
				card(2, DIAMONDS), card(3, CLUBS)));
		// five of a kind comes ahead of four of a kind, and a deuce makes a full house
		assertEquals(15, payout(card(2, CLUBS), card(13, HEARTS), card(13, SPADES),
				card(13, DIAMONDS), card(13, CLUBS)));
		// Two pair and a deuce.
		assertEquals(3, payout(card(9, CLUBS), card(7, HEARTS), card(9, SPADES),
				card(7, DIAMONDS), card(2, CLUBS)));
		// four deuces with an ace of the same suit are four deuces, not a wild royal flush
		assertEquals(200, payout(card(2, HEARTS), card(1, HEARTS), card(2, CLUBS),
				card(2, SPADES), card(2, DIAMONDS)));
	}
}
