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
 * Lists notifications. A month-and-year header is shown on a row whose month differs from the last
 * header shown.
 */
public class NotificationDetailsAdapters extends RecyclerView.Adapter<NotificationDetailsAdapters.MyViewHolder> {
    private List<NotificationInformation> listApplicationInformation = new ArrayList<>();
    private Activity activity;
    /**
     * The month of the row above the one being bound, so the header follows list position rather
     * than bind order.
     */
    String mCurrentMonth = "";

    public NotificationDetailsAdapters(Activity activity, List<NotificationInformation> listApplicationInformation) {
        this.activity = activity;
        this.listApplicationInformation = listApplicationInformation;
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
         * true shows the month-and-year header and false hides it. Any exception from date
         * handling is swallowed, leaving the header as it was.
         */
        public void populateView(NotificationInformation applicationInformation, boolean isDifferent) {
            try {
                /*
                 * init data to UI elements
                 *
                 * */
                if (isDifferent) {
                    textviewHeader.setText(CommonUtilities.getMonthAndYear(CommonUtilities.getNewDateStr(applicationInformation.getTime())));
                    textviewHeader.setVisibility(View.VISIBLE);
                } else {
                    textviewHeader.setVisibility(View.GONE);
                }

                textviewHeader.setText(CommonUtilities.getMonthAndYear(CommonUtilities.getNewDateStr(applicationInformation.getTime())));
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
        NotificationInformation applicationInformation = listApplicationInformation.get(position);

        /*
         * init data to UI elements
         *
         * */
        holder.textViewTitle.setText(applicationInformation.getTitle());
        // "" + makes the text a String, so a null text shows as "null".
        holder.textViewText.setText("" + applicationInformation.getText());
        holder.textViewTime.setText(CommonUtilities.getTimeStr(applicationInformation.getTime()));

        try {
            // Months are compared ignoring case. When the month differs from the row above, a header
            // is shown.
            mCurrentMonth = position == 0 ? "" : CommonUtilities.getMonth(CommonUtilities.getNewDateStr(listApplicationInformation.get(position - 1).getTime()));
            if (!mCurrentMonth.equalsIgnoreCase(CommonUtilities.getMonth(CommonUtilities.getNewDateStr(applicationInformation.getTime())))) {
                holder.populateView(applicationInformation, true);
            } else {
                holder.populateView(applicationInformation, false);
            }
        } catch (ParseException e) {
            // On a parse failure populateView is not called, so a recycled holder keeps its old
            // header state.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listApplicationInformation != null ? listApplicationInformation.size() : 0;
    }

}
