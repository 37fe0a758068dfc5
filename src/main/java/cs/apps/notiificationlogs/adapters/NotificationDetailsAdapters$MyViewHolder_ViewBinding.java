/*
 * Wires and unwires the four text views of a notification-details row holder, including the header
 * view that the holder shows or hides for each day. The constructor looks up each id in the row
 * view and assigns the view to the holder's field. It fails with the quoted field name if a view
 * is missing or has the wrong type. unbind sets the fields back to null.
 */
package cs.apps.notiificationlogs.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cs.apps.notiificationlogs.R;

public class NotificationDetailsAdapters$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationDetailsAdapters.MyViewHolder target;

  @UiThread
  public NotificationDetailsAdapters$MyViewHolder_ViewBinding(NotificationDetailsAdapters.MyViewHolder target,
      View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewText, "field 'textViewText'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.textviewHeader = Utils.findRequiredViewAsType(source, R.id.textviewHeader, "field 'textviewHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailsAdapters.MyViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewText = null;
    target.textViewTime = null;
    target.textviewHeader = null;
  }
}
