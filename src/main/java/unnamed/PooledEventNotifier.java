package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;

/**
 * Delivers list-change events to ListChangedCallback listeners, reusing argument objects from a
 * shared pool instead of allocating one per event.
 */
public class PooledEventNotifier extends android.databinding.CallbackRegistry<ObservableList2.ListChangedCallback, ObservableList2, PooledEventNotifier.EventArgs> {

    /**
     * Keeps at most 10 idle EventArgs. The pool is synchronized because it is static and shared by
     * every notifier.
     */
    private static final Pools.SynchronizedPool<PooledEventNotifier.EventArgs> pool =
            new Pools.SynchronizedPool<>(10);

    private static final android.databinding.CallbackRegistry.NotifierCallback<ObservableList2.ListChangedCallback, ObservableList2, PooledEventNotifier.EventArgs> dispatcher =
            new android.databinding.CallbackRegistry.NotifierCallback<ObservableList2.ListChangedCallback, ObservableList2, PooledEventNotifier.EventArgs>() {
                @Override
                public void onNotifyCallback(ObservableList2.ListChangedCallback callback, ObservableList2 sender, int arg, PooledEventNotifier.EventArgs notificationArg) {
                    // 1 changed, 2 inserted, 3 moved (extra is the second position), 4 removed.
                    // Any other code falls back to onChanged.
                    switch (arg) {
                        case 1:
                            callback.onItemRangeChanged(sender, notificationArg.index, notificationArg.value);
                            break;
                        case 2:
                            callback.onItemRangeInserted(sender, notificationArg.index, notificationArg.value);
                            break;
                        case 3:
                            callback.onItemRangeMoved(sender, notificationArg.index, notificationArg.extra, notificationArg.value);
                            break;
                        case 4:
                            callback.onItemRangeRemoved(sender, notificationArg.index, notificationArg.value);
                            break;
                        default:
                            callback.onChanged(sender);
                            break;
                    }
                }
            };

    public PooledEventNotifier() {
        super(dispatcher);
    }

    static class EventArgs {
        public int index;
        public int value;
        public int extra;
    }

    /**
     * Notify listeners that a range of items changed.
     *
     * @param sender    The list that changed.
     * @param itemIndex Position of the first item that changed.
     * @param value     Number of items that changed.
     */
    public void notifyFirst(@NonNull ObservableList2 sender, int itemIndex, int value) {
        // extra is 0 for every event except a move.
        EventArgs args = obtainArgs(itemIndex, 0, value);
        notifyCallbacks(sender, 1, args);
    }

    /**
     * Notify listeners that a range of items was inserted.
     *
     * @param sender    The list that changed.
     * @param itemIndex Position of the first item inserted.
     * @param value     Number of items inserted.
     */
    public void notifySecond(@NonNull ObservableList2 sender, int itemIndex, int value) {
        EventArgs args = obtainArgs(itemIndex, 0, value);
        notifyCallbacks(sender, 2, args);
    }

    /**
     * Notify listeners that a range of items was removed.
     *
     * @param sender    The list that changed.
     * @param itemIndex Position of the first item that was removed.
     * @param value     Number of items removed.
     */
    public void notifyFourth(@NonNull ObservableList2 sender, int itemIndex, int value) {
        EventArgs args = obtainArgs(itemIndex, 0, value);
        notifyCallbacks(sender, 4, args);
    }

    /**
     * Takes a pooled object, or makes one when the pool is empty. All three fields are
     * overwritten, so nothing carries over from an earlier event.
     */
    private static EventArgs obtainArgs(int item, int n, int value) {
        EventArgs args = pool.acquire();
        if (args == null) {
            args = new EventArgs();
        }

        args.index = item;
        args.extra = n;
        args.value = value;

        return args;
    }

    @Override
    public synchronized void notifyCallbacks(@NonNull ObservableList2 sender, int arg, EventArgs notificationArg) {
        super.notifyCallbacks(sender, arg, notificationArg);

        if (notificationArg != null) {
            pool.release(notificationArg);
        }
    }
}
