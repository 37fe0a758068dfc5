/*
 * Shared Robolectric harness. Before each test, AsyncTasks are redirected and night mode is reset.
 * Tests launch MainFragmentActivity from the package's launcher intent and act through helpers
 * that click, tap or post, most of which end in idle(). idle() alternates between background work
 * and the main looper until no background task is left, so chains that go from background to main
 * and back have settled before an assertion. After each test the activity is torn down.
 */
package cs.apps.notiificationlogs;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.Menu;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cs.apps.notiificationlogs.service.NotificationService;
import cs.apps.notiificationlogs.ui.activity.MainFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user and the system do: the launcher intent, menu items, taps, posted
 * notifications. DatabaseAsyncTask work runs on a paused executor that idle() drains.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Nothing queued here runs until runAll, which lets a test look at the screen between a
     * background step and its main-thread result.
     */
    final PausedExecutorService background = new PausedExecutorService();
    ActivityController<MainFragmentActivity> controller;
    MainFragmentActivity activity;

    @Before
    public void freshProcess() {
        // Runs before any launch, so the app's AsyncTasks wait on this executor instead of running
        // on their own.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The default night mode is static and outlives a test; resetting it keeps one test's
        // night-mode setting out of the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The user leaves: the activity is destroyed, as the system does after finish(). */
    @After
    public void leave() {
        // Null when the test never launched or the activity was already torn down, so a repeated
        // call does nothing.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    MainFragmentActivity launch() {
        // Tears down any earlier activity first, so a test can launch twice and get a fresh one,
        // as the night-mode test does to see a saved setting take effect.
        leave();
        // Resolves the activity the way a launcher would, through the manifest's MAIN/LAUNCHER
        // entry.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // setup() drives create, start, postCreate, resume and visible; the idle() after it lets
        // the loads started there finish.
        controller = Robolectric.buildActivity(MainFragmentActivity.class, launch).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    void idle() {
        // Main-thread work can queue more background tasks, for example a reload after a
        // broadcast, so the loop repeats until a pass leaves nothing queued; idleFor also moves
        // the clock a second, so short delayed posts run.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (background.hasQueuedTasks());
    }

    void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    Menu toolbarMenu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    Fragment top() {
        return activity.getCurrentFragment();
    }

    RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    void tap(RecyclerView list, int position) {
        // Throws NullPointerException when no view holder exists for that position, for example
        // when the row is scrolled out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Installs a package with one launcher activity, labelled label. */
    static void installApp(String packageName, String label) throws Exception {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(packageInfo);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        // Without this MAIN/LAUNCHER filter the package would be installed but not found by
        // launcher-activity queries.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Posts a notification to the app's listener, as the system does. */
    static void post(String packageName, CharSequence title, CharSequence text, long time) {
        Notification notification = new Notification();
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        // A new service instance is built and created for every post, and the notification goes
        // straight to its callback.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // Notification id 1, no tag, uid and pid 0, the current user and no override group key;
        // the package serves as both package and op package.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null,
                0, 0, notification, Process.myUserHandle(), null, time));
    }
}
