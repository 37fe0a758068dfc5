/*
 * Covers the screens beyond logging: the notification-access dialog and its check, one app's
 * notification list with day headers, clearing, the menu items of each screen, settings and
 * navigation. Notifications are posted before launch with times from at(), so their order and day
 * grouping are known. Helpers open Apple's list, click a preference by its title and compare menu
 * visibility.
 */
package cs.apps.notiificationlogs;

import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import cs.apps.notiificationlogs.helpers.CommonUtilities;
import cs.apps.notiificationlogs.models.NotificationInformation;
import cs.apps.notiificationlogs.ui.fragments.NotificationDetails;
import cs.apps.notiificationlogs.ui.fragments.NotificationListFragment;
import cs.apps.notiificationlogs.ui.fragments.SettingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The access check, an app's notifications, clearing them, the settings and navigation. */
public class ScreensTest extends AppTest {

    /**
     * Secure setting that lists the enabled notification listeners as flattened component names
     * joined by colons.
     */
    static final String LISTENERS = "enabled_notification_listeners";
    /**
     * This app's listener as a flattened component name, the package followed by the class.
     */
    static final String OUR_LISTENER = "cs.apps.notiificationlogs/cs.apps.notiificationlogs.service.NotificationService";

    /**
     * Local calendar time in milliseconds. Only the day, hour and minute vary, so posts can be
     * placed on the same day or on different days.
     */
    static long at(int day, int hour, int minute) {
        return new GregorianCalendar(2024, Calendar.MARCH, day, hour, minute).getTimeInMillis();
    }

    /**
     * Two posts on day 4 and one on day 5, logged before launch; then Apple's list is opened from
     * the start screen.
     */
    void openAppleNotifications() throws Exception {
        installApp("com.example.apple", "Apple");
        LoggingTest.choose("com.example.apple");
        post("com.example.apple", "first", "a", at(4, 10, 0));
        post("com.example.apple", "second", "b", at(4, 11, 0));
        post("com.example.apple", "third", "c", at(5, 14, 5));
        launch();
        LoggingTest.row(list(R.id.recyclerviewApplicationList), "Apple").performClick();
        idle();
    }

    void clickPreference(String title) {
        // Looks only at attached rows, so a preference below the first screenful is not found.
        RecyclerView list = ((SettingFragment) top()).getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.title);
            // contentEquals compares with whatever CharSequence the title view holds, Spanned or
            // not.
            if (text != null && title.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no preference " + title);
    }

