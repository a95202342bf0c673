/*
 * Sets up the game activity on top of the AEE base activity and supplies the values that base asks
 * for through its hooks. Before the base onCreate runs, it compares the installed versionCode with
 * one kept in default shared preferences and, on a newer version, writes a one-byte flag file. It
 * then starts the ZCharge payment client and initialises Main with the channel that client
 * reports. It also resolves integer resources by name, launches InputActivity for text entry, and
 * keeps a single progress dialog that show and hide calls replace, update or dismiss.
 */
package com.zm.ppldj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.zm.aee.AEEActivity;
import com.zm.aee.AEEJNIBridge;
import com.zm.ppldj.cxqf.Config;
import com.zm.ppldj.cxqf.Main;
import com.zm.ppldj.safe.R;
import com.zmchargepre.InitListener;
import com.zmpay.ZCharge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NewpplActivity extends AEEActivity {
	CustomProgressDialog mCustomDlg = null;
	private Context mCtx = null;
	/**
	 * Preference key holding the last launched versionCode; a key with nothing stored reads as 0,
	 * so any positive versionCode then counts as newer.
	 */
	private final String VERSION_KEY = "version_key_mm_ppldj_b5";
	/**
	 * Version read from preferences by firstStart before it is overwritten; stays 0 when nothing
	 * was stored or the lookup failed.
	 */
	private int mLastVersion = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs ahead of super.onCreate, so the flag file is already written before the base
		// activity's own setup starts.
		checkNeedUnzipPkg();
		super.onCreate(savedInstanceState);
		ZCharge zc = ZCharge.getInstance(this);

		zc.setInitCallback(new InitListener() {

			@Override
			public void onInitResult(int resultcode, String message) {
				Log.i("aee", "ZCharge resultcode: " + resultcode);
			}
		});
		// The listener is registered before init is called; its only action is logging the result
		// code.
		zc.init();
		zc.setDebugMode(true);
		int nAppid = AEEJNIBridge.getResourceInteger("ppl_appid");
		
		Config cfg = new Config();
		// The channel id given to Main comes from the payment client, so zc has to be created
		// before Config is filled.
		cfg.mChannelID = zc.getChanp();

        Main.init(this, cfg);
		
	}
	
	protected void onDestroy() {
		hideCustomWaitDialog();
		super.onDestroy();
	};

	protected void onStart() {
		super.onStart();
	};
	
	protected void onStop() {
		super.onStop();
	};

	/**
	 * Maps eight fixed names straight to their R.integer ids and looks up any other name at run
	 * time; e.g. "price" reads R.integer.price, while a name with no integer resource returns -1
	 * without calling getInteger.
	 */
	public int getInteger(String name) {
		int id = -1;
		if (name.compareTo("app_id") == 0) {
			id = R.integer.app_id;
		} else if (name.compareTo("screen_width") == 0) {
			id = R.integer.screen_width;
		} else if (name.compareTo("screen_height") == 0) {
			id = R.integer.screen_height;
		} else if (name.compareTo("screen_depth") == 0) {
			id = R.integer.screen_depth;
		} else if (name.compareTo("font_small") == 0) {
			id = R.integer.font_small;
		} else if (name.compareTo("font_normal") == 0) {
			id = R.integer.font_normal;
		} else if (name.compareTo("font_large") == 0) {
			id = R.integer.font_large;
		} else if (name.compareTo("price") == 0) {
			id = R.integer.price;
		} else {
			id = getApplicationContext().getResources().getIdentifier(name,
					"integer", getApplicationContext().getPackageName());
			if (id <= 0) {
				return -1;
			}
		}
		return getApplicationContext().getResources().getInteger(id);
	}

	public int getAppIcon(int tag) {
		return R.drawable.ic_launcher;
	}

	public void showInputDialog(Bundle bundle) {
		String strTitle = bundle.getString("title");
		String strInit = bundle.getString("inittext");
		int nType = bundle.getInt("type");
		final int nMaxLen = bundle.getInt("maxlen");
		int nOrientation = bundle.getInt("orientation");

		Intent intent = new Intent(this, InputActivity.class);

		Bundle pBundle = new Bundle();
		pBundle.putInt("type", nType);
		pBundle.putInt("maxlen", nMaxLen);
		pBundle.putString("strInit", strInit);
		pBundle.putString("title", strTitle);
		pBundle.putInt("orientation", nOrientation);

		intent.putExtras(pBundle);

		startActivity(intent);

		Log.i("aee", "startActivity showInputDialogEx");
	}

	public int getAppIconID() {
		return R.drawable.apk;
	}

	public String getAppName() {
		return getApplicationContext().getString(R.string.app_name);
	}

	public String getChargeCpKey() {
		return "YOUR_CHARGE_CP_KEY";
	}
	
	@Override
    public void showCustomWaitDialog(String title, String msg) {
    	// A title containing "percent=" is a progress update, not a new dialog: the text after the
    	// first '=' is parsed as an int, so "percent=40" calls updateProgressPercent(40, msg). The
    	// update is dropped when no dialog is held.
    	if (title != null && title.contains("percent=")) {
    		if (mCustomDlg != null) {
    			int idx = title.indexOf("=");
   				if (idx >= 0) {
					String strPercent = title.substring(idx + 1, title.length());
					mCustomDlg.updateProgressPercent(Integer.parseInt(strPercent), msg);
				}
    		}
    	} else {
    		// Any previous dialog is dismissed first, so at most one is held in mCustomDlg.
    		hideCustomWaitDialog();
            mCustomDlg = CustomProgressDialog.show(this, title, msg);
            Log.i("aee", "show custom progress");
    	}
    }
    
    @Override
    public void hideCustomWaitDialog() {
    	// The reference is cleared only when the dialog is showing; a held dialog that is no
    	// longer showing stays in mCustomDlg until the next show replaces it.
    	if (mCustomDlg != null && mCustomDlg.isShowing()) { mCustomDlg.dismiss(); mCustomDlg = null; }
    }
    
    private void settag() {
    	
    }
    
    
    private void checkNeedUnzipPkg() {
    	// Writes the flag only when the installed version is newer than the stored one, and passes
    	// the previously stored version, not the new one.
    	if (firstStart()) writeUnzipFlag(mLastVersion);
    }
    
    /**
     * Returns true when versionCode exceeds the stored value, and stores the new value at once, so
     * only the first launch of each version sees true; e.g. a fresh install stores 0, versionCode
     * 5 gives true and stores 5, and the next launch compares 5 with 5 and gives false.
     */
    private boolean firstStart(){
    	boolean isFirstStart = false;
    	PackageInfo info;  
    	try {  
    	    info = getPackageManager().getPackageInfo(getPackageName(), 0);  
    	} catch (PackageManager.NameNotFoundException e) {  
    	    e.printStackTrace();  
    	    return isFirstStart;  
    	}  
    	int currentversion = info.versionCode;  
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);  
    	int lastversion = sp.getInt(VERSION_KEY, 0);
    	mLastVersion = lastversion;
    	Log.i("aee", "firstStart:" + currentversion + " old:" + lastversion);
    	if (currentversion > lastversion) {
    	    sp.edit().putInt(VERSION_KEY, currentversion).commit();
    	    isFirstStart = true;
    	}
    	return isFirstStart;
    }
    
    private void writeUnzipFlag(int version) {
    	String path = null;
    	// With external storage mounted the flag goes under
    	// <external>/zmaee/<base_subdir>/0000232f, using "MGame" when that string resource is
    	// missing or empty; otherwise it goes under data/data/<package>/0000232f.
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  {
    		path = Environment.getExternalStorageDirectory().toString();
		    path = path + "/zmaee/";
		    
		    String dir = getResource("base_subdir");
		    if(TextUtils.isEmpty(dir)) {
		    	dir = "MGame";
		    }

		    path = path + dir + "/0000232f";

    	}
    	else {
    		path = "data/data/" + getPackageName();
    		path += "/0000232f";
    	}
    	 
    	File dir_file = new File(path);
        if(!dir_file.exists()) {
        	dir_file.mkdirs();
        }
   
    	path = path + "/0000232f.upd";
    	
    	Log.i("aee", "writeUnzipFlag:" + path + " version:" + version);
    	
    	File file = new File(path);
        // An existing flag file is left as it is, so a later upgrade does not rewrite its byte.
        if(!file.exists()) {
        	try {
				if(file.createNewFile()) {
					FileOutputStream fileOutStream = new FileOutputStream(file);
                    if (fileOutStream != null) {
                    	// OutputStream.write(int) keeps only the low eight bits, so version 300 is
                    	// stored as the byte 44.
                    	fileOutStream.write(version);
                    	fileOutStream.flush();
                    	fileOutStream.close();
                    }
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }
    
    /**
     * Looks up a string resource by name at run time and returns "" when none exists, which
     * writeUnzipFlag treats as unset.
     */
    private String getResource(String key) {
		Resources rc = this.getResources();
		int rcID = rc.getIdentifier(key, "string", getPackageName());
		if (rcID > 0)
			return rc.getString(rcID);
		return "";
	}
}
