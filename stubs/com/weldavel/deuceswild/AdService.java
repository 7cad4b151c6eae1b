package com.weldavel.deuceswild;

import android.content.Context;

/**
 * Stand-in for the ad service, which is not part of this project: it takes the context that
 * AdController hands it and shows no ad.
 */
public class AdService {
	public AdService(Context context) {
	}
}
