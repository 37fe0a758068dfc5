/*
 * Constants shared by the activity, service and async task. The fragment ids double as fragment
 * tags through String.valueOf in MainFragmentActivity. Also holds request codes, intent and
 * preference keys, and the broadcast action sent after a notification is logged.
 */
package cs.apps.notiificationlogs.interfaces;

public interface KeyInteface {

    // Fragments
    int NOTIFICATION_LIST_FRAGMENT = 100;
    int INSTALLED_APPLICATION_LIST_FRAGMENT =101 ;
    int NOTIFICATION_DETAILS_FRAGMENT =102 ;
    int SETTING_FRAGMENT =105 ;

    //Request for saving data in Database
    int REQUEST_APPLICATION_LIST = 103;
    int REQUEST_NOTIFICATION_LIST = 104;

    String PACKAGE_NAME = "packagename";
    String APP_NAME = "appname";
    String CLEAR_ALL = "actionClearAll";
    String PREF_NIGHT_MODE = "night_mode";


    /**************************************
     Admob app Id
     ***************************************/
    String ADMOB_APPLICATION_ID = "ca-app-pub-0000000000000000~0000000000";

    //Intent filter name
    String BROADCAST_INTENT = "notificationRecieved";

}
