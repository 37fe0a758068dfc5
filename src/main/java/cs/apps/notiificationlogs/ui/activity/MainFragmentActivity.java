/*
 * Hosts every screen as a fragment in one content container and passes async database callbacks on
 * to the screen shown. switchContent tags each fragment with its KeyInteface id as a string and
 * stores that id in currentTopFragment. getCurrentFragment looks the fragment up by that tag, and
 * the back, menu and callback handlers all branch on it. On create it applies night mode, shows
 * the notification list and loads a banner ad. On every resume it checks the notification-listener
 * permission.
 */
package cs.apps.notiificationlogs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import cs.apps.notiificationlogs.ApplicationLogs;
import cs.apps.notiificationlogs.R;
import cs.apps.notiificationlogs.asynctask.DatabaseAsyncTaskCompleteListener;
import cs.apps.notiificationlogs.helpers.CommonUtilities;
import cs.apps.notiificationlogs.interfaces.KeyInteface;
import cs.apps.notiificationlogs.ui.fragments.InstalledApplicationList;
import cs.apps.notiificationlogs.ui.fragments.NotificationDetails;
import cs.apps.notiificationlogs.ui.fragments.NotificationListFragment;
import cs.apps.notiificationlogs.ui.fragments.SettingFragment;

public class MainFragmentActivity extends AppCompatActivity implements KeyInteface, DatabaseAsyncTaskCompleteListener {

    /**
     * -1 until the first switch. It changes only through setCurrentTopFragment, not when the back
     * stack is popped.
     */
    private int currentTopFragment = -1;

