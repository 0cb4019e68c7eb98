/*
 * Backing state for a search field over a suggestion list. It holds observable items, text, hint,
 * IME action and clear and cancel visibility for the layout to bind, and afterTextChanged feeds
 * typed text back in. The divider, item factory and layout manager are plain fields that stay null
 * until a subclass sets them. Item taps go to onItemClick.
 */
package unnamed;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

/**
 * Presenter of layout_common_search: a search field with clear and cancel buttons over a list of
 * suggestions. The subclass fills items and sets the list's factory, layout manager and divider.
 */
public abstract class SearchViewModel extends BaseViewModel {
    public final ObservableArrayList<String> items = new ObservableArrayList<>();
    public LinearDividerDecoration itemDecoration;
    public ItemViewFactory itemViewFactory;
    public LinearLayoutManager layoutManager;
    public final ObservableBoolean clearVisible = new ObservableBoolean();
    /**
     * Cancel is visible from the start, while clear stays hidden until there is text.
     */
    public final ObservableBoolean cancelVisible = new ObservableBoolean(true);
    public final ObservableValue<String> hint = new ObservableValue<>();
    public final ObservableValue<String> text = new ObservableValue<>();
    /**
     * Starts as the search action, so the keyboard offers a search key unless the value is
     * changed.
     */
    public final ObservableInt imeOptions = new ObservableInt(EditorInfo.IME_ACTION_SEARCH);

    /**
     * Keeps text in step with the field; the clear button shows while there is text.
     */
    public void afterTextChanged(Editable s) {
        // Runs on every edit. Deleting the last character, for example, gives length 0, which
        // hides the clear button.
        text.setValue(s.toString());
        clearVisible.set(s.length() > 0);
    }

    public abstract void onItemClick(View view, int position);
}
