// Stand-in for Google's ads SDK (not served here): show() opens a plain full-screen placeholder.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports loaded without any request, unlike the real SDK, which fetches an ad first.
	 */
	public void loadAd(AdRequest request) {
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdLoaded();
			}
		});
	}

	public void show() {
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View placeholder = new View(context);
		placeholder.setBackgroundColor(Color.BLUE);
		dialog.setContentView(placeholder);
		dialog.show();
	}
}
