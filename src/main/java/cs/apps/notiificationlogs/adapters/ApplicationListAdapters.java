/*
 * Shows installed-app rows with an icon, a name and a checkbox, and keeps a database entry for
 * each checked app. onBindViewHolder fills a row from its ApplicationInformation. A click on the
 * checkbox updates the item's select flag and then calls onCheckBoxSelect, which saves or deletes
 * the app through the shared database in ApplicationLogs. The adapter keeps the list it is given
 * by reference.
 */
package cs.apps.notiificationlogs.adapters;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cs.apps.notiificationlogs.ApplicationLogs;
import cs.apps.notiificationlogs.R;
import cs.apps.notiificationlogs.interfaces.ItemListener;
import cs.apps.notiificationlogs.models.ApplicationInformation;

import java.util.ArrayList;
import java.util.List;

public class ApplicationListAdapters extends RecyclerView.Adapter<ApplicationListAdapters.MyViewHolder> implements ItemListener {
    private List<ApplicationInformation> listApplicationInformation = new ArrayList<>();
    private Activity activity;

    public ApplicationListAdapters(Activity activity, List<ApplicationInformation> listApplicationInformation) {
        this.activity = activity;
        this.listApplicationInformation = listApplicationInformation;
    }

    @Override
    public void onCheckBoxSelect(boolean isSelected,ApplicationInformation applicationInformation) {
        if (isSelected) {
            // appDatabase is created in ApplicationLogs.onCreate, so this relies on the
            // application having started. The click handler has already updated the item's select
            // flag before this call.
            ApplicationLogs.appDatabase.saveApp(applicationInformation);
        } else {
            ApplicationLogs.appDatabase.deleteApp(applicationInformation);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.imageViewIcon)
        ImageView imageViewIcon;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_application_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return listApplicationInformation.get(position).isSelect();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ApplicationInformation applicationInformation = listApplicationInformation.get(position);
        // If the package is not installed, the exception is logged and the icon is cleared, so a
        // recycled row shows no other app's icon.
        try {
            holder.imageViewIcon.setImageDrawable(activity.getPackageManager().getApplicationIcon(applicationInformation.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.imageViewIcon.setImageDrawable(null);
            e.printStackTrace();
        }
        holder.textViewName.setText(applicationInformation.getAppName());

        // Rows are recycled, so the checked state is set on every bind, and only a value of 1
        // counts as checked.
        holder.checkbox.setChecked(applicationInformation.isSelect() == 1);


        // A new listener replaces the recycled row's old one, so a click acts on the item now
        // bound rather than on an earlier one. setChecked above does not fire this listener.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when onClick runs, so isChecked gives the new
                // state. Going from unchecked to checked yields 1 and a save, and going from
                // checked to unchecked yields 0 and a delete.
                int isSelect = ((CheckBox) view).isChecked() ? 1 : 0;
                applicationInformation.setSelect(isSelect);
                onCheckBoxSelect(isSelect == 1, applicationInformation);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return listApplicationInformation != null ? listApplicationInformation.size() : 0;
    }

}
