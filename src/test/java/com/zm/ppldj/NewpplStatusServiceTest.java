/*
 * Drives NewpplStatusService with a faked process importance. It checks that the service posts a
 * notification for the game while the app is in the background and removes it once the app is in
 * the foreground.
 */
package com.zm.ppldj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewpplStatusServiceTest {
	private final Context mApp = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager mNotifications =
			shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Makes ActivityManager report one running process, named after this package, with the given
	 * importance, which is what the service is expected to read.
	 */
	private void setImportance(int importance) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.processName = mApp.getPackageName();
		info.importance = importance;
		shadowOf((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(info));
	}

	/**
	 * The notification count changes outside the test thread, so this polls up to 50 times at 100
	 * ms, about 5 s, and then asserts the count once.
	 */
	private void awaitNotifications(int count) throws InterruptedException {
		for (int i = 0; i < 50 && mNotifications.size() != count; i++) {
			Thread.sleep(100);
		}
		assertEquals(count, mNotifications.size());
	}

	@Test
	public void notifiesWhileInTheBackgroundOnly() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupActivity(NewpplActivity.class);
		setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		ServiceController<NewpplStatusService> service =
				Robolectric.buildService(NewpplStatusService.class).create().startCommand(0, 0);

		awaitNotifications(1);
		// The single notification's title must be the app name, ppldj, and its tap intent must
		// open NewpplActivity.
		Notification notification = mNotifications.getAllNotifications().get(0);
		assertEquals("ppldj", shadowOf(notification).getContentTitle().toString());
		assertEquals(NewpplActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Reporting foreground importance must make the service take its notification back,
		// dropping the count to 0.
		setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		awaitNotifications(0);
		service.destroy();
	}
}
