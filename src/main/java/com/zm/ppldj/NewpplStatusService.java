/*
 * Shows a status-bar notification that reopens NewpplActivity whenever the app's own process is
 * not in the foreground, and removes it once the app is back in front. onStartCommand starts a
 * background thread that checks the foreground state once a second until onDestroy sets isStop.
 * Show and hide are synchronized because both the polling thread and onDestroy on the main thread
 * call them. A non-null mNotification marks a posted notification, so repeated polls while in the
 * background post it only once.
 */
package com.zm.ppldj;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Log;

import com.zm.aee.AEEJNIBridge;
import com.zm.ppldj.safe.R;

import java.util.Iterator;
import java.util.List;

public class NewpplStatusService  extends Service {
	private static final String TAG = "aee";
    private ActivityManager activityManager;
    private String packageName;
    /**
     * Written by onDestroy on the main thread and read by the polling thread; volatile makes the
     * stop visible to the loop.
     */
    private volatile boolean isStop = false;
    private Notification mNotification = null;
    /**
     * -1 means no notification is posted; hideNotification always resets it to this.
     */
    private int mNotificationID = -1;
    private  PendingIntent m_pendingIT	= null;
    NotificationManager mNotificationMgr = null;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        packageName=this.getPackageName();
    
        new Thread(){
            @Override
            public void run() {
                try{
                    // Any exception, including an interrupt during sleep, leaves the loop because
                    // the catch sits outside it, and polling then stops for good.
                    while (!isStop) {
                        Thread.sleep(1000);
                        if (!isAppOnForeground()) {
                        	showNotification();  
                        } else {
                        	hideNotification();
                        }
                    }
                } catch(Exception ex){
                    ex.printStackTrace();
                }
            };
        }.start();
        return super.onStartCommand(intent, flags, startId);
    }
   //判断程序是否在前台运行
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
    	boolean isOnForeground=false;
    	// Only a process named exactly as the package counts, so other processes of the app are
    	// ignored; a null list counts as background.
    	List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            	isOnForeground = true;
            	break;
            }
        }
        
        return isOnForeground;
    }
     
    @Override
    public void onDestroy() {
        isStop = true;
    	hideNotification();
    	Log.i(TAG, "service onDestory");
        super.onDestroy();
    }
    
    public synchronized void showNotification() {
    	Context ctx = AEEJNIBridge.getActivityCtx();
        // Nothing is built while a notification is already posted, while the service is stopping,
        // or when the bridge has no activity context, which the pending intent and title also
        // need.
        if (mNotification == null && !isStop && ctx != null) {
        	mNotificationMgr = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        	mNotification = new Notification();
       		
        	mNotification.icon = R.drawable.ic_launcher;
        	mNotification.when = System.currentTimeMillis();
        	mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        	mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        	mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        	mNotification.defaults = Notification.DEFAULT_LIGHTS;
        	mNotification.ledARGB = Color.BLUE;
        	mNotification.ledOnMS = 5000; 
        	this.mNotificationID = (int)System.currentTimeMillis();
        	
        	
			// The pending intent is created once and reused; the launcher action with NEW_TASK and
			// RESET_TASK_IF_NEEDED lets it bring the app's task forward from outside an activity.
			if (m_pendingIT == null) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setClass(ctx, NewpplActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

				m_pendingIT = PendingIntent.getActivity(ctx, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			}

			String strText = ctx.getApplicationContext().getString(R.string.app_name);
			
			if (mNotificationID != -1) {
				mNotificationMgr.cancel(mNotificationID);
			}
			// The id is the current time in milliseconds cast to int, so each posting after a hide
			// gets a new id.
			mNotificationID = (int)System.currentTimeMillis();
			
			// recoverBuilder rebuilds a builder from the fields set above, so the title, empty
			// text and tap intent are added through the builder API.
			mNotification = Notification.Builder.recoverBuilder(ctx, mNotification)
					.setContentTitle(strText).setContentText("").setContentIntent(m_pendingIT).build();
			
			mNotificationMgr.notify(mNotificationID, mNotification);
        }
    }
    private synchronized void hideNotification() {
    	// Cancelling needs the manager and id set by showNotification; the fields are reset either
    	// way, so the next background poll posts again.
    	if (mNotification != null && mNotificationMgr != null && mNotificationID != -1) {
    		mNotificationMgr.cancel(mNotificationID);
    	}
    	mNotificationID = -1;
    	mNotification = null;
    }
	

}
