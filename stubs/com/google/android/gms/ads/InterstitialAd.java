// Stand-in for Google Mobile Ads' InterstitialAd: no ad service is reached. A request is logged and
// never filled, so isLoaded stays false and there is never an ad to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("InterstitialAd", "no ad for " + adUnitId);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
