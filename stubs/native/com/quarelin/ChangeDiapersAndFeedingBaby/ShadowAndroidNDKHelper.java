// Stand-in for the game's native library (the C++ side): prints each message that reaches C++ on
// one line and keeps them for tests.
package com.quarelin.ChangeDiapersAndFeedingBaby;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {
	public static final List<String> received = new ArrayList<>();

	@Implementation
	protected static void CPPNativeCallHandler(String json) {
		System.out.println("C++ got: " + json);
		received.add(json);
	}

}
