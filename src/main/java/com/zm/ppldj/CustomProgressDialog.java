package com.zm.ppldj;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The engine's wait dialog: a title, a message and a progress in percent.
 */
public class CustomProgressDialog extends ProgressDialog {
	public CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog show(Context context, String title, String msg) {
		CustomProgressDialog dlg = new CustomProgressDialog(context);
		dlg.setTitle(title);
		dlg.setMessage(msg);
		dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dlg.show();
		return dlg;
	}

	public void updateProgressPercent(int percent, String msg) {
		setProgress(percent);
		setMessage(msg);
	}
}
