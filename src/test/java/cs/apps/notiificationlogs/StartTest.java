/*
 * Launches a fresh install and checks the start screen: the title on the toolbar, the notification
 * list fragment on top, no chosen apps and the empty-list message visible.
 */
package cs.apps.notiificationlogs;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cs.apps.notiificationlogs.ui.fragments.NotificationListFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherStartShowsTheEmptyNotificationListUnderTheToolbar() {
        launch();
        // The title set through the action bar shows on the toolbar: the toolbar is the action bar.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(app().getString(R.string.app_name), toolbar.getTitle().toString());
        assertTrue(top() instanceof NotificationListFragment);
        // A fresh database holds no chosen apps, which is the state in which the empty message
        // shows.
        assertTrue(ApplicationLogs.appDatabase.getApplicationDetails().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textNotification).getVisibility());
    }
}
