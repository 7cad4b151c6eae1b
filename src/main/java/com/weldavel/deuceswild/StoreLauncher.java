/*
 * Opens a store page for a game type. Type 0 opens the default market page, and each other listed
 * type passes a listing name. Any other value, including 6, falls to the default name.
 */
package com.weldavel.deuceswild;

import android.app.Activity;

public class StoreLauncher {
	public static void openStorePage(Activity a, int gameType) {
		if (gameType == 0) {
			MarketLauncher.openMarketPage(a);
			return;
		}
		String storeName;
		switch (gameType) {
		case 1:
			storeName = "upgradepokerfree";
			break;
		case 2:
			storeName = "reddogfree";
			break;
		case 3:
			storeName = "pokersolitairefree";
			break;
		case 4:
			storeName = "pickapairvideopokerfree";
			break;
		case 5:
			storeName = "videodoubledownstudpokerfree";
			break;
		case 7:
			storeName = "freecell";
			break;
		case 8:
			storeName = "spidersolitairefree";
			break;
		case 9:
			storeName = "vegassolitairefree";
			break;
		default:
			storeName = "videopokerclassicfree";
		}
		MarketLauncher.openMarketPage(a, storeName);
	}
}
