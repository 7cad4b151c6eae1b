/*
 * Maps hand ranks to payout multipliers, and pay-table rows to hand ranks.
 */
package com.weldavel.deuceswild;

public abstract class PayScale {
	//payout multiplier for a hand rank
	abstract int getPayout(int handRank);
	
	//hand rank shown in each row of the pay table
	abstract int getRankForIndex(int index);
}
