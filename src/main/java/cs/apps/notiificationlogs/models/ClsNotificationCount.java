/*
 * Read-only result row that pairs a package and app name with a count. Only the app name has a
 * setter, so the count and the package come solely from the column mapping.
 */
package cs.apps.notiificationlogs.models;

import org.chalup.microorm.annotations.Column;

/**
 * A package with its number of unread notifications, as AppDatabase.getNotificationCount reads it.
 */
public class ClsNotificationCount {

    @Column("notificationCount")
    private int notificationCount;

    @Column("appName")
    private String appName;

    @Column("packageName")
    private String packageName;

    public int getNotificationCount() {
        return notificationCount;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
