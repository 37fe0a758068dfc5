/*
 * Plain data holder for one notification, passed between the database and the screens. Each field
 * is filled from the column its annotation names, not from the field's own name.
 */
package cs.apps.notiificationlogs.models;

import org.chalup.microorm.annotations.Column;

/**
 * One logged notification: a row of tblNotifications.
 */
public class NotificationInformation {

    @Column("packageName")
    private String packageName;

    @Column("title")
    private String title;

    /**
     * The field is called text but is filled from the notificationText column, because the
     * annotation decides the mapping.
     */
    @Column("notificationText")
    private String text;

    /**
     * Has no getter, so the flag can be set before storing but cannot be read back from this
     * object.
     */
    @Column("unread")
    private int unread;

    /**
     * Milliseconds, as the post time of a StatusBarNotification; ScreensTest formats it into the
     * time and date strings.
     */
    @Column("time")
    private long time;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
