package cs.apps.notiificationlogs.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cs.apps.notiificationlogs.R;
import cs.apps.notiificationlogs.helpers.CommonUtilities;
import cs.apps.notiificationlogs.models.NotificationInformation;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists notifications. A date header is shown on a row whose day differs from the row above.
 */
public class NotificationDetailsAdapters extends RecyclerView.Adapter<NotificationDetailsAdapters.MyViewHolder> {
    private List<NotificationInformation> listNotificationInformation = new ArrayList<>();
    private Activity activity;
    /**
     * The day of the row above the one being bound, so the header follows list position rather
     * than bind order.
     */
    String mPreviousDay = "";

    public NotificationDetailsAdapters(Activity activity, List<NotificationInformation> listNotificationInformation) {
        this.activity = activity;
        this.listNotificationInformation = listNotificationInformation;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewText)
        TextView textViewText;
        @BindView(R.id.textViewTime)
        TextView textViewTime;
        @BindView(R.id.textviewHeader)
        TextView textviewHeader;

        /**
         * true shows the date header and false hides it. Any exception from date
         * handling is swallowed, leaving the header as it was.
         */
        public void populateView(NotificationInformation notificationInformation, boolean isDifferent) {
            try {
                /*
                 * init data to UI elements
                 *
                 * */
                if (isDifferent) {
                    textviewHeader.setText(CommonUtilities.getDayMonthAndYear(CommonUtilities.getNewDateStr(notificationInformation.getTime())));
                    textviewHeader.setVisibility(View.VISIBLE);
                } else {
                    textviewHeader.setVisibility(View.GONE);
                }

                textviewHeader.setText(CommonUtilities.getDayMonthAndYear(CommonUtilities.getNewDateStr(notificationInformation.getTime())));
            } catch (Exception e) {
            }

        }

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        NotificationInformation notificationInformation = listNotificationInformation.get(position);

        /*
         * init data to UI elements
         *
         * */
        holder.textViewTitle.setText(notificationInformation.getTitle());
        // "" + makes the text a String, so a null text shows as "null".
        holder.textViewText.setText("" + notificationInformation.getText());
        holder.textViewTime.setText(CommonUtilities.getTimeStr(notificationInformation.getTime()));

        try {
            // Days are compared ignoring case. When the day differs from the row above, a header is
            // shown.
            mPreviousDay = position == 0 ? "" : CommonUtilities.getDayAndMonth(CommonUtilities.getNewDateStr(listNotificationInformation.get(position - 1).getTime()));
            if (!mPreviousDay.equalsIgnoreCase(CommonUtilities.getDayAndMonth(CommonUtilities.getNewDateStr(notificationInformation.getTime())))) {
                holder.populateView(notificationInformation, true);
            } else {
                holder.populateView(notificationInformation, false);
            }
        } catch (ParseException e) {
            // On a parse failure populateView is not called, so a recycled holder keeps its old
            // header state.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listNotificationInformation != null ? listNotificationInformation.size() : 0;
    }

}
