// Stand-in for the native game engine's base activity: no engine runs here. It only makes itself
// the bridge's activity context and declares the wait-dialog calls that the app overrides.
package com.zm.aee;

import android.app.Activity;
import android.os.Bundle;

public class AEEActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AEEJNIBridge.mActivityCtx = this;
	}

	public void showCustomWaitDialog(String title, String msg) {
	}

	public void hideCustomWaitDialog() {
	}
}
