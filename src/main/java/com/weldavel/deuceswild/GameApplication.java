/*
 * Builds the AdController once, when the application starts and before any activity exists.
 */
package com.weldavel.deuceswild;

import android.app.Application;

public class GameApplication extends Application {
	AdController adController;
	
	@Override
	public void onCreate() {
		super.onCreate();
		this.adController = new AdController(this);
	}
}
