// Stand-in for Google's ads SDK (not served here): no ads are fetched.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
