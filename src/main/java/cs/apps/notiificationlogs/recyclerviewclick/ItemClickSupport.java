/*
 * Turns taps on RecyclerView rows into one callback that receives the RecyclerView, the row's
 * adapter position and the tapped view. A single click handler is put on every child as it
 * attaches, so rows created or recycled later are covered too. The handler looks the position up
 * at click time and forwards it only when a listener is set.
 */
package cs.apps.notiificationlogs.recyclerviewclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a click on a RecyclerView row with that row's adapter position. addTo keeps one instance
 * per RecyclerView, in its tag, so a later setOnItemClickListener replaces the earlier listener.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read on each click rather than stored at attach time, because a recycled view may
            // stand for another position by the time it is tapped.
            int position = recyclerView.getChildAdapterPosition(v);
            // NO_POSITION comes back when the view has no adapter position at the moment, for
            // example during pending updates; such clicks are dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Replaces any tag already on the RecyclerView; addTo only reuses the instance when the
        // tag is an ItemClickSupport.
        recyclerView.setTag(this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Replaces whatever click listener the row view had before.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        Object support = view.getTag();
        return support instanceof ItemClickSupport ? (ItemClickSupport) support : new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
