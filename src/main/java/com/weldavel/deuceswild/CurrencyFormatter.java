/*
 * Formats cents as dollars, dropping zero cents and padding one-digit cents: 705 gives $7.05 and
 * 700 gives $7.
 */
package com.weldavel.deuceswild;

public class CurrencyFormatter {
	
	public static String formatCents(int cents) {
		Integer units = cents/100;
		Integer fractionalUnits = cents%100;
		
		String s = "$" + units.toString();
		if (fractionalUnits != 0) {
			s = s + ".";
			if (fractionalUnits < 10) {
				s = s + "0";
			}
			s = s + fractionalUnits.toString();
		}
		
		return s;
	}
}
