/*
 * Runs the game's activity under Robolectric and plays the C++ side: send passes a JSON message to
 * AndroidNDKHelper.RecieveCppMessage and idles the main looper so the posted receiver call runs.
 * Replies to C++ collect in the shadow's static list, seen here as toCpp, which is cleared before
 * each test. Each test starts with storage mounted and ends by deleting both image files. The
 * tests then check dialogs, written images, the wallpaper, started intents, banners and
 * interstitials.
 */
package com.quarelin.ChangeDiapersAndFeedingBaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GameMessagesTest {
	private static final File PNG = new File(
			"/data/data/com.quarelin.ChangeDiapersAndFeedingBaby/files/GalleryImageName.png");
	private static final File JPEG = new File("/mnt/sdcard/BabyFashionBoutique/GalleryImageName.jpg");
	private static final List<String> toCpp = ShadowAndroidNDKHelper.received;
	private ChangeDiapersAndFeedingBaby activity;

	@Before
	public void clearAndStart() {
		// The list is static and can still hold an earlier test's messages, so it is emptied
		// first.
		toCpp.clear();
		start(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Each call builds a new activity whose onCreate registers a new NDKReciever, so later
	 * messages go to the newest activity.
	 */
	private void start(String storageState) {
		ShadowEnvironment.setExternalStorageState(storageState);
		activity = Robolectric.buildActivity(ChangeDiapersAndFeedingBaby.class).setup().get();
	}

	@After
	public void removeFiles() {
		PNG.delete();
		JPEG.delete();
	}

	/** Sends a message as the C++ side does, then lets the UI thread run. */
	private void send(String method, String bundle) throws Exception {
		// With a bundle the message reads
		// {"calling_method_name":"loadMoreApp","calling_method_params":{"bundleid":...}}; with
		// null the params key is absent and the receiver method gets null.
		JSONObject message = new JSONObject().put("calling_method_name", method);
		if (bundle != null)
			message.put("calling_method_params", new JSONObject().put("bundleid", bundle));
		AndroidNDKHelper.RecieveCppMessage(message.toString());
		// RecieveCppMessage only posts the call, so without this idle the receiver method would
		// not yet have run when the assertions follow.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void writePng() throws Exception {
		PNG.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(PNG)) {
			// The 30 by 20 size is what later checks look for, tying their output back to this
			// file.
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private void assertViewStarted(String url) {
		// This gives null when nothing was started, and the next line then fails the test with a
		// NullPointerException.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void messagesCrossTheBridgeBothWays() throws Exception {
		send("restartAlert", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Replay", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the name key appears because the reply carries no params, and putOpt skips a null
		// value.
		assertEquals(List.of("{\"calling_method_name\":\"restartAlertCallBack\"}"), toCpp);
	}

	@Test
	public void restartAlertNoClosesAndSendsNothing() throws Exception {
		send("restartAlert", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(toCpp.isEmpty());
	}

	@Test
	public void savePhotoReplacesTheJpeg() throws Exception {
		writePng();
		// The file is pre-filled with a single byte 1, so a first byte of 0xFF, where every JPEG
		// begins, proves the file was overwritten.
		Files.write(JPEG.toPath(), new byte[] {1});
		send("savePhoto", null);
		assertEquals((byte) 0xFF, Files.readAllBytes(JPEG.toPath())[0]);
		Bitmap jpeg = BitmapFactory.decodeFile(JPEG.getPath());
		assertEquals(30, jpeg.getWidth());
		assertEquals(20, jpeg.getHeight());
	}

	@Test
	public void savePhotoWritesNothingWithoutStorage() throws Exception {
		writePng();
		// Builds a second activity with storage unmounted after the PNG exists, so only the
		// storage state differs from the test above.
		start(Environment.MEDIA_UNMOUNTED);
		send("savePhoto", null);
		assertFalse(JPEG.exists());
	}

	@Test
	public void setWallpaperUsesThePng() throws Exception {
		writePng();
		send("setWallpaper", null);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(30, wallpaper.getWidth());
		assertEquals(20, wallpaper.getHeight());
	}

	@Test
	public void loadPolicyOpensThePolicy() throws Exception {
		send("loadPolicy", null);
		assertViewStarted("http://www.studio.example/privacy/");
	}

	@Test
	public void loadMoreAppOpensTheGivenUrl() throws Exception {
		send("loadMoreApp", "http://apps.example/more");
		assertViewStarted("http://apps.example/more");
	}

	@Test
	public void bannerReportsItsHeightOnceAndComesBackAfterClose() throws Exception {
		FrameLayout content = activity.findViewById(android.R.id.content);
		send("loadAdMobBanner", null);
		LinearLayout banner = (LinearLayout) content.getChildAt(0);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// The AdView stub measures 50dp high; at density 1.0 that is 50, and the expected message
		// then carries bundleid "50" as a string.
		int height = ((AdView) banner.getChildAt(0)).getHeight();
		assertNotEquals(0, height);
		assertEquals(List.of("{\"calling_method_name\":\"returnFromBanner\",\"calling_method_params\":{\"bundleid\":\""
				+ height + "\"}}"), toCpp);

		// A second load adds another banner but sends no second height message.
		send("loadAdMobBanner", null);
		assertEquals(2, content.getChildCount());
		assertEquals(1, toCpp.size());

		LinearLayout second = (LinearLayout) content.getChildAt(1);
		second.getChildAt(1).performClick();
		// The clicked banner stays hidden for 29 seconds and is visible again by 30.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(View.INVISIBLE, second.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, second.getVisibility());
	}

	@Test
	public void loadAdMobInterstitialShowsTheInterstitial() throws Exception {
		send("loadAdMobInterstitial", null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void showAdShowsOnlyTheInterstitial() throws Exception {
		send("showAD", "loadADMob");
		send("showAD", "other");
		// Neither "loadADMob" nor "other" may open a dialog; only "LOADADMOBINTER" does.
		assertNull(ShadowDialog.getLatestDialog());
		send("showAD", "LOADADMOBINTER");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void isConnectingToInternetFollowsTheNetworks() {
		assertTrue(NDKReciever.isConnectingToInternet(activity));
		ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
		// Replaces each known network's info with a disconnected one, so none of them can report a
		// connection.
		for (NetworkInfo info : manager.getAllNetworkInfo())
			shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(NDKReciever.isConnectingToInternet(activity));
	}

	@Test
	public void failedMessagesLeaveTheBridgeWorking() throws Exception {
		// The unknown name is dropped before anything is posted, and any exception showAD raises
		// on null params is caught inside the posted runnable.
		send("noSuchMethod", null);
		send("showAD", null);
		send("loadPolicy", null);
		assertViewStarted("http://www.studio.example/privacy/");
	}
}