    @Test
    public void withoutNotificationAccessADialogLeadsToTheListenerSettings() {
        launch();
        // Shown on launch because a fresh environment has no enabled listeners.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Access granted in the settings: coming back shows no dialog.
        Settings.Secure.putString(activity.getContentResolver(), LISTENERS, OUR_LISTENER);
        // Clears the recorded dialogs, so the null check below sees only a dialog shown on resume.
        ShadowDialog.reset();
        controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theListenerCheckLooksForThisPackageAmongTheEnabledListeners() {
        launch();
        // An empty value, another app's listener and a malformed entry all fail the check.
        String[] denied = {"", "com.other/com.other.Listener", "not a component:com.other/.Listener"};
        for (String value : denied) {
            Settings.Secure.putString(activity.getContentResolver(), LISTENERS, value);
            assertFalse(value, CommonUtilities.checkReadNotificationPermission(activity));
        }
        // Passes because this app's component is found as the second colon-separated entry, even
        // though the first entry is malformed.
        Settings.Secure.putString(activity.getContentResolver(), LISTENERS, "not a component:com.other/.Listener:" + OUR_LISTENER);
        assertTrue(CommonUtilities.checkReadNotificationPermission(activity));
    }

    @Test
    public void anAppsNotificationsAreMarkedReadAndListedNewestFirstUnderDateHeaders() throws Exception {
        openAppleNotifications();
        assertTrue(top() instanceof NotificationDetails);
        assertEquals("Apple", activity.getSupportActionBar().getTitle());
        // Opening the list marks Apple's notifications read, so its count drops from 3 to 0.
        assertEquals(0, ApplicationLogs.appDatabase.getNotificationCount().get(0).getNotificationCount());

        RecyclerView list = list(R.id.recyclerviewNotificationDetails);
        String[] titles = {"third", "second", "first"};
        String[] texts = {"c", "b", "a"};
        // A header shows only on the first row of each day in newest-first order: third opens day
        // 5, second opens day 4, and first shares day 4 with second.
        boolean[] headers = {true, true, false};
        long[] times = {at(5, 14, 5), at(4, 11, 0), at(4, 10, 0)};
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.textViewText)).getText().toString());
            assertEquals(CommonUtilities.getTimeStr(times[i]), ((TextView) row.findViewById(R.id.textViewTime)).getText().toString());
            TextView header = row.findViewById(R.id.textviewHeader);
            assertEquals(titles[i], headers[i], header.getVisibility() == View.VISIBLE);
            // The header text is set on every row; only its visibility differs.
            assertEquals(CommonUtilities.getDayMonthAndYear(CommonUtilities.getNewDateStr(times[i])), header.getText().toString());
        }

        // Tapping a notification starts the app that posted it, with NEW_TASK set.
        tap(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.apple", started.getComponent().getPackageName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void dateHeadersStayOnTheFirstRowOfEachDayAfterScrollingDownAndBackUp() throws Exception {
        installApp("com.example.apple", "Apple");
        LoggingTest.choose("com.example.apple");
        for (int i = 0; i < 30; i++) {
            // Posts 0 to 14 fall on day 4 and 15 to 29 on day 5, one minute apart; newest first
            // puts day 5 at positions 0 to 14 and day 4 from 15, so headers belong at 0 and 15.
            post("com.example.apple", "n" + i, "t", at(i < 15 ? 4 : 5, 10, i));
        }
        launch();
        LoggingTest.row(list(R.id.recyclerviewApplicationList), "Apple").performClick();
        idle();
        RecyclerView list = list(R.id.recyclerviewNotificationDetails);
        // Scrolling recycles views, so a reused row must have its header visibility set again
        // rather than keep the old one.
        list.scrollToPosition(29);
        idle();
        assertHeadersOnPositions0And15(list);
        list.scrollToPosition(0);
        idle();
        assertHeadersOnPositions0And15(list);
    }

    static void assertHeadersOnPositions0And15(RecyclerView list) {
        // Fewer attached children than items shows that views were recycled, so the check covers
        // reused views.
        assertTrue(list.getChildCount() < 30);
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            boolean header = list.getChildAt(i).findViewById(R.id.textviewHeader).getVisibility() == View.VISIBLE;
            assertEquals("row " + position, position == 0 || position == 15, header);
        }
    }

    @Test
    public void theDateAndTimeFormatsOfTheNotificationList() throws Exception {
        long time = at(5, 14, 5);
        // Hour 14, minute 5 gives the 12-hour form 02:05 PM.
        assertEquals("02:05 PM", CommonUtilities.getTimeStr(time));
        // The date string puts the day first, with two-digit day and month; the next two helpers
        // take that string, not a time.
        assertEquals("05/03/2024", CommonUtilities.getNewDateStr(time));
        assertEquals("05/Mar", CommonUtilities.getDayAndMonth("05/03/2024"));
        assertEquals("05 March, 2024", CommonUtilities.getDayMonthAndYear("05/03/2024"));
    }

    @Test
    public void clearAllDeletesTheAppsNotificationsAndEmptiesTheList() throws Exception {
        openAppleNotifications();
        menu(R.id.actionClearAll);
        // Clearing also empties the shown adapter, not just the stored rows.
        assertEquals(0, list(R.id.recyclerviewNotificationDetails).getAdapter().getItemCount());
        List<NotificationInformation> stored = ApplicationLogs.appDatabase.getNotificationDetails("com.example.apple");
        assertTrue(stored.isEmpty());
    }

    @Test
    public void eachScreenShowsItsOwnMenuItems() throws Exception {
        openAppleNotifications();
        // Details shows only Clear all, the start screen shows settings and installed apps, and
        // the installed-app and settings screens show none of the three.
        assertMenu(false, false, true);
        activity.onBackPressed();
        idle();
        assertMenu(true, true, false);
        menu(R.id.actionInstalledApp);
        assertMenu(false, false, false);
        activity.onBackPressed();
        idle();
        menu(R.id.actionSettings);
        assertMenu(false, false, false);
    }

    void assertMenu(boolean settings, boolean installedApps, boolean clearAll) {
        Menu menu = toolbarMenu();
        assertEquals(settings, menu.findItem(R.id.actionSettings).isVisible());
        assertEquals(installedApps, menu.findItem(R.id.actionInstalledApp).isVisible());
        assertEquals(clearAll, menu.findItem(R.id.actionClearAll).isVisible());
    }

    @Test
    public void settingsOpenTheListenerSettingsAndSaveNightModeForTheNextStart() {
        launch();
        menu(R.id.actionSettings);
        assertTrue(top() instanceof SettingFragment);
        assertEquals(app().getString(R.string.setting), activity.getSupportActionBar().getTitle());

        clickPreference(app().getString(R.string.permission));
        // The permission preference opens the same system listener settings as the dialog.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        clickPreference(app().getString(R.string.night_mode));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("night_mode", false));
        // The running activity stays in MODE_NIGHT_NO; the saved switch takes effect only at the
        // next launch.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Recreates the activity, which reads night_mode and switches to night.
        launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Checks the applied configuration as well, not just the static mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void upAndBackReturnToTheStartScreenAndBackThereLeaves() throws Exception {
        openAppleNotifications();
        // android.R.id.home is the toolbar's up button.
        menu(android.R.id.home);
        assertStartScreen();
        menu(R.id.actionSettings);
        menu(android.R.id.home);
        assertStartScreen();
        menu(R.id.actionInstalledApp);
        activity.onBackPressed();
        idle();
        assertStartScreen();
        activity.onBackPressed();
        // Back on the start screen finishes the activity instead of leaving an empty screen.
        assertTrue(activity.isFinishing());
    }

    void assertStartScreen() {
        assertTrue(top() instanceof NotificationListFragment);
        assertEquals(app().getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        // The start screen shows no up arrow.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP);
    }
}
