/*
 * Holds app-wide switches and string constants: the log and purchase flags, ad unit ids, the JSON
 * key and values used when exchanging parameters with native code, and unlock keys.
 */
package com.quarelin.ChangeDiapersAndFeedingBaby;

public class AppsConsts {

	public static ChangeDiapersAndFeedingBaby contxt;
	public static boolean ENABLE_LOG = true;
	public static boolean TEST_PURCHASE = false;

	public static final String AD_MOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_MOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
	
	public static final String FB_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String PROJECT_NAME = "BabyFashionBoutique";
	/**
	 * showAD compares against this and LOAD_ADMOB_INTER ignoring case.
	 */
	public static final String LOAD_ADMOB = "loadADMob";
	public static final String LOAD_ADMOB_INTER = "loadAdmobInter";
	/**
	 * JSON key for the single string parameter: read by showAD and loadMoreApp, and written by
	 * sendInAppMsgToCpp.
	 */
	public static final String BUNDLE_ID = "bundleid";
	
	/**
	 * Built during class initialization, which reading a non-final field such as ENABLE_LOG
	 * triggers; the inlined string constants do not. app_context must already be set by then, or
	 * initialization fails.
	 */
	public static final String FB_TEXT = "Hey Folks, try out our new game Plane Wash. Wash the dirt from the plane and make it shine by using the tools available. Isn't it exciting? So what are you waiting for, download it now for free and enjoy!!" +
			"Hurry Download Now https://play.google.com/store/apps/details?id="+ChangeDiapersAndFeedingBaby.app_context.getPackageName();
	
	public final static String kUnlockMoches = "beardsalon_unlock_moches";
	public final static String kUnlockKochi = "beardsalon_unlock_kochi";
	public final static String kUnlockGlasses = "beardsalon_unlock_glasses";
	public final static String kUnlockShirts = "beardsalon_unlock_shirts";
	public final static String kUnlockBeards = "beardsalon_unlock_beards";
}
