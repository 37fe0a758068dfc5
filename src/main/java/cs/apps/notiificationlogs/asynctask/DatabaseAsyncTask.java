/*
 * Runs a listener's database work off the main thread. doInBackground passes the first string
 * argument to doDatabaseBackGround, and onPostExecute hands that same string to
 * onDatabaseTaskComplete on the main thread. The constructor casts the Activity to the listener,
 * so an Activity that does not implement it throws ClassCastException.
 */
package cs.apps.notiificationlogs.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import cs.apps.notiificationlogs.interfaces.KeyInteface;

public class DatabaseAsyncTask extends AsyncTask<String, Void, String> implements KeyInteface {

    private DatabaseAsyncTaskCompleteListener mCallback;
    private Activity mContext;

    public void setDatabaseCallback(DatabaseAsyncTaskCompleteListener callback) {
        mCallback = callback;
    }

    public DatabaseAsyncTask(Activity ctx) {
        this.mContext = ctx;
        mCallback = (DatabaseAsyncTaskCompleteListener) ctx;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        this.mCallback.onDatabaseTaskComplete(result);
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            this.mCallback.doDatabaseBackGround(args[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return args[0];
    }

}
