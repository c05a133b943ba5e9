package com.quarelin.ChangeDiapersAndFeedingBaby;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries messages between the game's C++ code and the receiver. Each message, both ways, is one
 * JSON object: the method's name under calling_method_name, its params under
 * calling_method_params (absent when there are none).
 */
public class AndroidNDKHelper {

	private static final String METHOD_NAME = "calling_method_name";
	private static final String METHOD_PARAMS = "calling_method_params";

	private static Object callHandler;
	private static Handler handler;

	static {
		System.loadLibrary("game");
	}

	private static native void CPPNativeCallHandler(String json);

	/**
	 * Call on the UI thread: received messages are run there.
	 */
	public static void SetNDKReciever(Object receiver) {
		callHandler = receiver;
		handler = new Handler();
	}

	/**
	 * Called by the C++ side, from its own thread, with one message's JSON text. The receiver's
	 * public method of that name taking a JSONObject runs on the UI thread.
	 */
	public static void RecieveCppMessage(String json) {
		final NDKMessage message = new NDKMessage();
		try {
			JSONObject object = new JSONObject(json);
			message.methodParams = object.optJSONObject(METHOD_PARAMS);
			message.methodToCall = callHandler.getClass().getMethod(object.getString(METHOD_NAME),
					JSONObject.class);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		} catch (NoSuchMethodException e) {
			Log.e("AndroidNDKHelper", "No such method: " + e.getMessage());
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					message.methodToCall.invoke(callHandler, message.methodParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		JSONObject message = new JSONObject();
		try {
			message.put(METHOD_NAME, methodName);
			message.putOpt(METHOD_PARAMS, params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CPPNativeCallHandler(message.toString());
	}
}
