/*
 * Each row view gets a click handler when it is attached. The handler reads the listener field
 * only at click time, so setOnItemClickListener may be called after addTo or called again to
 * replace the listener. Taps are dropped while the listener is null.
 */
package live.weather.mapwidget.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Reports taps on a RecyclerView's rows with the row's adapter position. */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private OnItemClickListener listener;

    private ItemClickSupport(final RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1),
                            // for example for a row that is being removed, and that value is
                            // passed to the listener unchanged.
                            listener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
