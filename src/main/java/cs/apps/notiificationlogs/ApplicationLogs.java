/*
 * Holds app-wide objects in static fields that other classes read directly. attachBaseContext
 * stores the context before onCreate runs. onCreate then builds the ORM, the database and the
 * preferences and opens the database, so any reader of appDatabase depends on onCreate having run.
 * onTerminate closes the database and clears the field.
 */
package cs.apps.notiificationlogs;

import android.app.Application;
import android.content.Context;

import cs.apps.notiificationlogs.database.AppDatabase;
import cs.apps.notiificationlogs.helpers.PreferenceData;

import org.chalup.microorm.MicroOrm;

/**
 * This initialise all the global variable which will be used by all classes.
 **/
public class ApplicationLogs extends Application {

    public static Context appContext;
    public static MicroOrm uOrm;
    public static AppDatabase appDatabase;
    public static PreferenceData preferenceData;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uOrm = new MicroOrm();
        appDatabase = new AppDatabase(this);
        preferenceData = new PreferenceData(this);
        appDatabase.open();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (null != appDatabase) {
            appDatabase.close();
            appDatabase = null;
        }
    }

    /**
     * Creates the ORM on demand when onCreate has not yet set it, so callers get an instance
     * either way.
     */
    public static MicroOrm getMicroOrmObject() {
        if (uOrm == null) {
            uOrm = new MicroOrm();
        }
        return uOrm;
    }

    public static Context get() {
        return appContext;
    }
}
