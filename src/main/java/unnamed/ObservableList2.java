package unnamed;

import java.util.List;

/**
 * A List that reports its changes to registered callbacks.
 */
public interface ObservableList2<T> extends List<T> {

    void addOnListChangedCallback(ListChangedCallback<? extends ObservableList2<T>> callback);

    void removeOnListChangedCallback(ListChangedCallback<? extends ObservableList2<T>> callback);

    /**
     * onItemRangeMoved takes from, count, then to, which differs from the order its doc lists
     * them. Implementations must follow the signature.
     */
    abstract class ListChangedCallback<T extends ObservableList2> {
        /**
         * Carries no range, so the whole list is to be taken as changed.
         */
        public abstract void onChanged(T sender);

        /**
         * Called after a range of items has been inserted into the list.
         */
        public abstract void onItemRangeInserted(T sender, int positionStart, int itemCount);

        /**
         * Called after a range of items has been removed from the list.
         */
        public abstract void onItemRangeRemoved(T sender, int positionStart, int itemCount);

        /**
         * Called after a range of items has been moved within the list.
         *
         * @param sender       The list that triggered the move.
         * @param fromPosition The original position of the items.
         * @param toPosition   The target position of the items.
         * @param itemCount    The number of items that were moved.
         */
        public abstract void onItemRangeMoved(T sender, int fromPosition, int itemCount, int toPosition);

        /**
         * Called after a range of items has been changed.
         */
        public abstract void onItemRangeChanged(T sender, int start, int count);
    }
}
