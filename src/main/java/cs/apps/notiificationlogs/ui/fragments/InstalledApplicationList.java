/*
 * Shows each app that has a launcher entry in a list, and marks apps already saved in the database
 * as selected. On activity creation it shows the progress bar and starts a DatabaseAsyncTask with
 * REQUEST_APPLICATION_LIST. doDatabaseBackGround then fills listApplicationInformation, and
 * onDatabaseTaskComplete binds that list to the RecyclerView and hides the bar. The adapter wraps
 * the same list object this fragment edits. A row click flips that app's select flag, redraws the
 * row and passes the change to the adapter.
 */
package cs.apps.notiificationlogs.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import cs.apps.notiificationlogs.adapters.ApplicationListAdapters;
import cs.apps.notiificationlogs.asynctask.DatabaseAsyncTask;
import cs.apps.notiificationlogs.interfaces.KeyInteface;
import cs.apps.notiificationlogs.models.ApplicationInformation;
import cs.apps.notiificationlogs.recyclerviewclick.ItemClickSupport;
import cs.apps.notiificationlogs.ui.activity.MainFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements KeyInteface to use its constants unqualified, such as the fragment key and the
 * request id.
 */
public class InstalledApplicationList extends Fragment implements KeyInteface {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.recyclerviewApplicationList)
    RecyclerView recyclerviewApplicationList;

    /**
     * Set in getApplicationList and reused there by loadLabel for each app's label.
     */
    PackageManager packageManager = null;

    /**
     * The adapter is given this same list object, so changing an item's select flag and calling
     * notifyItemChanged is enough to show the change.
     */
    private List<ApplicationInformation> listApplicationInformation = new ArrayList<> ();

    ApplicationListAdapters applicationListAdapter = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu ( true );
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides all three actions on this screen; findItem returns null if the host menu lacks one
        // of these ids, and setVisible would then throw.
        menu.findItem(R.id.actionSettings).setVisible(false);
        menu.findItem(R.id.actionInstalledApp).setVisible(false);
        menu.findItem(R.id.actionClearAll).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view =  inflater.inflate ( R.layout.fragment_installed_application_list, container, false );
        ButterKnife.bind ( this , view );
        return view;
    }


    @Override
    public void onStart() {
        // After the base start, reports this fragment's key to the host on each start; the cast
        // throws ClassCastException unless the host is a MainFragmentActivity.
        super.onStart ();
        ((MainFragmentActivity)getActivity ()).setCurrentTopFragment ( INSTALLED_APPLICATION_LIST_FRAGMENT );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the title, the up button and the task's context all come from
        // getActivity().
        setupActionBar ();
        getApplicationListFromDatabase ();
    }

    public void setupActionBar() {
        getActivity ().setTitle ( R.string.application_list );
        ((MainFragmentActivity)getActivity ()).showUpButton ();
    }

    /**
     * It calls @link{DatabaseAsyncTask} class to get the notification/application details from the database.
     */
    public void getApplicationListFromDatabase(){
        // The id REQUEST_APPLICATION_LIST must match the value checked in doDatabaseBackGround and
        // onDatabaseTaskComplete, or the list is never built or shown.
        progressBar.setVisibility ( View.VISIBLE );
        // The request id travels as a string and is turned back into an int with Integer.parseInt
        // in the two callbacks below.
        new DatabaseAsyncTask ( getActivity () )
            .execute ( String.valueOf ( REQUEST_APPLICATION_LIST ) );
    }

    public void doDatabaseBackGround(String id){
        // Any other id does nothing here.
        if(Integer.parseInt ( id ) == REQUEST_APPLICATION_LIST)
            getApplicationList ();

    }

    public void onDatabaseTaskComplete(String id){
        if(Integer.parseInt ( id ) == REQUEST_APPLICATION_LIST){
            // The adapter is built only once the list is complete, and then the bar is hidden.
            setAdapter ();
            progressBar.setVisibility ( View.GONE );
        }
    }

    /**
     * It gets the launcher applications and marks the ones already stored in the database as selected.
     */
    public void getApplicationList(){
        // An ACTION_MAIN intent with CATEGORY_LAUNCHER matches the activities shown in the
        // launcher, so only launchable apps are listed.
        Intent mainIntent = new Intent ();
        mainIntent.addCategory ( Intent.CATEGORY_LAUNCHER );
        mainIntent.setAction (Intent.ACTION_MAIN );
        packageManager = getActivity ().getPackageManager ();
        List<ResolveInfo> pkgAppsList =  packageManager.queryIntentActivities ( mainIntent , 0);

        for(ResolveInfo info : pkgAppsList){
            ApplicationInformation appInfo = new ApplicationInformation ();
            // loadLabel gives the name the user sees, which is also the sort key below.
            appInfo.setAppName ( info.loadLabel ( packageManager ).toString () );
            appInfo.setPackageName (  info.activityInfo.packageName );
            listApplicationInformation.add ( appInfo );
        }

        // Matches by package name. Each launcher app whose package equals a saved entry gets
        // select 1 and goes into selectedList. This takes launcher apps times saved apps
        // comparisons: 80 apps and 5 saved give 400 equals calls.
        List<ApplicationInformation> savedApps = ApplicationLogs.appDatabase.getApplicationDetails ();
        List<ApplicationInformation> selectedList = new ArrayList<> ();
        for(ApplicationInformation info: listApplicationInformation){
            for (ApplicationInformation savedApp: savedApps){
                if(savedApp.getPackageName ().equals ( info.getPackageName () )){
                    info.setSelect ( 1 );
                    selectedList.add ( info );
                }
            }
        }

        //to get the select application and move to top.
        listApplicationInformation.removeAll ( selectedList );
        // Puts the selected apps back at index 0, in launcher order.
        listApplicationInformation.addAll ( 0, selectedList );

        //to arrange the list in ascending order
        Collections.sort ( listApplicationInformation, new Comparator<ApplicationInformation> () {
            @Override
            public int compare(ApplicationInformation obj1, ApplicationInformation obj2) {
                // Case-insensitive, so "camera" sorts before "Clock" because 'a' < 'l'.
                // Collections.sort is stable, so apps with equal names keep their earlier order,
                // with selected ones first.
                return obj1.getAppName ().compareToIgnoreCase ( obj2.getAppName () );
            }
        } );
        
    }

    /**
     * set the application or notification information to the recyclerviw adapter.
     */
    private void setAdapter(){
        // Each completion attaches a new adapter and layout manager, both built over the same list
        // object.
        applicationListAdapter = new ApplicationListAdapters ( getActivity (), listApplicationInformation );
        LinearLayoutManager layoutManager = new LinearLayoutManager ( getActivity () );
        recyclerviewApplicationList.setLayoutManager ( layoutManager );
        recyclerviewApplicationList.setItemAnimator ( new DefaultItemAnimator () );
        recyclerviewApplicationList.setAdapter ( applicationListAdapter );

        // i is the adapter position and is used directly as an index into
        // listApplicationInformation; the two agree because the adapter was built on that list.
        ItemClickSupport.addTo ( recyclerviewApplicationList ).setOnItemClickListener (
            new ItemClickSupport.OnItemClickListener () {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int i, View view) {
                    long cur = applicationListAdapter.getItemId ( i );
                    // Passes true when the adapter reports id 0 for that position, and false for
                    // any other id. The select flag flips and the row is rebound, as a checkbox
                    // click does.
                    listApplicationInformation.get ( i ).setSelect ( cur == 0L ? 1 : 0 );
                    // Redraws only row i, so its checkbox shows the new flag before
                    // onCheckBoxSelect is called.
                    applicationListAdapter.notifyItemChanged ( i );
                    applicationListAdapter.onCheckBoxSelect ( cur == 0L, listApplicationInformation.get ( i));
                }
            }
        );
    }

}
