/*
 * Exercises logging from end to end. choose writes a package straight into the app table, post
 * hands a notification to the service, and the assertions either read the database back or inspect
 * the rows that the start screen and the installed-app list draw. row finds a row by its label
 * text. Database writes mix with UI actions, and idle() after taps or posts lets background saves
 * and reloads finish before the checks.
 */
package cs.apps.notiificationlogs;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cs.apps.notiificationlogs.models.ApplicationInformation;
import cs.apps.notiificationlogs.models.NotificationInformation;
import cs.apps.notiificationlogs.ui.fragments.InstalledApplicationList;
import cs.apps.notiificationlogs.ui.fragments.NotificationDetails;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing apps, logging their notifications and listing them on the start screen. */
public class LoggingTest extends AppTest {

    /**
     * Leaves the app name unset; the tests show a row with only the package name is enough for
     * that package's notifications to be stored.
     */
    static void choose(String packageName) {
        ApplicationInformation app = new ApplicationInformation();
        app.setPackageName(packageName);
        ApplicationLogs.appDatabase.saveApp(app);
    }

    /**
     * Keeps the order getApplicationDetails returns; the ticking test expects the apps in the
     * order they were added.
     */
    static List<String> chosen() {
        List<String> packages = new ArrayList<>();
        for (ApplicationInformation app : ApplicationLogs.appDatabase.getApplicationDetails()) {
            packages.add(app.getPackageName());
        }
        return packages;
    }

