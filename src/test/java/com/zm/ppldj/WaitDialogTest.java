package com.zm.ppldj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaitDialogTest {
	@Before
	public void mountExternalStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void waitDialogOpensMovesAndCloses() {
		NewpplActivity activity = Robolectric.setupActivity(NewpplActivity.class);
		activity.showCustomWaitDialog("Loading", "please wait");
		CustomProgressDialog dlg = activity.mCustromDlg;
		assertEquals("Loading", shadowOf(dlg).getTitle().toString());

		activity.showCustomWaitDialog("percent=45", "almost");
		assertEquals(45, dlg.getProgress());
		assertEquals("almost", shadowOf(dlg).getMessage().toString());

		activity.hideCustomWaitDialog();
		assertFalse(dlg.isShowing());
		activity.showCustomWaitDialog("percent=10", "none open");
		assertEquals(null, activity.mCustromDlg);
	}
}
