// Stand-in for the native game engine's library unpacking activity: a plain, empty Activity.
package com.zm.aee;

import android.app.Activity;

public class UnzipLibraryActivity extends Activity {
}
