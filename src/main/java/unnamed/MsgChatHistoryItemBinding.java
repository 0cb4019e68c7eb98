/*
 * Turns a MsgChatDoctorItemViewModel's MsgChatHistoryDoctorItem into a chat history row. The
 * portrait URL is loaded into the avatar, the doctor name goes to the name text, and the nums
 * count becomes the content text and sets its visibility. The model is observed at local field 0;
 * its change events set dirty bit 0x1 and invalidateAll sets 0x2. executeBindings reads the item
 * and derives the count text in one pass. Bits 0x10 and 0x20 are set only on the pass's local copy
 * of the flags, to choose between the two count texts.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.MsgChatHistoryDoctorItem;

public class MsgChatHistoryItemBinding extends MsgChatHistoryItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The right icon is found by this id and placed in slot 4; executeBindings never writes to
        // it.
        sViewsWithIds.put(R.id.list_item_msg_doctor_iv_right, 4);
    }

    @NonNull
    private final RelativeLayout itemRoot;
    private long mDirtyFlags = -1;

    public MsgChatHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, avatar at 1, name at 2, content at 3 and right icon at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MsgChatHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        this.itemRoot = (RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((MsgChatDoctorItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MsgChatDoctorItemViewModel viewModel) {
        // Registration at index 0 routes the model's change events to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MsgChatDoctorItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MsgChatDoctorItemViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change that arrives during the pass sets
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contentTextAndroidVisibilityViewGONEAndroidVisibilityViewVISIBLE = 0;
        boolean MsgChatHistoryDoctorItemNumsInt99 = false;
        boolean MsgChatHistoryDoctorItemNumsInt0 = false;
        // Stays 0 when the model or its item is null, which hides the count text.
        int MsgChatHistoryDoctorItemNumsInt = 0;
        String MsgChatHistoryDoctorItemPortraitJavaLangObjectNullAvatarJavaLangObjectNull = null;
        String MsgChatHistoryDoctorItemDoctorNameJavaLangObjectNullNameTextJavaLangObjectNull = null;
        MsgChatHistoryDoctorItem MsgChatHistoryDoctorItem = null;
        String contentTextResourcesGetStringR_string_badges_moreContentTextJavaLangObjectNull = null;
        MsgChatDoctorItemViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.getItem()
                MsgChatHistoryDoctorItem = viewModel.getItem();
            }


            // Without an item, portrait and name stay null and nums stays 0.
            if (MsgChatHistoryDoctorItem != null) {
                // read viewModel.getItem().portrait
                MsgChatHistoryDoctorItemPortraitJavaLangObjectNullAvatarJavaLangObjectNull = MsgChatHistoryDoctorItem.portrait;
                // read viewModel.getItem().doctor_name
                MsgChatHistoryDoctorItemDoctorNameJavaLangObjectNullNameTextJavaLangObjectNull = MsgChatHistoryDoctorItem.doctor_name;
                // read viewModel.getItem().nums
                MsgChatHistoryDoctorItemNumsInt = MsgChatHistoryDoctorItem.nums;
            }
        }
        // This block needs the same pending bits as the first, so the count is recomputed whenever
        // the item is read.
        if ((dirtyFlags & 0x3L) != 0) {

            // read viewModel.getItem().nums != 0
            MsgChatHistoryDoctorItemNumsInt0 = (MsgChatHistoryDoctorItemNumsInt) != (0);
            // read viewModel.getItem().nums > 99
            MsgChatHistoryDoctorItemNumsInt99 = (MsgChatHistoryDoctorItemNumsInt) > (99);
            if ((dirtyFlags & 0x3L) != 0) {
                if (MsgChatHistoryDoctorItemNumsInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // This must run before the count text is chosen: bit 0x10 marks nums of at most 99 and
            // is read below to decide whether String.valueOf(nums) is built.
            if ((dirtyFlags & 0x3L) != 0) {
                if (MsgChatHistoryDoctorItemNumsInt99) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.getItem().nums != 0 ? View.VISIBLE : View.GONE
            contentTextAndroidVisibilityViewGONEAndroidVisibilityViewVISIBLE = MsgChatHistoryDoctorItemNumsInt0 ? View.VISIBLE : View.GONE;
            // read String.valueOf(viewModel.getDoctorItem().nums)
            contentTextResourcesGetStringR_string_badges_moreContentTextJavaLangObjectNull = (dirtyFlags & 0x10L) != 0 ? String.valueOf(MsgChatHistoryDoctorItemNumsInt) : null;
            // read viewModel.getItem().nums > 99 ? @string/badges_more : String.valueOf(viewModel.getDoctorItem().nums)
            contentTextResourcesGetStringR_string_badges_moreContentTextJavaLangObjectNull = MsgChatHistoryDoctorItemNumsInt99 ? ResourceUtils.getString(R.string.badges_more) : contentTextResourcesGetStringR_string_badges_moreContentTextJavaLangObjectNull;
        }
        // Examples: nums 0 gives View.GONE with text "0"; nums 5 gives VISIBLE and "5"; nums 150
        // sets 0x20, skips the number text and shows the badges_more string from ResourceUtils.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same default portrait drawable is passed for both drawable arguments; a null
            // portrait is still passed on to ViewUtils.loadImage.
            ViewUtils.loadImage(this.avatar, MsgChatHistoryDoctorItemPortraitJavaLangObjectNullAvatarJavaLangObjectNull, getDrawableFromResource(this.avatar, R.drawable.icon_default_portrait), getDrawableFromResource(this.avatar, R.drawable.icon_default_portrait), true, 0, 0, 0);
            TextViewBindingAdapter.setText(this.nameText, MsgChatHistoryDoctorItemDoctorNameJavaLangObjectNullNameTextJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.contentText, contentTextResourcesGetStringR_string_badges_moreContentTextJavaLangObjectNull);
            // Any nonzero nums, including a negative value, makes the count visible.
            this.contentText.setVisibility(contentTextAndroidVisibilityViewGONEAndroidVisibilityViewVISIBLE);
        }
    }

}
