/*
 * Starts NewpplActivity under Robolectric and checks three things: its first-start side effects,
 * the values it answers to engine queries, and how its wait dialog is opened, updated and closed.
 */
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
	/**
	 * Runs before each test, since the activity's flag file is expected under the external storage
	 * directory.
	 */
	@Before
	public void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void firstStartWritesTheUnzipFlagOnceAndStartsThePushService() throws Exception {
		Robolectric.setupActivity(NewpplActivity.class);
		// The flag file sits under external storage, and the first start must leave exactly one
		// zero byte in it.
		File flag = new File(Environment.getExternalStorageDirectory(), "zmaee/MGame/0000232f/0000232f.upd");
		assertArrayEquals(new byte[] { 0 }, Files.readAllBytes(flag.toPath()));
		assertEquals(NewpplStatusService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());

		// Deleting the file and starting again shows that the missing file alone does not make a
		// later start write it again.
		flag.delete();
		Robolectric.setupActivity(NewpplActivity.class);
		assertFalse(flag.exists());
	}

	@Test
	public void engineQueriesReadTheAppsResources() {
		NewpplActivity activity = Robolectric.setupActivity(NewpplActivity.class);
		assertEquals(100, activity.getInteger("price"));
		assertEquals(9007, activity.getInteger("ppl_appid"));
		// A resource name that doesn't exist yields -1 rather than an exception.
		assertEquals(-1, activity.getInteger("no_such_integer"));
		assertEquals("ppldj", activity.getAppName());
	}

	@Test
	public void waitDialogOpensMovesAndCloses() {
		NewpplActivity activity = Robolectric.setupActivity(NewpplActivity.class);
		activity.showCustomWaitDialog("Loading", "please wait");
		CustomProgressDialog dlg = activity.mCustomDlg;
		assertEquals("Loading", shadowOf(dlg).getTitle().toString());

		// A title of the form percent=N updates the dialog already open, here to 45 with the new
		// message, instead of opening another.
		activity.showCustomWaitDialog("percent=45", "almost");
		assertEquals(45, dlg.getProgress());
		assertEquals("almost", shadowOf(dlg).getMessage().toString());

		activity.hideCustomWaitDialog();
		assertFalse(dlg.isShowing());
		// Once the dialog is hidden, a percent update finds no dialog and leaves mCustomDlg null.
		activity.showCustomWaitDialog("percent=10", "none open");
		assertEquals(null, activity.mCustomDlg);
	}
}
