package com.zm.ppldj;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineQueriesTest {
	@Before
	public void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void engineQueriesReadTheAppsResources() {
		NewpplActivity activity = Robolectric.setupActivity(NewpplActivity.class);
		assertEquals(100, activity.getInteger("price"));
		assertEquals(9007, activity.getInteger("ppl_appid"));
		assertEquals(-1, activity.getInteger("no_such_integer"));
		assertEquals("ppldj", activity.getAppName());
	}
}
