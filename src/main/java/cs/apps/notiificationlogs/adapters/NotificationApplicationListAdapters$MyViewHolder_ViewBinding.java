/*
 * Wires and unwires the three views of a notification-count row holder: name, count and icon. The
 * constructor looks up each id in the row view and assigns the view to the holder's field. It
 * fails with the quoted field name if a view is missing or has the wrong type. unbind sets the
 * fields back to null.
 */
package cs.apps.notiificationlogs.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cs.apps.notiificationlogs.R;

public class NotificationApplicationListAdapters$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationApplicationListAdapters.MyViewHolder target;

  @UiThread
  public NotificationApplicationListAdapters$MyViewHolder_ViewBinding(
      NotificationApplicationListAdapters.MyViewHolder target, View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationApplicationListAdapters.MyViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.textViewCount = null;
    target.imageViewIcon = null;
  }
}
