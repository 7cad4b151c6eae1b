package com.weldavel.deuceswild;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketLauncher {
	//the market page of this app
	public static void openMarketPage(Context c) {
		openDetails(c, c.getPackageName());
	}
	
	//the market page of another com.weldavel app
	public static void openMarketPage(Context c, String name) {
		openDetails(c, "com.weldavel." + name);
	}
	
	private static void openDetails(Context c, String id) {
		c.startActivity(new Intent(Intent.ACTION_VIEW, 
				Uri.parse("market://details?id=" + id)));
	}
}
