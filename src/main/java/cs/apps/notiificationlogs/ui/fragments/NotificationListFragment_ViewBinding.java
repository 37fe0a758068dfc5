/*
 * Connects NotificationListFragment's progress bar, RecyclerView and empty-message text to views
 * in its inflated layout, and later clears them. Utils.findRequiredViewAsType finds each view by
 * id and casts it, and throws if the view is missing or has another type; the quoted field name
 * goes into that error.
 */
package cs.apps.notiificationlogs.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cs.apps.notiificationlogs.R;

public class NotificationListFragment_ViewBinding implements Unbinder {
  private NotificationListFragment target;

  @UiThread
  public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerviewApplicationList = Utils.findRequiredViewAsType(source, R.id.recyclerviewApplicationList, "field 'recyclerviewApplicationList'", RecyclerView.class);
    target.textNotification = Utils.findRequiredViewAsType(source, R.id.textNotification, "field 'textNotification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListFragment target = this.target;
    // A second unbind lands here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all three fields stops the fragment from holding views of a layout that is gone.
    target.progressBar = null;
    target.recyclerviewApplicationList = null;
    target.textNotification = null;
  }
}
