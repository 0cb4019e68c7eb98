/*
 * Gives every child view of a RecyclerView the same click listener as the view is attached to the
 * window, and reports each click with the holder's adapter position. addTo sets up the attach
 * listener at once. setOnItemClickListener can come later, because the shared listener checks for
 * a listener only at click time.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给 RecyclerView 的每个 item 加点击事件：item 加到列表上时设置点击监听，回调 item 的 adapter 位置。
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read at click time, so it follows moves; it is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Setting the listener on each attach also covers recycled views, and it replaces
                // any click listener set on the item view before.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
