/*
 * Binds a search screen layout to a SearchViewModel. The constructor maps eleven views, marks
 * everything dirty and requests a rebind; executeBindings later reads the view model's observable
 * fields into the views. Each observable is registered under a local field id from 0 to 6, and
 * when one changes, onFieldChange sets the matching bit in mDirtyFlags so that the next
 * executeBindings pass refreshes only the views whose masks include that bit. Bit 0x40 marks a new
 * view model and 0x80 a full invalidation; both are part of every mask, so either one refreshes
 * every view. Two reusable listener adapters forward item clicks and text edits to the view model.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.ClearEditText;

public class SearchBinding extends SearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six layout view ids to slots 5–10 of the bindings array that mapBindings fills. Slots
     * 0–4 are not in this map; they are the root and the four views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_rl_top, 5);
        sViewsWithIds.put(R.id.search_tv_btnRight, 6);
        sViewsWithIds.put(R.id.search_iv_search, 7);
        sViewsWithIds.put(R.id.searchDefaultMode_ll_switchToSearch, 8);
        sViewsWithIds.put(R.id.searchDefaultMode_iv_icon, 9);
        sViewsWithIds.put(R.id.searchDefaultMode_iv_back, 10);
    }

    @NonNull
    private final RelativeLayout mRootLayout;
    private SearchTextWatcher mTextWatcher;
    private SearchItemClickListener mClickListener;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 0x80.
     * Bits 0x01–0x20 mark the six observable fields, 0x40 marks a new view model and 0x80 a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 slots, which is the highest index used (10) plus one. The
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local field ids this binding observes, matching cases 0–6 in
        // onFieldChange.
        super(bindingComponent, root, 7,
                (RecyclerView) bindings[4],
                (ImageView) bindings[10],
                (ImageView) bindings[9],
                (LinearLayout) bindings[8],
                (TextView) bindings[3],
                (ClearEditText) bindings[1],
                (ImageView) bindings[7],
                (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[5],
                (TextView) bindings[6]
        );
        // Clears the tags on the views read from slots 0–4, then setRootTag attaches this binding
        // to the root.
        this.resultList.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.hintText.setTag(null);
        this.searchEdit.setTag(null);
        this.searchLayout.setTag(null);

        setRootTag(root);
        // Must come after every view field is assigned, because it schedules executeBindings,
        // which reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x80, so the next pass rebinds every view
            // even if no field changed.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including the initial -1 and any bits set since the
            // last executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (11 == variableId) {
            this.setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Registering under local id 6 makes the view model's own change notifications arrive as
        // onFieldChange(6, …). It replaces any earlier registration at that id.
        this.updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask in executeBindings, so binding a new view model refreshes
            // all views and re-registers all six fields against it.
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration, so these cases must
        // stay in step with the registration calls in executeBindings and setViewModel.
        switch (localFieldId) {
            case 0:
                return this.onChangeItems((ObservableArrayList<String>) object, fieldId);
            case 1:
                return this.onChangeClearVisible((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeHint((ObservableValue<String>) object, fieldId);
            case 3:
                return this.onChangeCancelVisible((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangeText((ObservableValue<String>) object, fieldId);
            case 5:
                return this.onChangeImeOptions((ObservableInt) object, fieldId);
            case 6:
                return this.onChangeViewModel((SearchViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, a whole-object change, sets the bit; any other id returns false and causes
     * no rebind. The other onChange methods follow the same rule, each with its own bit.
     */
    private boolean onChangeItems(ObservableArrayList<String> items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClearVisible(ObservableBoolean clearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHint(ObservableValue<String> hint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCancelVisible(ObservableBoolean cancelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(ObservableValue<String> text, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImeOptions(ObservableInt imeOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        SearchItemClickListener searchItemClickListener = null;
        SearchTextWatcher searchTextWatcher = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change reported while this
            // pass runs sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = null;
        int imeOptions = 0;
        SearchViewModel viewModel = this.mViewModel;
        int cancelMode = 0;
        LinearLayoutManager layoutManager = null;

        String hint = null;

        ObservableBoolean clearVisibleField = null;
        int clearMode = 0;

        LinearDividerDecoration decoration = null;

        ObservableBoolean cancelVisibleField = null;
        ObservableArrayList<String> items = null;
        ItemViewFactory factory = null;
        ObservableValue<String> hintField = null;
        ObservableValue<String> textField = null;
        ObservableInt imeOptionsField = null;

        // 0xff covers all eight change bits. When none is set, the values are not read and every
        // local keeps its null or 0 default.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is 0x80 | 0x40 | 0x01: a full refresh, a new view model or a list change. For
            // example, after setViewModel only 0x40 is set, 0x40 & 0xc1 is non-zero, and this
            // block runs.
            if ((dirtyFlags & 0xc1L) != 0L) {

                if (viewModel != null) {
                    items = viewModel.items;
                    decoration = viewModel.itemDecoration;
                    factory = viewModel.itemViewFactory;
                    layoutManager = viewModel.layoutManager;

                    // The listener is created once and re-pointed at each view model. With a null
                    // view model this branch is skipped and the local listener stays null.
                    if (mClickListener == null) {
                        mClickListener = new SearchItemClickListener();
                    }
                    searchItemClickListener = mClickListener.setViewModel(viewModel);
                }
                // Runs even when viewModel is null, in which case local id 0 is registered with a
                // null list.
                this.updateRegistration(0, items);
            }
            if ((dirtyFlags & 0xc2L) != 0L) {

                if (viewModel != null) {
                    clearVisibleField = viewModel.clearVisible;
                }
                this.updateRegistration(1, clearVisibleField);

                boolean clearVisible = false;
                if (clearVisibleField != null) {
                    clearVisible = clearVisibleField.get();
                }
                // local bookkeeping bits only; no later check reads them
                if ((dirtyFlags & 0xc2L) != 0L) {
                    if (clearVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // clearVisible drives the visibility of searchLayout, applied at the end. True
                // gives VISIBLE; false, a missing field or a null view model gives GONE.
                clearMode = clearVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {

                if (viewModel != null) {
                    hintField = viewModel.hint;
                }
                this.updateRegistration(2, hintField);

                if (hintField != null) {
                    hint = hintField.getValue();
                }
            }
            // 0xc0 contains no field bit, because the watcher depends only on which view model is
            // bound. It is refreshed only for a new view model or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0L) {

                if (viewModel != null) {
                    if (mTextWatcher == null) {
                        mTextWatcher = new SearchTextWatcher();
                    }
                    searchTextWatcher = mTextWatcher.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 0xc8L) != 0L) {

                if (viewModel != null) {
                    cancelVisibleField = viewModel.cancelVisible;
                }
                this.updateRegistration(3, cancelVisibleField);

                boolean cancelVisible = false;
                if (cancelVisibleField != null) {
                    cancelVisible = cancelVisibleField.get();
                }
                if ((dirtyFlags & 0xc8L) != 0L) {
                    if (cancelVisible) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // cancelVisible controls resultList: when true the result list is shown, otherwise
                // it is GONE.
                cancelMode = cancelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {

                if (viewModel != null) {
                    textField = viewModel.text;
                }
                this.updateRegistration(4, textField);

                if (textField != null) {
                    text = textField.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0L) {

                if (viewModel != null) {
                    imeOptionsField = viewModel.imeOptions;
                }
                this.updateRegistration(5, imeOptionsField);

                if (imeOptionsField != null) {
                    imeOptions = imeOptionsField.get();
                }
            }
        }

        // The apply phase uses the same masks as the read phase, so a view is touched only when
        // its inputs were recomputed in this pass.
        if ((dirtyFlags & 0xc8L) != 0L) {

            this.resultList.setVisibility(cancelMode);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {

            ViewUtils.setupRecyclerView(this.resultList, items, factory, searchItemClickListener, layoutManager, decoration);

        }
        if ((dirtyFlags & 0xc4L) != 0L) {

            // The same hint string is written both as hintText's text and as the edit field's
            // hint.
            TextViewBindingAdapter.setText(this.hintText, hint);
            this.searchEdit.setHint(hint);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {

            if (getBuildSdkInt() >= 3) {
                this.searchEdit.setImeOptions(imeOptions);
            }
        }
        if ((dirtyFlags & 0xd0L) != 0L) {

            TextViewBindingAdapter.setText(this.searchEdit, text);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {

            // Only the after-text-changed callback is set, and the other three arguments are null,
            // so edits reach the view model only through SearchTextWatcher.
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, searchTextWatcher, (InverseBindingListener) null);

        }
        if ((dirtyFlags & 0xc2L) != 0L) {

            this.searchLayout.setVisibility(clearMode);
        }
    }

    /**
     * Lets one listener instance be re-pointed at each new view model, forwarding the clicked view
     * and position. executeBindings installs it only after setViewModel with a non-null view
     * model, so the field is set whenever it is attached.
     */
    public static class SearchItemClickListener implements OnItemClickListener {
        private SearchViewModel viewModel;

        /**
         * Returns this for a non-null value and null otherwise, so the result can be handed
         * straight to the view.
         */
        public SearchItemClickListener setViewModel(SearchViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onItemClick(View arg0, int arg1) {
            viewModel.onItemClick(arg0, arg1);
        }
    }

    /**
     * Follows the same pattern as SearchItemClickListener, forwarding each edit's Editable to the
     * view model's afterTextChanged.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private SearchViewModel viewModel;

        public SearchTextWatcher setViewModel(SearchViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            viewModel.afterTextChanged(arg0);
        }
    }
}
