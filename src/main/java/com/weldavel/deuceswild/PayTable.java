/*
 * Maps the scorer's hand-rank codes to payout multipliers, and pay-table rows 0 to 9 to those
 * codes. Rows run from the largest payout, 800, down to the smallest, 1. Unlisted codes, including
 * 0 for a losing hand, pay 0, and rows outside 0 to 9 give -1.
 */
package com.weldavel.deuceswild;

public class PayTable extends PayScale {
	
	//payout multiplier for a hand rank
	@Override
	int getPayout(int handRank) {		
		int result = 0;
		switch (handRank) {
		case 6:
			result = 3;
			break;
		case 7:
		case 8:
			result = 2;
			break;
		case 9:
			result = 1;
			break;
		case 3:
			result = 9;
			break;
		case 21:
			result = 5;
			break;
		case 14:
			result = 15;
			break;
		case 1:
			result = 800;
			break;
		case 12:
			result = 200;
			break;
		case 13:
			result = 25;
			break;
		}
		return result;
	}
	
	//hand rank shown in each row of the pay table
	@Override
	public int getRankForIndex(int index) {		
		int rank = -1;
		switch (index) {
		case 0:
			rank = 1;
			break;
		case 1:
			rank = 12;
			break;
		case 2:
			rank = 13;
			break;
		case 3:
			rank = 14;
			break;
		case 4:
			rank = 3;
			break;
		case 5:
			rank = 21;
			break;
		case 6:
			rank = 6;
			break;
		case 7:
			rank = 7;
			break;
		case 8:
			rank = 8;
			break;
		case 9:
			rank = 9;
			break;			
		}
		return rank;
	}	
	
}
