/*
 * Lists the logged notifications of one app and lets the user open that app or clear its log.
 * newInstance stores the package and app name as arguments, and onCreate reads them back.
 * onActivityCreated sets the title, calls updateNotificationInfoDetails for the package, then
 * loads and binds the rows. A row click starts that app's launch intent, and clearAllNotifications
 * deletes the package's rows and empties the shown list.
 */
package cs.apps.notiificationlogs.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cs.apps.notiificationlogs.ApplicationLogs;
import cs.apps.notiificationlogs.R;
import cs.apps.notiificationlogs.adapters.NotificationDetailsAdapters;
import cs.apps.notiificationlogs.interfaces.KeyInteface;
import cs.apps.notiificationlogs.models.NotificationInformation;
import cs.apps.notiificationlogs.recyclerviewclick.ItemClickSupport;
import cs.apps.notiificationlogs.ui.activity.MainFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationDetails extends Fragment implements KeyInteface {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recyclerviewNotificationDetails)
    RecyclerView recyclerviewNotificationDetails;

    List<NotificationInformation> notificationInfos = new ArrayList<> ();
    /**
     * Both stay null if the fragment was made without arguments, for example with the plain
     * constructor instead of newInstance.
     */
    private String packageName = null, appName = null;
    NotificationDetailsAdapters notificationDetailsAdapters = null;

    /**
     * Storing the values as arguments rather than fields keeps them when the system recreates the
     * fragment.
     */
    public static NotificationDetails newInstance(String packageName, String appName){
        Bundle b = new Bundle ();
        b.putString ( PACKAGE_NAME, packageName );
        b.putString ( APP_NAME, appName );
        NotificationDetails notificationDetails = new NotificationDetails ();
        notificationDetails.setArguments ( b );
        return notificationDetails;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        if(getArguments () != null) {
            packageName = getArguments ().getString ( PACKAGE_NAME );
            appName = getArguments ().getString ( APP_NAME );
        }
        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu ( true );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate ( R.layout.fragment_notification_detalis, container, false );
        ButterKnife.bind ( this , view );
        return view;
    }

    @Override
    public void onStart() {
        super.onStart ();
        ((MainFragmentActivity) getActivity ()).setCurrentTopFragment ( NOTIFICATION_DETAILS_FRAGMENT );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated ( savedInstanceState );
        setupActionBar ();
        // Runs before the query below, so any change it makes for this package is seen by the
        // load.
        ApplicationLogs.appDatabase.updateNotificationInfoDetails ( packageName );
        getNotificationDetails ();
    }

    public void setupActionBar() {
        // The app name from the arguments becomes the screen title.
        getActivity ().setTitle (  appName);
        ((MainFragmentActivity)getActivity ()).showUpButton ();
    }

    /**
     * get notification information for the app in cuurent fragment.
     */
    public void getNotificationDetails(){
        // Clears the old list, which an earlier adapter may still hold, and then replaces the
        // field with the list the database returns.
        notificationInfos.clear ();
        notificationInfos = ApplicationLogs.appDatabase.getNotificationDetails (  packageName );
        setAdapter ();
        // No task is started here: the query runs on the calling thread, so the bar is hidden
        // right after binding.
        progressBar.setVisibility ( View.GONE );
    }

    /**
     * assigning the notification information into the adapters.
     */
    private void setAdapter(){
        notificationDetailsAdapters = new NotificationDetailsAdapters ( getActivity (), notificationInfos );
        LinearLayoutManager layoutManager = new LinearLayoutManager ( getActivity () );
        recyclerviewNotificationDetails.setLayoutManager ( layoutManager );
        recyclerviewNotificationDetails.setItemAnimator ( new DefaultItemAnimator () );
        recyclerviewNotificationDetails.setAdapter ( notificationDetailsAdapters );

        ItemClickSupport.addTo ( recyclerviewNotificationDetails ).setOnItemClickListener (
        new ItemClickSupport.OnItemClickListener () {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int i, View view) {
                    //open the corresponding application, if it has a launch intent.
                    Intent intent = getActivity ().getPackageManager ()
                        .getLaunchIntentForPackage ( notificationInfos.get ( i ).getPackageName () );
                    // getLaunchIntentForPackage returns null for a package with no launch
                    // activity, such as one removed since it was logged; the click then does
                    // nothing.
                    if (intent != null) {
                        // setFlags replaces the intent's existing flags with NEW_TASK alone, so
                        // the app starts in its own task.
                        intent.setFlags ( Intent.FLAG_ACTIVITY_NEW_TASK );
                        startActivity ( intent );
                    }
                }
            }
        );
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only the clear-all action is shown on this screen, and it matches clearAllNotifications
        // below.
        menu.findItem(R.id.actionSettings).setVisible(false);
        menu.findItem(R.id.actionInstalledApp).setVisible(false);
        menu.findItem(R.id.actionClearAll).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Needs setAdapter to have run first, because notificationDetailsAdapters is null until then.
     */
    public void clearAllNotifications(){
        ApplicationLogs.appDatabase.deleteAllNotifications ( packageName );
        // Empties the list the adapter wraps and then notifies it, so the rows vanish without a
        // new query.
        notificationInfos.clear ();
        notificationDetailsAdapters.notifyDataSetChanged ();
    }
}
