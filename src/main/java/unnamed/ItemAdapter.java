/*
 * Each row view keeps the view model it was created with for its whole life. onBindViewHolder only
 * refreshes that model's data and index and rebinds, so models are reused across positions as
 * RecyclerView recycles views. ListCallback reaches the adapter through a weak reference and is
 * registered on the list only between attach and detach, so a list that outlives the RecyclerView
 * does not hold the adapter or push updates to a detached view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * RecyclerView adapter over an ObservableList: each row view gets its own ItemViewModel from the
 * factory, bound under variable 13. List changes are passed on to the RecyclerView while it is
 * attached. Rows start activities and finish through the RecyclerView's context.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    /**
     * Raw type, and may be null: the count is then 0 and no callback is registered.
     */
    private final ObservableList data;
    private final ItemViewFactory factory;
    private final OnItemClickListener listener;
    /**
     * Created once, so the same instance is added on attach and removed on detach.
     */
    private final ListCallback callback = new ListCallback(this);

    public ItemAdapter(ObservableList data, ItemViewFactory factory, OnItemClickListener listener) {
        this.data = data;
        this.factory = factory;
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory picks the model by view type, and the layout that model names is inflated,
        // so the factory decides both.
        ItemViewModel item = factory.createItemViewModel(viewType);
        // Rows navigate with the parent's context: activity calls work when that context is an
        // Activity; otherwise finish does nothing and a result request becomes a plain start.
        item.setNavigator(new ContextNavigator(parent.getContext()));
        // attachToParent is false because RecyclerView adds the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                item.getLayoutId(), parent, false);
        return new ItemHolder(binding, item);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        // The whole list and the position are passed along with the row object, so the model can
        // index into the list or write back to it.
        holder.item.setData(data, data.get(position), position);
        holder.binding.setVariable(13, holder.item);
        // Bindings run now rather than on the next frame, so the view shows the new data before
        // RecyclerView lays it out.
        holder.binding.executePendingBindings();
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's current position, as rows may have moved since the bind.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (data != null) {
            data.addOnListChangedCallback(callback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (data != null) {
            data.removeOnListChangedCallback(callback);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;
        final ItemViewModel item;

        ItemHolder(ViewDataBinding binding, ItemViewModel item) {
            super(binding.getRoot());
            this.binding = binding;
            this.item = item;
        }
    }

    /**
     * Navigation for rows that have no screen view model behind them.
     */
    static class ContextNavigator implements BaseViewModel.Navigator {
        private final Context context;

        ContextNavigator(Context context) {
            this.context = context;
        }

        @Override
        public void startActivity(Intent intent) {
            context.startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Only an Activity can deliver a result; from any other context the intent is still
            // started, but requestCode is dropped.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        @Override
        public void finish() {
            // A context that is not an Activity has nothing to finish, so the call does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        @Override
        public void setResultAndFinish(int resultCode) {
            // The result is set before finish so that it is delivered to the caller.
            if (context instanceof Activity) {
                ((Activity) context).setResult(resultCode);
                ((Activity) context).finish();
            }
        }

        @Override
        public void setResultAndFinish(int resultCode, Intent intent) {
            if (context instanceof Activity) {
                ((Activity) context).setResult(resultCode, intent);
                ((Activity) context).finish();
            }
        }
    }

    static class ListCallback extends ObservableList.OnListChangedCallback<ObservableList> {
        /**
         * Weak because the list holds this callback; once the adapter is collected, every event is
         * dropped.
         */
        private final WeakReference<ItemAdapter> adapterRef;

        ListCallback(ItemAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            ItemAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // onChanged carries no range, so every row is rebound.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            ItemAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // List positions map one to one onto adapter positions, because the adapter shows
                // exactly the list and nothing else.
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            ItemAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            ItemAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Rows keep their data objects, so a full rebind is the simple correct answer.
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            ItemAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    }
}
