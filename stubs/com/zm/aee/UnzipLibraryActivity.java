// Stand-in for the native game engine's library unpacking activity: nothing is unpacked. It opens
// the game's activity, NewpplActivity, at once and finishes, as the engine does once its libraries
// are in place.
package com.zm.aee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zm.ppldj.NewpplActivity;

public class UnzipLibraryActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, NewpplActivity.class));
		finish();
	}
}
