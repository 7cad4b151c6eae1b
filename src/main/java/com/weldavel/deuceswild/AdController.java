/*
 * Holds the application and an ad service built from its application context.
 */
package com.weldavel.deuceswild;

public class AdController {
	GameApplication app;
	AdService ads;
	
	public AdController(GameApplication app) {
		this.app = app;
		this.ads = new AdService(app.getApplicationContext());
	}
}
