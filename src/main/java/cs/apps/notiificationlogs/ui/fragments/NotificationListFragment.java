/*
 * Lists the apps that have logged notifications, each with its count, and opens
 * NotificationDetails for a tapped app. Loads go through DatabaseAsyncTask with
 * REQUEST_NOTIFICATION_LIST. doDatabaseBackGround builds a fresh list into loadedAppInfos, and
 * onDatabaseTaskComplete moves it to appInfos and rebinds the adapter. A reload starts on each
 * onResume and on each BROADCAST_INTENT broadcast, which is received from onCreate until
 * onDestroy. An empty result shows textNotification in place of rows.
 */
package cs.apps.notiificationlogs.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cs.apps.notiificationlogs.ApplicationLogs;
import cs.apps.notiificationlogs.R;
import cs.apps.notiificationlogs.adapters.NotificationApplicationListAdapters;
import cs.apps.notiificationlogs.asynctask.DatabaseAsyncTask;
import cs.apps.notiificationlogs.interfaces.KeyInteface;
import cs.apps.notiificationlogs.models.ClsNotificationCount;
import cs.apps.notiificationlogs.recyclerviewclick.ItemClickSupport;
import cs.apps.notiificationlogs.ui.activity.MainFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationListFragment extends Fragment implements KeyInteface {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recyclerviewApplicationList)
    RecyclerView recyclerviewApplicationList;

    @BindView(R.id.textNotification)
    TextView textNotification;

    /**
     * These are the rows on screen. The field is replaced only in onDatabaseTaskComplete, so click
     * positions index the list the adapter shows.
     */
    List<ClsNotificationCount> appInfos = new ArrayList<> ();
    // Filled on the worker thread and handed to appInfos in onDatabaseTaskComplete.
    List<ClsNotificationCount> loadedAppInfos = new ArrayList<> ();
    /**
     * Raw counts from the database; the ones matching a launcher app get their app name filled in.
     */
    List<ClsNotificationCount> notificationCounts = null;
    PackageManager packageManager = null;
    NotificationApplicationListAdapters notificationApplicationListAdapters = null;

    //It listens for new notification.
    BroadcastReceiver broadCastNewNotification = new BroadcastReceiver () {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast on the registered action starts a full reload, the same as onResume.
            getNotificationListFromDatabase ();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        // Registered on the activity here and unregistered in onDestroy, so the receiver lasts as
        // long as the fragment, not its view.
        getActivity ().registerReceiver ( broadCastNewNotification
            , new IntentFilter ( BROADCAST_INTENT ) );
        setHasOptionsMenu ( true );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate ( R.layout.fragment_notification_list, container, false );
        ButterKnife.bind ( this, view );
        return view;
    }

    @Override
    public void onStart() {
        super.onStart ();
        ((MainFragmentActivity) getActivity ()).setCurrentTopFragment ( NOTIFICATION_LIST_FRAGMENT );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated ( savedInstanceState );
        setupActionBar ();
        initControls ();
    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        // Unregisters from the same activity it was registered on, which keeps the
        // onCreate/onDestroy pair balanced.
        getActivity ().unregisterReceiver ( broadCastNewNotification );
    }

    @Override
    public void onResume() {
        super.onResume ();
        // Reloads each time the fragment returns, so counts logged while it was away appear.
        getNotificationListFromDatabase ();
    }

    public void setupActionBar() {
        // Uses the app name as the title and hides the up button, unlike the other screens here.
        getActivity ().setTitle ( R.string.app_name );
        ((MainFragmentActivity) getActivity ()).hideUpButton ();
    }

    /**
     * It get the notification application details (applicationname, packagename, countformeach notification) from database.
     */
    public void getSelectedApp() {
        // A new list each reload, so the one the adapter shows is not changed under it.
        List<ClsNotificationCount> loaded = new ArrayList<> ();
        // Keeps a counted package only if a launcher activity has the same package, and takes its
        // name from that activity's label. The result follows launcher order: with counts for A
        // and B where only B is launchable, the list is just B.
        notificationCounts = ApplicationLogs.appDatabase.getNotificationCount ();

        Intent mainIntent = new Intent ();
        mainIntent.addCategory ( Intent.CATEGORY_LAUNCHER );
        mainIntent.setAction ( Intent.ACTION_MAIN );
        packageManager = getActivity ().getPackageManager ();
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities ( mainIntent, 0 );
        for (ResolveInfo info : pkgAppsList) {
            for (ClsNotificationCount countInfo : notificationCounts) {
                if (info.activityInfo.packageName.equals ( countInfo.getPackageName () )) {
                    countInfo.setAppName ( info.loadLabel ( packageManager ).toString () );
                    loaded.add ( countInfo );
                }
            }
        }
        // Stored in one assignment after the list is complete, so onDatabaseTaskComplete picks up
        // a finished list.
        loadedAppInfos = loaded;
    }

    /**
     * assigning the notification information into the adapters.
     */
    private void setAdapter() {
        // A new adapter is built over appInfos on each load.
        notificationApplicationListAdapters = new NotificationApplicationListAdapters ( getActivity (), appInfos );
        LinearLayoutManager layoutManager = new LinearLayoutManager ( getActivity () );
        recyclerviewApplicationList.setLayoutManager ( layoutManager );
        recyclerviewApplicationList.setItemAnimator ( new DefaultItemAnimator () );
        recyclerviewApplicationList.setAdapter ( notificationApplicationListAdapters );
        ItemClickSupport.addTo ( recyclerviewApplicationList ).setOnItemClickListener (
            new ItemClickSupport.OnItemClickListener () {
                // Position i indexes appInfos, the list the adapter was built on. Its package and
                // name go to the details screen, and switchContent gets that screen's key as a
                // string.
                @Override
                public void onItemClicked(RecyclerView recyclerView, int i, View view) {
                    //it navigate to the next fragment with package details.
                    NotificationDetails notificationDetails = NotificationDetails.newInstance ( appInfos.get ( i ).getPackageName ()
                        , appInfos.get ( i ).getAppName () );
                    ((MainFragmentActivity) getActivity ()).switchContent ( notificationDetails, true, String.valueOf ( NOTIFICATION_DETAILS_FRAGMENT ) );
                }
            }
        );

        // Shows the empty message when no logged package matched a launcher app, for example when
        // nothing has been logged yet.
        if (appInfos.size () == 0)
            textNotification.setVisibility ( View.VISIBLE );
        else
            textNotification.setVisibility ( View.GONE );

    }

    /**
     * It calls @link{DatabaseAsyncTask} class to get the notification from the database.
     */
    public void getNotificationListFromDatabase() {
        progressBar.setVisibility ( View.VISIBLE );
        // The id REQUEST_NOTIFICATION_LIST must match the checks in doDatabaseBackGround and onDatabaseTaskComplete.
        new DatabaseAsyncTask ( getActivity () )
            .execute ( String.valueOf ( REQUEST_NOTIFICATION_LIST ) );
    }

    public void doDatabaseBackGround(String id) {
        // The id arrives as a string and is parsed back; other ids do nothing.
        if (Integer.parseInt ( id ) == REQUEST_NOTIFICATION_LIST) {
            getSelectedApp ();
        }
    }

    public void onDatabaseTaskComplete(String id) {
        if (Integer.parseInt ( id ) == REQUEST_NOTIFICATION_LIST) {
            // Swapping and then binding puts the list built on the worker thread on screen in one
            // step.
            appInfos = loadedAppInfos;
            setAdapter ();
            progressBar.setVisibility ( View.GONE );
        }
    }

    private void initControls() {

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The settings and installed-apps actions are visible only on this screen; the other
        // fragments here hide them.
        menu.findItem(R.id.actionSettings).setVisible(true);
        menu.findItem(R.id.actionInstalledApp).setVisible(true);
        menu.findItem(R.id.actionClearAll).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
}
