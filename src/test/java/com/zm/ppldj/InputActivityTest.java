/*
 * Checks that the game's input request opens InputActivity with the given title and initial text,
 * and that a confirmed text, cut to the length limit, reaches the engine bridge.
 */
package com.zm.ppldj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.zm.aee.AEEJNIBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputActivityTest {
	@Test
	public void confirmedTextGoesToTheEngine() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NewpplActivity game = Robolectric.setupActivity(NewpplActivity.class);
		Bundle request = new Bundle();
		request.putString("title", "Name");
		request.putString("inittext", "abc");
		request.putInt("maxlen", 5);
		// The request uses the key inittext while InputActivity reads strInit, so the test relies
		// on showInputDialog to turn the request into the intent's extras.
		game.showInputDialog(request);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(InputActivity.class.getName(), intent.getComponent().getClassName());

		InputActivity input = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
		assertEquals("Name", input.getTitle().toString());
		assertEquals("abc", input.mEditText.getText().toString());
		// With maxlen 5 the length filter also applies to setText, so abcdefgh is kept as abcde,
		// which is what the bridge must receive.
		input.mEditText.setText("abcdefgh");
		input.mOkButton.performClick();
		assertEquals("abcde", AEEJNIBridge.mInputText);
		assertTrue(input.isFinishing());
	}
}