    /**
     * Re-created in onBackPressed when the list has to be shown again as the root.
     */
    private NotificationListFragment notificationListFragment = null;

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.adView)
    AdView adView;

    /**********************************************************************************************
     * LifeCycle Methods
     *********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(1);
        setContentView(R.layout.activity_main_fragment);
        // Binding must follow setContentView so toolBar and adView resolve, and must come before
        // initControls and initializeAd, which use them.
        ButterKnife.bind(this);
        initControls();
        initializeAd();
    }

    private void initializeAd() {
        // The init callback is empty, and the ad is requested at once without waiting for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Initialization Controls
     */
    private void initControls() {
        // Night mode is set app-wide from the stored flag before the first fragment is shown.
        if (ApplicationLogs.preferenceData.getValueBooleanFromKey(PREF_NIGHT_MODE)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setSupportActionBar(toolBar);
        notificationListFragment = new NotificationListFragment();
        // Kept off the back stack, so it is the root screen. Its tag "100" is what
        // getCurrentFragment looks up.
        switchContent(notificationListFragment, false, String.valueOf(NOTIFICATION_LIST_FRAGMENT));
    }

    public void checkReadNotification() {
        // Runs on every resume, so coming back from the listener settings checks again and shows
        // the dialog while access is still off. The positive button opens those settings and the
        // negative one only closes the dialog.
        if (!CommonUtilities.checkReadNotificationPermission(this)) {
            new MaterialDialog.Builder(this)
                    .onPositive((dialog, which) -> startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))).
                    title(R.string.app_name).
                    content(R.string.no_read_permission).
                    positiveText(R.string.setting).
                    negativeText(R.string.ok).
                    show();
        }
    }

    /**********************************************************************************************
     * onResume method : Checking the read notification permission
     *********************************************************************************************/
    @Override
    protected void onResume() {
        super.onResume();
        checkReadNotification();
    }

    public void goBack() {
        if (getSupportFragmentManager() != null
                && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pops one entry. With an empty back stack nothing happens.
            getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * Switched or provide the guide to switch fragment.
     *
     * @param fragment        :Fragment to switch.
     * @param isAddToBackStack : Tells to add into the backstack or not
     */
    public void switchContent(Fragment fragment, boolean isAddToBackStack,
                              String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container and adds this one under the given
        // tag.
        ft.replace(R.id.content, fragment, tag);
        if (isAddToBackStack) {
            ft.addToBackStack(null);
        }
        // Lets the switch go through even after state has been saved, at the risk of it being lost
        // on restore.
        ft.commitAllowingStateLoss();
        // The tag must be a decimal number, since it is parsed back into the id. A non-numeric tag
        // throws NumberFormatException after the commit.
        setCurrentTopFragment(Integer.parseInt(tag));

    }

    /**
     * Changes the current top level fragment
     *
     * @param currentFragment Current top Fragment id.
     */
    public void setCurrentTopFragment(int currentFragment) {
        currentTopFragment = currentFragment;
    }

    /**
     * Returns the id of the current top level fragment
     */
    public int getCurrentTopFragment() {
        return currentTopFragment;
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, Back leaves the app only from the list screen. Any other root
        // is replaced by a fresh list instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (currentTopFragment == NOTIFICATION_LIST_FRAGMENT) {
                super.onBackPressed();
                return;
            } else {
                notificationListFragment = new NotificationListFragment();
                switchContent(notificationListFragment, false, String.valueOf(NOTIFICATION_LIST_FRAGMENT));
                return;
            }
        }
        // Default handling pops the back stack, while currentTopFragment keeps its old id.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.actionClearAll:
                // This action needs NotificationDetails on top: the fragment tagged with
                // currentTopFragment is cast to it.
                Fragment fragment = getCurrentFragment();
                if (fragment != null)
                    ((NotificationDetails) fragment).clearAllNotifications();
                // break, not return true, hands the item on to the superclass handler.
                break;
            case R.id.actionInstalledApp:
                switchContent(new InstalledApplicationList(), true, String.valueOf(INSTALLED_APPLICATION_LIST_FRAGMENT));
                return true;
            case R.id.actionSettings:
                setCurrentTopFragment(SETTING_FRAGMENT);
                switchContent(new SettingFragment(), true, String.valueOf(SETTING_FRAGMENT));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ///////////////////////////START FRAGMENT METHODS
    // /////////////////////////////////////////////

    /**
     * This method will enable the back button at top left side of action bar
     */
    public void showUpButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * This method will disable the back button at top left side of action bar.
     */
    public void hideUpButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * This method will set the action bar title
     *
     * @param titleString Title to show in the action bar
     */
    public void setActionBarTitle(String titleString) {
        getSupportActionBar().setTitle(titleString);
    }

    /**********************************************************************************************
     * NAVIGATION VIA ACTIONS LISTENERS
     *********************************************************************************************/

    /**
     * Equivalent to default behaviour of {@code onBackPressed()}. This method
     * will be called when user presses back button from the application top
     * left button.
     */

    @Override
    public boolean onSupportNavigateUp() {
        // Calls the inherited onBackPressed directly, skipping the override above, so Up never
        // swaps the list screen back in.
        super.onBackPressed();
        return true;
    }

    public Fragment getCurrentFragment() {
        // Null when no fragment has the tag, as while currentTopFragment is still -1.
        return getSupportFragmentManager().findFragmentByTag(String.valueOf(currentTopFragment));
    }

    @Override
    public void doDatabaseBackGround(String id) {
        // Reached from DatabaseAsyncTask.doInBackground when this activity is the task's listener,
        // so it runs off the main thread. Only the two list screens receive the call. Other
        // screens, or a missing fragment, make it do nothing.
        Fragment fragment = getCurrentFragment();
        switch (currentTopFragment) {
            case NOTIFICATION_LIST_FRAGMENT:
                if (fragment != null)
                    ((NotificationListFragment) fragment).doDatabaseBackGround(id);
                break;
            case INSTALLED_APPLICATION_LIST_FRAGMENT:
                if (fragment != null)
                    ((InstalledApplicationList) fragment).doDatabaseBackGround(id);
                break;
        }
    }

    @Override
    public void onDatabaseTaskComplete(String id) {
        // Runs on the main thread after the task. The screen may have changed since the task
        // began, so the fragment on top now gets the result.
        Fragment fragment = getCurrentFragment();
        switch (currentTopFragment) {
            case NOTIFICATION_LIST_FRAGMENT:
                if (fragment != null)
                    ((NotificationListFragment) fragment).onDatabaseTaskComplete(id);
                break;
            case INSTALLED_APPLICATION_LIST_FRAGMENT:
                if (fragment != null)
                    ((InstalledApplicationList) fragment).onDatabaseTaskComplete(id);
                break;
        }
    }
}
