/*
 * Posts a server notification with a custom layout that opens ShowNotificationPage when tapped,
 * skipping an ID equal to the last one stored in TW.preferences, and then starts a
 * NotificationWorker thread. A version check runs as soon as the service object is constructed,
 * while onHandleIntent does nothing.
 */
package net.jalvatec.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import net.jalvatec.R;
import net.jalvatec.ShowNotificationPage;
import net.jalvatec.TW;
import net.jalvatec.models.Notification;
import net.jalvatec.tasks.VersionCheckTask;

public class NotificationService extends IntentService {
	private NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	private IntentService serviceContext = this;
	public NotificationService() {
		super("net.jalvatec.notification");
		// The check starts in the constructor, before the service has its base context; a missing
		// task class is only logged.
		checkAppVersion();
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		
	}
	final void checkAppVersion() {
		try {
			new VersionCheckTask(
					serviceContext).execute(new String[] {"Version", TW.versionName});
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}
	
	public void showNotification(Notification info) {
		notificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		if (info != null) {
			// Only the latest ID is remembered (default -1), so the same notification arriving
			// twice in a row is posted once, but an older one returning after another is posted
			// again.
			if (info.ID != TW.preferences.getInt("LastNotifID", -1)) {
				notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_jalvatec_notification, 20)
				.setAutoCancel(true)
				.setDefaults(0xffffffff);
				RemoteViews remoteViews = new RemoteViews(getPackageName(),
						R.layout.notification_layout);
				remoteViews.setTextViewText(R.id.notification_title, info.Title);
				remoteViews.setTextViewText(R.id.notification_subtitle, info.SubTitle);
				notificationBuilder.setContent(remoteViews);
				
				Intent pageIntent = new Intent(this, ShowNotificationPage.class);
				pageIntent.putExtra("notification_title", info.Title);
				pageIntent.putExtra("extra_message", info.Message);
				pageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				
				// The notification id is the request code, so each notification keeps its own
				// pending intent with its own title and message.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						this, info.ID, pageIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				
				notificationBuilder.setContentIntent(pendingIntent);
				
				notificationManager.notify(info.ID,
						notificationBuilder.build());
				// commit writes synchronously, so the stored ID is saved before the worker thread
				// below starts.
				SharedPreferences.Editor dataEditor = TW.preferences.edit();
				dataEditor.putInt("LastNotifID", info.ID);
				dataEditor.commit();
			}
		}
		try {
			// The worker starts whether or not a notification was posted, including when info is
			// null.
			new Thread(new NotificationWorker(this)).start();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}
}
