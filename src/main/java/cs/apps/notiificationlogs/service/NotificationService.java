/*
 * Listens for notifications posted on the device and logs those from packages stored in the apps
 * table. For each one it takes the package, post time, title and text. It saves an unread row
 * unless a row with the same title and text exists, or the text contains "chats" or "new
 * messages". It then broadcasts BROADCAST_INTENT if the duplicate check passed. It works through
 * the shared ApplicationLogs.appDatabase instance.
 */
package cs.apps.notiificationlogs.service;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import cs.apps.notiificationlogs.ApplicationLogs;
import cs.apps.notiificationlogs.interfaces.KeyInteface;
import cs.apps.notiificationlogs.models.ApplicationInformation;
import cs.apps.notiificationlogs.models.NotificationInformation;

public class NotificationService extends NotificationListenerService implements KeyInteface {

    /**
     * Set when a notification passes the duplicate check, then reset after the broadcast so the
     * next call starts false.
     */
    boolean isNotify;

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification postedNotification) {
        super.onNotificationPosted(postedNotification);
        Notification notification = postedNotification.getNotification();
        String packageName = postedNotification.getPackageName();
        long time = postedNotification.getPostTime();
        // Read as CharSequence, since styled texts are not Strings. A missing extra reads as "".
        String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
        String notificationText = notification.extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();

        // The app list is read from the database again for each posted notification. If a package
        // appears in two rows the body runs twice, but the second pass finds the row just saved
        // and skips it.
        for (ApplicationInformation application : ApplicationLogs.appDatabase.getApplicationDetails()) {
            if (packageName.equals(application.getPackageName())) {
                NotificationInformation notificationInformation = new NotificationInformation();
                notificationInformation.setPackageName(packageName);
                notificationInformation.setTitle(title);
                notificationInformation.setText(notificationText);
                notificationInformation.setUnread(1);
                notificationInformation.setTime(time);
                // Package and time are ignored: any stored row with this title and text blocks the
                // save.
                if (ApplicationLogs.appDatabase.checkNotification(title, notificationText) == 0) {
                    isNotify = true;
                    // isNotify is already true here, so the broadcast still goes out when this
                    // filter drops the text.
                    if (!notificationText.contains("chats") && !notificationText.contains("new messages")) {
                        ApplicationLogs.appDatabase.saveNotification(notificationInformation);
                    }
                }
            }
        }

        if (isNotify) {
            sendBroadcast(new Intent().setAction(BROADCAST_INTENT));
            isNotify = false;
        }
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
