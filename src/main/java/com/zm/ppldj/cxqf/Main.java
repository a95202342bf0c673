package com.zm.ppldj.cxqf;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zm.ppldj.NewpplStatusService;

/**
 * Start of the game's push part: it starts the service that posts the background notification.
 */
public class Main {
	public static void init(Context ctx, Config cfg) {
		Log.i("aee", "push init, channel: " + cfg.mChannelID);
		ctx.startService(new Intent(ctx, NewpplStatusService.class));
	}
}
