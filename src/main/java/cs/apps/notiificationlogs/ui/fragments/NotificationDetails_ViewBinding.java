/*
 * Connects NotificationDetails' progress bar and RecyclerView fields to views in its inflated
 * layout and later clears them. Utils.findRequiredViewAsType finds each view by id and casts it,
 * and throws if the view is missing; the quoted field name goes into that error.
 */
package cs.apps.notiificationlogs.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cs.apps.notiificationlogs.R;

public class NotificationDetails_ViewBinding implements Unbinder {
  private NotificationDetails target;

  @UiThread
  public NotificationDetails_ViewBinding(NotificationDetails target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerviewNotificationDetails = Utils.findRequiredViewAsType(source, R.id.recyclerviewNotificationDetails, "field 'recyclerviewNotificationDetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetails target = this.target;
    // A second unbind lands here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is gone.
    target.progressBar = null;
    target.recyclerviewNotificationDetails = null;
  }
}
