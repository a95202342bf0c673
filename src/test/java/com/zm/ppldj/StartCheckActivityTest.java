/*
 * Launches StartCheckActivity with faked storage state and free space. More than 2 MiB free must
 * open the engine's unpacking activity, while 2 MiB or less shows a low-storage dialog whose
 * button closes the activity.
 */
package com.zm.ppldj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zm.aee.UnzipLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartCheckActivityTest {
	// ShadowStatFs counts 4096-byte blocks: 512 of them are exactly 2 MiB.
	private StartCheckActivity launch(String state, File path, int availableBlocks) {
		// Registers 10000 blocks in all, with availableBlocks both free and available, on the path
		// the activity is expected to check.
		ShadowEnvironment.setExternalStorageState(state);
		ShadowStatFs.registerStats(path, 10000, availableBlocks, availableBlocks);
		return Robolectric.setupActivity(StartCheckActivity.class);
	}

	/**
	 * A passing launch starts UnzipLibraryActivity and also finishes StartCheckActivity.
	 */
	private Intent assertOpensEngine(StartCheckActivity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(UnzipLibraryActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return started;
	}

	@Test
	public void enoughExternalSpaceOpensTheEngineWhichOpensTheGame() {
		// 513 blocks are 513 × 4096 = 2,101,248 bytes, one block above 2 MiB, which is enough to
		// pass.
		Intent started = assertOpensEngine(launch(Environment.MEDIA_MOUNTED, Environment.getExternalStorageDirectory(), 513));
		UnzipLibraryActivity engine = Robolectric.buildActivity(UnzipLibraryActivity.class, started).setup().get();
		assertEquals(NewpplActivity.class.getName(), shadowOf(engine).getNextStartedActivity().getComponent().getClassName());
		assertTrue(engine.isFinishing());
	}

	@Test
	public void withoutExternalStorageTheInternalSpaceCounts() {
		// With the storage state removed, the free space of the data directory decides instead.
		assertOpensEngine(launch(Environment.MEDIA_REMOVED, Environment.getDataDirectory(), 513));
	}

	@Test
	public void exactlyTwoMibShowsTheDialogWhoseButtonCloses() {
		StartCheckActivity activity = launch(Environment.MEDIA_MOUNTED, Environment.getExternalStorageDirectory(), 512);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("手机存储空间不足，请整理后重试。", shadowOf(dlg).getMessage().toString());
		// At the limit, nothing is started.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's click is handled through the main looper, so the looper is idled before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
