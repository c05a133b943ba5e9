/*
 * Carries out platform tasks asked for with JSON parameters: exporting or applying an image,
 * opening links, a replay dialog and ads. Replies go out through
 * AndroidNDKHelper.SendMessageWithParameters, with single values wrapped under
 * AppsConsts.BUNDLE_ID by sendInAppMsgToCpp. The constructor prepares the folder that savePhoto
 * writes into. loadAdMob builds a top banner whose first load reports its height back.
 */
package com.quarelin.ChangeDiapersAndFeedingBaby;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {

	ImageView adCrossButtonAdMob;
	float y;
	AdView adMobAdView;
	/**
	 * Banner height in pixels, set in onAdLoaded and sent by sendBannerStatus; 0 until an ad
	 * loads.
	 */
	int height = 0;
	/**
	 * Lets only the first ad load on this instance report its height; later loads, even of a
	 * banner from another loadAdMob call, only update height.
	 */
	boolean loaded = false;
	LinearLayout adLayout;
	Handler delayHandler;
	JSONObject myObj;
	ChangeDiapersAndFeedingBaby context;
	/**
	 * Stays null when no card was mounted at construction, so savePhoto checks the same flag
	 * before using it.
	 */
	private String FilePathTemp;
	private boolean isSdCardAvailable;

	private String toastString;

	public NDKReciever(ChangeDiapersAndFeedingBaby mainActivityRef) {
		context = mainActivityRef;

		// Checked once here, so a card mounted or removed later is not seen.
		isSdCardAvailable = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (isSdCardAvailable) {
			this.FilePathTemp = "/mnt/sdcard/"
					+ AppsConsts.PROJECT_NAME;
			Log.d("Paths", "Folder Path: " + FilePathTemp);
			File folderTemp = new File(FilePathTemp);
			folderTemp.mkdirs();
		}
	}

	/**
	 * Re-encodes the PNG from the app's private files folder as a JPEG at quality 90 into the
	 * export folder, replacing any earlier copy.
	 */
	public void savePhoto(JSONObject prms) {

		if (isSdCardAvailable) {

			String FILE_PATH = "/data/data/" + context.getPackageName()
					+ "/files" + "/" + "GalleryImageName"
					+ ".png";

			Log.d("Paths", "File Path1: " + FILE_PATH);

			// A missing PNG gives null, so compress below throws and the catch just prints it.
			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);

			String fname = "GalleryImageName"
					+ ".jpg";
			File file = new File(FilePathTemp, fname);
			if (file.exists())
				file.delete();

				try {
					FileOutputStream out = new FileOutputStream(file);
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();

				} catch (Exception e) {
					e.printStackTrace();
				}

		} else {
			toastString = "SD Card not found.";
			showToast();
		}

	}
	/**
	 * Opens a fixed privacy page in whatever app handles a view intent; the parameters are not
	 * read.
	 */
	public void loadPolicy(JSONObject objParams) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/privacy/"));
		context.startActivity(browserIntent);
	}

	/**
	 * Applies the same private PNG that savePhoto exports as the wallpaper; only IOException is
	 * caught.
	 */
	public void setWallpaper(JSONObject prms) {

		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(context);

		try {

			String FILE_PATH = "/data/data/" + context.getPackageName()
					+ "/files" + "/" + "GalleryImageName"
					+ ".png";

			Log.d("Paths", "File Path2: " + FILE_PATH);

			Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			wallpaperManager.setBitmap(imageBitmap);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Intentionally does nothing.
	private void showToast() {
	}

	
	@SuppressWarnings("unused")
	public  void loadMoreApp(JSONObject prms)
	{
		Log.e("Adsssssssss1", "Adsssssssss1");

		// Expects a URI string under BUNDLE_ID; without that key params stays null when parsed. If
		// no app can open the URI, startActivity throws.
		String params = null;

		Log.e("Adsssssssss2", "Adsssssssss2");

		try {

			params = prms.getString(AppsConsts.BUNDLE_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.e("Adsssssssss3", "Adsssssssss3");
	
		 Uri uri = Uri.parse(params);
		 Intent intent=new Intent(Intent.ACTION_VIEW,uri);
		 context.startActivity(intent);

		 Log.e("Adsssssssss4", "Adsssssssss4");

		
	}
	
	/**
	 * Needs the UI thread, since it creates a Handler on the calling thread and adds views. Any
	 * failure is printed and leaves no banner.
	 */
	public void loadAdMob() {
		try {

			Log.e("AdMob", "Inside Admob");

			adLayout = new LinearLayout(context);

			delayHandler = new Handler();

			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
					context.getWindowManager().getDefaultDisplay().getWidth(),
					(int) getY(90.0f));

			adCrossButtonAdMob = new ImageView(context);
			adCrossButtonAdMob.setVisibility(View.INVISIBLE);
			adCrossButtonAdMob.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Hide the banner and bring it back after 30 seconds
					adCrossButtonAdMob.setVisibility(View.INVISIBLE);
					adLayout.setVisibility(View.INVISIBLE);
					delayHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							adCrossButtonAdMob.setVisibility(View.VISIBLE);
							adLayout.setVisibility(View.VISIBLE);

						}
					}, 30000L);
				}
			});

			adParams.gravity = Gravity.TOP;

			adMobAdView = new AdView(context);

			adMobAdView.setAdSize(AdSize.SMART_BANNER);
			adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
			adCrossButtonAdMob.setVisibility(View.VISIBLE);

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

			adMobAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					height = adMobAdView.getHeight();

					Log.e("ADebugTag", "Value: " + Integer.toString(height));

					if (!loaded) {
						loaded = true;
						sendBannerStatus();
					}

				}
			});
			adMobAdView.loadAd(adRequest);
			adLayout.addView(adMobAdView);
			adLayout.addView(adCrossButtonAdMob);
			// Overlays the strip on the existing content instead of shrinking it.
			context.addContentView(adLayout, adParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For a 150-pixel banner it sends returnFromBanner with bundleid set to the string 150.
	 */
	public void sendBannerStatus() {
		Log.e("this thing", "calls CPP");
		sendInAppMsgToCpp("returnFromBanner", Integer.toString(height));
	}

	// Scales a value given for a 960-pixel-high layout to the screen height
	public float getY(float value) {

		// Example: on a 1920-pixel-high screen, 90 gives y = 9.375 and a result of 180 pixels; the
		// percent steps cancel, leaving value * height / 960.
		y = ((value / 960.0f) * 100.0f);

		return ((y / 100.0f) * context.getWindowManager().getDefaultDisplay()
				.getHeight());

	}

	public void restartAlert(JSONObject prms) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle("Replay");
		builder.setMessage("Are you sure? You want to replay");
		builder.setCancelable(true);
		// Only Yes sends restartAlertCallBack, with no parameters; No or a back-press just close
		// the dialog.
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						AndroidNDKHelper.SendMessageWithParameters("restartAlertCallBack", null);    
						dialog.cancel();
					}
				});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();

	}
	
	/**
	 * On a fresh object accumulate acts as a plain put; if it fails the error is printed and the
	 * message is still sent.
	 */
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp) {
		JSONObject params = new JSONObject();
		try {
			params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AndroidNDKHelper.SendMessageWithParameters(methodName, params);
	}
	
	public void loadAdMobBanner(JSONObject objParams) {
		loadAdMob();
	}
	
	public void loadAdMobInterstitial(JSONObject objParams) {
		context.AdMobInterstitial();
	}

	public void showAD(JSONObject objParams) {

		String params = null;

		try {

			params = objParams.getString(AppsConsts.BUNDLE_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (AppsConsts.ENABLE_LOG)
			Log.d(AppsConsts.PROJECT_NAME, "showADCalled--:" + params);

		// Precondition: objParams must carry BUNDLE_ID, else params is null and this call throws.
		// LOAD_ADMOB only logs; unmatched values do nothing.
		if (params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB)) {

			Log.e("Adsssssssss", "Adsssssssss");

		} else if (params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB_INTER)) {

			context.AdMobInterstitial();

		}

	}

	/**
	 * Returns true at the first network in CONNECTED state; a missing service, a null list or no
	 * connected network gives false.
	 */
	public static boolean isConnectingToInternet(Context appContext) 
	{        
		ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);          
		if (connectivity != null)
		{              
			NetworkInfo[] info = connectivity.getAllNetworkInfo();             
			if (info != null)                      
				for (int i = 0; i < info.length; i++)           
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{               
						return true;      
					}                
		}         
		return false; 
	} 

}
