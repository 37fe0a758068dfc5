/*
 * Wires and unwires the three views of an application-list row holder. The constructor looks up
 * each id in the row view and assigns the view to the holder's field. It fails with the quoted
 * field name when a view is missing or has another type. unbind sets those fields back to null.
 */
package cs.apps.notiificationlogs.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cs.apps.notiificationlogs.R;

public class ApplicationListAdapters$MyViewHolder_ViewBinding implements Unbinder {
  private ApplicationListAdapters.MyViewHolder target;

  @UiThread
  public ApplicationListAdapters$MyViewHolder_ViewBinding(ApplicationListAdapters.MyViewHolder target,
      View source) {
    this.target = target;

    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationListAdapters.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.imageViewIcon = null;
    target.checkbox = null;
  }
}
