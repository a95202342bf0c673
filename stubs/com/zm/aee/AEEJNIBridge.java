// Stand-in for the native game engine's JNI bridge: it reads the app's resources for the engine
// and keeps the text that InputActivity hands to the engine.
package com.zm.aee;

import android.content.Context;

public class AEEJNIBridge {
	static AEEActivity mActivityCtx = null;
	/** The last text confirmed in the input screen, as the engine would take it. */
	public static String mInputText = null;

	public static Context getActivityCtx() {
		return mActivityCtx;
	}

	public static int getResourceInteger(String name) {
		int id = mActivityCtx.getResources().getIdentifier(name, "integer", mActivityCtx.getPackageName());
		return mActivityCtx.getResources().getInteger(id);
	}

	public static void onInputText(String text) {
		mInputText = text;
	}
}
