/*
 * Lists apps with their icon, name and notification count, one row for each ClsNotificationCount
 * in the given list. onCreateViewHolder inflates a row, and the holder binds its views through
 * ButterKnife. onBindViewHolder then fills that row from the item at its position. Rows here have
 * no click handling.
 */
package cs.apps.notiificationlogs.adapters;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cs.apps.notiificationlogs.R;
import cs.apps.notiificationlogs.models.ClsNotificationCount;

import java.util.ArrayList;
import java.util.List;

public class NotificationApplicationListAdapters extends RecyclerView.Adapter<NotificationApplicationListAdapters.MyViewHolder> {
    private List<ClsNotificationCount> listNotificationCount = new ArrayList<>();
    private Activity activity;

    public NotificationApplicationListAdapters(Activity activity, List<ClsNotificationCount> listNotificationCount) {
        this.activity = activity;
        this.listNotificationCount = listNotificationCount;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.imageViewIcon)
        ImageView imageViewIcon;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_application_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ClsNotificationCount notificationCount = listNotificationCount.get(position);
        try {
            // If the package is not installed, the exception is logged and the icon is cleared, so
            // a recycled row shows no other app's icon.
            holder.imageViewIcon.setImageDrawable(activity.getPackageManager().getApplicationIcon(notificationCount.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.imageViewIcon.setImageDrawable(null);
            e.printStackTrace();
        }
        holder.textViewName.setText(notificationCount.getAppName());


        // Visibility is set in both branches because rows are recycled. A count of 0 hides the
        // count view, while a count of 3 shows it with the text "3".
        if (notificationCount.getNotificationCount() == 0) {
            holder.textViewCount.setVisibility(View.GONE);
        } else {
            holder.textViewCount.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the count into text, so TextView.setText
            // does not take the number as a string resource id.
            holder.textViewCount.setText("" + notificationCount.getNotificationCount());
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return listNotificationCount != null ? listNotificationCount.size() : 0;
    }

}
