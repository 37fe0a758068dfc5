/*
 * Two-step callback for DatabaseAsyncTask: background work first, then completion on the main
 * thread.
 */
package cs.apps.notiificationlogs.asynctask;

public interface DatabaseAsyncTaskCompleteListener {

    void onDatabaseTaskComplete(String id);

    void doDatabaseBackGround(String id);


}
