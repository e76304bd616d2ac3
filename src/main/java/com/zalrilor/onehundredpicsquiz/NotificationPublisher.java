/*
 * Posts a prebuilt android.app.Notification delivered by broadcast, read from the NOTIFICATION
 * extra and tagged with the int from NOTIFICATION_ID. When the id is 99 it first sends the
 * "DRNotificationReceived" event. On API 26 and later it registers the notification's channel,
 * named after the app, before posting.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class NotificationPublisher extends BroadcastReceiver {
   
	public static String NOTIFICATION_ID = "notification-id";
	public static String NOTIFICATION = "notification";
	static String TAG = "NotificationPublisher";
	   
	@Override
	public void onReceive(Context context, Intent intent) {
	    Log.d(TAG, "onReceive");
	    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    android.app.Notification notification = intent.getParcelableExtra(NOTIFICATION);
	    // An intent without this extra gets id 0.
	    int id = intent.getIntExtra(NOTIFICATION_ID, 0);
	    Log.d(TAG,"onReceive | Notification: "+notification);
	    Log.d(TAG,"onReceive | Notification ID: "+id);
	    if( id == 99 ) {
	    	PlatformHelper.getInstance().sendEvents("DRNotificationReceived");
	    }
	    // Android 8 drops a notification whose channel doesn't exist
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	    	// Creating a channel whose id already exists is allowed, so this can run on every
	    	// broadcast.
	    	notificationManager.createNotificationChannel(new NotificationChannel(notification.getChannelId(), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
	    }
	    // Posting with an id already on screen replaces that notification rather than adding a
	    // second one.
	    notificationManager.notify(id, notification);
	}
}
