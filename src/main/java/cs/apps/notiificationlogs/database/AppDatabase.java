/*
 * Wraps a SQLite database supplied through SQLiteAssetHelper, with one table of watched apps and
 * one of logged notifications. open() must be called before any query or write, because every
 * method works on the db field it sets. Rows are turned into model objects, and models into
 * ContentValues, by the ORM object from ApplicationLogs.getMicroOrmObject(). Apps are removed by
 * package name. Each notification carries an unread flag that is summed per package and cleared
 * per package.
 */
package cs.apps.notiificationlogs.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import cs.apps.notiificationlogs.ApplicationLogs;
import cs.apps.notiificationlogs.models.ApplicationInformation;
import cs.apps.notiificationlogs.models.ClsNotificationCount;
import cs.apps.notiificationlogs.models.NotificationInformation;

import java.util.List;

public class AppDatabase extends SQLiteAssetHelper {


    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;
    /**
     * SQLiteAssetHelper copies a database with this name from the app's assets on first open,
     * instead of building the schema in code.
     */
    private static final String DATABASE_NAME = "notification.db";
    private static final String TABLE_NOTIFICATION = "tblNotifications";
    private static final String TABLE_APPLICATION = "tblApps";
    /**
     * Null until open() runs, so calling any query or write method first throws
     * NullPointerException.
     */
    private SQLiteDatabase db;

    public AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public AppDatabase open() throws SQLException {
        db = this.getWritableDatabase();
        return this;
    }

    /**
     * db still points at the closed database, so open() must run again before any further call.
     */
    public void close() {
        super.close();
    }

/*-----------------------------------------------------------------------------------
---------------------------------------Application----------------------------------
-----------------------------------------------------------------------------------*/

    //Select App
    public List<ApplicationInformation> getApplicationDetails() {
        // The cursor is closed only after the ORM has built the full list from it.
        Cursor cursor = db.rawQuery("select * from tblApps", null);
        List<ApplicationInformation> lstApp = ApplicationLogs.getMicroOrmObject()
                .listFromCursor(cursor, ApplicationInformation.class);
        cursor.close();
        return lstApp;
    }

    public void saveApp(ApplicationInformation application) {
        ContentValues values = ApplicationLogs.getMicroOrmObject().toContentValues(application);
        db.insert(TABLE_APPLICATION, null, values);
    }

    //Delete App
    public void deleteApp(ApplicationInformation application) {

        String whereClause = "packageName = ?";
        // Every row with this package name goes, so repeated entries for one package are deleted
        // together.
        db.delete(TABLE_APPLICATION, whereClause, new String[]{application.getPackageName()});
    }
/*-----------------------------------------------------------------------------------
-------------------------------------Notification-----------------------------------
-----------------------------------------------------------------------------------*/

    public void saveNotification(NotificationInformation application) {
        ContentValues values = ApplicationLogs.getMicroOrmObject().toContentValues(application);
        db.insert(TABLE_NOTIFICATION, null, values);
    }

    //Get Notification Count
    public List<ClsNotificationCount> getNotificationCount() {
        // Sums the unread flags per package. NotificationService saves each row with 1 and
        // updateNotificationInfoDetails sets it to 0, so three logged rows with one read give
        // notificationCount 2. appName and time come from one row of each group, as SQLite allows
        // for bare columns beside an aggregate.
        final String GET_COUNT = "select Sum(unread) as notificationCount,appName,packageName,time from tblNotifications group by packageName";
        Cursor cursor = db.rawQuery(GET_COUNT, null);
        cursor.moveToFirst();
        List<ClsNotificationCount> clsNotificationCounts = ApplicationLogs.getMicroOrmObject()
                .listFromCursor(cursor, ClsNotificationCount.class);
        cursor.close();
        return clsNotificationCounts;
    }
    //Get Notifications
    public List<NotificationInformation> getNotificationDetails(String packageName) {

        // Newest first. The package name is bound as a parameter, not pasted into the SQL.
        Cursor cursor = db.rawQuery("select * from tblNotifications where packageName = ? order by time desc", new String[]{packageName});
        List<NotificationInformation> lstNotification = ApplicationLogs.getMicroOrmObject()
                .listFromCursor(cursor, NotificationInformation.class);
        cursor.close();
        return lstNotification;
    }

    //Mark all notifications of the given package as read
    public void updateNotificationInfoDetails(String packageName) {
        ContentValues values = new ContentValues();
        // With unread at 0, this package's rows add nothing to the sum in getNotificationCount, so
        // its count becomes 0.
        values.put("unread", 0);
        String[] whereArgs = {packageName};
        db.update(TABLE_NOTIFICATION, values, "packageName=?", whereArgs);
    }

    //Check For Exist Notification
    public int checkNotification(String title,String text){
        // Matches title and text across all packages. NotificationService saves only when this
        // returns 0, so an identical title and text are never stored twice.
        Cursor cursor = db.rawQuery("select unread from tblNotifications where notificationText =? and title =?", new String[]{text,title});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //Delete All Notifications for selected packageName
    public void deleteAllNotifications( String packageName){
        String whereClause = "packageName = ?";
        // Removes read and unread rows of the package alike.
        db.delete(TABLE_NOTIFICATION, whereClause, new String[]{packageName});
    }
}
