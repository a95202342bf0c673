/*
 * Gates launch: each time it starts it checks that more than 2 MiB is free on external storage
 * when mounted, or on internal storage otherwise. On success it hands over to UnzipLibraryActivity
 * and finishes; on failure it shows a dialog whose button closes the activity.
 */
package com.zm.ppldj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.zm.aee.UnzipLibraryActivity;
import com.zm.ppldj.safe.R;
import com.zm.push.util.SdMemoryStatus;

public class StartCheckActivity extends Activity {
	/**
	 * 2 × 1024 × 1024 = 2,097,152 bytes; the free size must be strictly greater.
	 */
	private final int FREE_SPACE_SIZE = 1024*1024*2;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public void onStart() {
    	super.onStart();
    	// The check sits in onStart, so coming back to this activity repeats it.
    	if (memorySizeCheck(FREE_SPACE_SIZE)) {
    		startGameMainActivity();
    	} else {
    		showErrDialog();
    	}
    }
    
	private void startGameMainActivity(){
		Intent intent = new Intent(StartCheckActivity.this, UnzipLibraryActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	    // Finishing removes this activity, so going back from the next screen does not return to
	    // the check.
	    finish();
	}
	
	private void showErrDialog() {
		 AlertDialog.Builder b = new AlertDialog.Builder(this);
		 b.setTitle(R.string.app_name);
		 b.setMessage("手机存储空间不足，请整理后重试。");
		 b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int which) {
		     	dialog.cancel();
		     	finish();
		     }
		 });
		 // Back and outside taps cannot dismiss the dialog, leaving the button, which finishes the
		 // activity, as the only way out.
		 b.setCancelable(false);
		 Dialog dlg = b.create();
		 dlg.show();
	}
	
	/**
	 * Any exception from the size query is swallowed and counts as not enough space.
	 */
	private boolean memorySizeCheck(long fileSize) {
		boolean ret = false;
		try {
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  
				ret = sdcardCheck(fileSize);
			else
				ret = internalMemoryCheck(fileSize);
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	private boolean sdcardCheck(long fileSize) {
		long free_space_size = SdMemoryStatus.getAvailableExternalMemorySize();
		Log.i("aee", "sdcardCheck  :" + free_space_size + "  :" + fileSize);
		if (free_space_size > fileSize) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean internalMemoryCheck(long fileSize) {
		long free_space_size = SdMemoryStatus.getAvailableInternalMemorySize();
		Log.i("aee", "internalMemoryCheck  :" + free_space_size + " :" + fileSize);
		if (free_space_size > fileSize) {
			return true;
		} else {
			return false;
		}

	}
}
