/*
 * Builds a text field and a confirm button in code from the starting intent's extras. When the
 * button is pressed, it hands the typed text to the engine bridge and closes itself.
 */
package com.zm.ppldj;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zm.aee.AEEJNIBridge;

/**
 * Asks the player for a text on the engine's behalf; the confirmed text goes to the engine.
 */
public class InputActivity extends Activity {
	EditText mEditText = null;
	Button mOkButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The starting intent must carry extras. Bundle.getInt gives 0 for a missing key, so a
		// missing maxlen makes a zero-length filter that accepts no text.
		Bundle bundle = getIntent().getExtras();
		setTitle(bundle.getString("title"));
		setRequestedOrientation(bundle.getInt("orientation"));

		mEditText = new EditText(this);
		mEditText.setInputType(bundle.getInt("type"));
		mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(bundle.getInt("maxlen")) });
		mEditText.setText(bundle.getString("strInit"));

		mOkButton = new Button(this);
		mOkButton.setText("确定");
		mOkButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is sent before finish, so the bridge already holds it when the screen
				// closes.
				AEEJNIBridge.onInputText(mEditText.getText().toString());
				finish();
			}
		});

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(mEditText);
		layout.addView(mOkButton);
		setContentView(layout);
	}
}
