// Small replacement of the push SDK's storage util: the bytes available to the app on external
// and internal storage, as android.os.StatFs reports them.
package com.zm.push.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SdMemoryStatus {
	public static long getAvailableExternalMemorySize() {
		return availableBytes(Environment.getExternalStorageDirectory());
	}

	public static long getAvailableInternalMemorySize() {
		return availableBytes(Environment.getDataDirectory());
	}

	private static long availableBytes(File path) {
		StatFs stat = new StatFs(path.getPath());
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
	}
}
