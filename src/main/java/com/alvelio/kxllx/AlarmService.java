/*
 * Turns each start by an alarm into a notification. The intent's "message" extra becomes the text
 * and its "ID" extra (0 when absent) the notification id, so a repeated ID replaces the earlier
 * notification. Tapping it opens CGame and clears it. A null intent posts nothing.
 */
package com.alvelio.kxllx;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Started by the alarms of StartAlarm: posts the alarm's message as a notification that opens the game. */
public class AlarmService extends Service {

	public IBinder onBind(Intent intent) {
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, CGame.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification.Builder(this)
					.setSmallIcon(getApplicationInfo().icon)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(intent.getStringExtra("message"))
					.setContentIntent(open)
					.setAutoCancel(true)
					.build();
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(intent.getIntExtra("ID", 0), notification);
		}
		// Stopping by startId ends the service only when no later start is still pending.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
