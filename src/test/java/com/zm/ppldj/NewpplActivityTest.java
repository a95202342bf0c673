package com.zm.ppldj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewpplActivityTest {
	@Before
	public void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void firstStartWritesTheUnzipFlagOnceAndStartsThePushService() throws Exception {
		Robolectric.setupActivity(NewpplActivity.class);
		File flag = new File(Environment.getExternalStorageDirectory(), "zmaee/MGame/0000232f/0000232f.upd");
		assertArrayEquals(new byte[] { 0 }, Files.readAllBytes(flag.toPath()));
		assertEquals(NewpplStatusService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());

		flag.delete();
		Robolectric.setupActivity(NewpplActivity.class);
		assertFalse(flag.exists());
	}
}