    /**
     * Looks only at attached children, so a row that is scrolled out counts as missing.
     */
    static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.textViewName)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void installedAppsAreSortedByLabelWithChosenOnesCheckedAndTickingSavesOrDeletes() throws Exception {
        // The mixed case matters: the expected order Apple, banana, Cherry shows that case is
        // ignored, whereas a plain string sort would put banana after Cherry.
        installApp("com.example.banana", "banana");
        installApp("com.example.apple", "Apple");
        installApp("com.example.cherry", "Cherry");
        launch();
        // Chosen after launch but before the list opens, so the checked state comes from the
        // database when the list loads.
        choose("com.example.cherry");
        menu(R.id.actionInstalledApp);
        assertTrue(top() instanceof InstalledApplicationList);

        RecyclerView list = list(R.id.recyclerviewApplicationList);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewName)).getText().toString());
        }
        // Notification Logs is the app itself, listed because it has a launcher activity too.
        assertEquals(List.of("Apple", "banana", "Cherry", "Notification Logs"), labels);
        CheckBox banana = row(list, "banana").findViewById(R.id.checkbox);
        CheckBox cherry = row(list, "Cherry").findViewById(R.id.checkbox);
        assertFalse(banana.isChecked());
        assertTrue(cherry.isChecked());

        // A box click saves or deletes at once: chosen() reads the database right afterwards with
        // no idle() in between.
        banana.performClick();
        cherry.performClick();
        assertEquals(List.of("com.example.banana"), chosen());

        // Tapping a row, not its box, ticks or unticks it the same way.
        row(list, "Apple").performClick();
        // Row taps need idle() before the check, unlike box clicks.
        idle();
        assertTrue(((CheckBox) row(list, "Apple").findViewById(R.id.checkbox)).isChecked());
        // Banana comes before apple because it was added first.
        assertEquals(List.of("com.example.banana", "com.example.apple"), chosen());
        row(list, "Apple").performClick();
        idle();
        assertFalse(((CheckBox) row(list, "Apple").findViewById(R.id.checkbox)).isChecked());
        assertEquals(List.of("com.example.banana"), chosen());
    }

    @Test
    public void aChosenAppsNotificationIsStoredUnreadAndAnnounced() {
        launch();
        choose("com.example.chat");
        post("com.example.chat", "Ann", "See you at six", 1_000L);

        List<NotificationInformation> stored = ApplicationLogs.appDatabase.getNotificationDetails("com.example.chat");
        assertEquals(1, stored.size());
        assertEquals("Ann", stored.get(0).getTitle());
        assertEquals("See you at six", stored.get(0).getText());
        assertEquals(1_000L, stored.get(0).getTime());
        // The first count row is this package, the only one with notifications; a count of 1 shows
        // the new row was stored unread.
        assertEquals(1, ApplicationLogs.appDatabase.getNotificationCount().get(0).getNotificationCount());
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // Checks the most recent broadcast, the one sent for this post.
        assertEquals("notificationRecieved", broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void styledTextsAndTextlessNotificationsAreStoredToo() {
        launch();
        choose("com.example.chat");
        SpannableString styled = new SpannableString("Ann");
        // Both title and text arrive as Spanned values, and the bold span must still yield the
        // plain text Ann.
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        post("com.example.chat", styled, new SpannableString("See you at six"), 1_000L);
        // A notification without text is still stored.
        post("com.example.chat", "Bob", null, 2_000L);

        List<NotificationInformation> stored = ApplicationLogs.appDatabase.getNotificationDetails("com.example.chat");
        assertEquals(2, stored.size());
        // Newest first: Bob at 2000 comes before Ann at 1000.
        assertEquals("Bob", stored.get(0).getTitle());
        assertEquals("Ann", stored.get(1).getTitle());
        assertEquals("See you at six", stored.get(1).getText());
    }

    @Test
    public void unchosenAppsRepeatsAndChatSummariesAreNotStored() {
        launch();
        choose("com.example.chat");
        // Not a chosen package, so nothing is stored for it.
        post("com.example.other", "Bob", "Hello", 1_000L);
        post("com.example.chat", "Ann", "Hello", 2_000L);
        // Same title and text as the post before: dropped as a repeat.
        post("com.example.chat", "Ann", "Hello", 3_000L);
        // This and the next post have the shape of group summaries, a message count and a chat
        // count, and neither is stored.
        post("com.example.chat", "Chat", "5 new messages", 4_000L);
        post("com.example.chat", "Chat", "2 chats", 5_000L);

        assertTrue(ApplicationLogs.appDatabase.getNotificationDetails("com.example.other").isEmpty());
        List<NotificationInformation> stored = ApplicationLogs.appDatabase.getNotificationDetails("com.example.chat");
        assertEquals(1, stored.size());
        // Only the first Ann post, at 2000, survives.
        assertEquals(2_000L, stored.get(0).getTime());
    }

    @Test
    public void startScreenListsLoggedLauncherAppsWithUnreadCountsAndReloads() throws Exception {
        installApp("com.example.apple", "Apple");
        installApp("com.example.banana", "banana");
        choose("com.example.apple");
        choose("com.example.banana");
        // Chosen and posted to, but not installed, so the start screen leaves it out and shows two
        // rows.
        choose("com.example.gone");
        post("com.example.apple", "a", "1", 1_000L);
        post("com.example.apple", "a", "2", 2_000L);
        post("com.example.banana", "b", "1", 3_000L);
        post("com.example.gone", "g", "1", 4_000L);
        // Marks banana's only notification read before launch, so its badge starts hidden.
        ApplicationLogs.appDatabase.updateNotificationInfoDetails("com.example.banana");
        launch();

        RecyclerView list = list(R.id.recyclerviewApplicationList);
        assertEquals(View.GONE, activity.findViewById(R.id.textNotification).getVisibility());
        assertEquals(2, list.getChildCount());
        TextView appleCount = row(list, "Apple").findViewById(R.id.textViewCount);
        // Two unread posts for apple give a badge of 2.
        assertEquals("2", appleCount.getText().toString());
        assertEquals(View.GONE, row(list, "banana").findViewById(R.id.textViewCount).getVisibility());

        // The broadcast of a new notification reloads the list.
        post("com.example.banana", "b", "2", 5_000L);
        // The broadcast is handled on the main looper and the reload runs in the background, so
        // both steps are needed.
        idle();
        TextView bananaCount = row(list, "banana").findViewById(R.id.textViewCount);
        assertEquals(View.VISIBLE, bananaCount.getVisibility());
        // Only the post at 5000 is unread; the one at 3000 stayed read.
        assertEquals("1", bananaCount.getText().toString());

        // A reload leaves the shown list alone until it hands over the new one.
        installApp("com.example.cherry", "Cherry");
        choose("com.example.cherry");
        post("com.example.cherry", "c", "1", 6_000L);
        // Runs the broadcast and then the background query, but not the main-thread step that
        // hands over the result, so the adapter still holds two items.
        shadowOf(Looper.getMainLooper()).idle();
        background.runAll();
        assertEquals(2, list.getAdapter().getItemCount());
        idle();
        // The full idle delivers the result, now with cherry as the third item.
        assertEquals(3, list.getAdapter().getItemCount());

        // So does coming back to the screen.
        ApplicationLogs.appDatabase.updateNotificationInfoDetails("com.example.banana");
        // Pause then resume reloads without any broadcast, and banana's badge hides again.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, row(list, "banana").findViewById(R.id.textViewCount).getVisibility());

        // Opening a row shows that app's notifications under its label.
        row(list, "banana").performClick();
        idle();
        assertTrue(top() instanceof NotificationDetails);
        assertEquals("banana", activity.getSupportActionBar().getTitle());
    }
}
