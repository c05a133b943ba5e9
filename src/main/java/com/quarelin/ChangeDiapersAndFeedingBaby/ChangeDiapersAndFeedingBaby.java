package com.quarelin.ChangeDiapersAndFeedingBaby;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The game's launcher activity. It hands the game's messages to an NDKReciever.
 */
public class ChangeDiapersAndFeedingBaby extends Activity {

	public static Context app_context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app_context = this;
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	/**
	 * Loads an interstitial and shows it once it has loaded.
	 */
	public void AdMobInterstitial() {
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
