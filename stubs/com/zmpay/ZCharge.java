// Stand-in for the billing SDK: no billing server is reached and nothing is ever paid. init only
// reports to the callback, and the channel is this stand-in's own.
package com.zmpay;

import android.content.Context;

import com.zmchargepre.InitListener;

public class ZCharge {
	private static ZCharge mInstance = null;
	private InitListener mInitListener = null;
	private final String mChannel = "0";

	public static synchronized ZCharge getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new ZCharge();
		}
		return mInstance;
	}

	public void setInitCallback(InitListener listener) {
		mInitListener = listener;
	}

	public void init() {
		if (mInitListener != null) {
			mInitListener.onInitResult(0, "stand-in: no billing server");
		}
	}

	public void setDebugMode(boolean debug) {
	}

	public String getChanp() {
		return mChannel;
	}
}
