/*
 * Binds one bulletin row from an observed BulletinItemViewModel: its date goes into nameText and
 * its title into titleText. setUserInfo and whole-object change notifications set 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the object lock, then
 * sets both texts if either bit was set. A null model clears both texts.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserInfoBinding extends BaseUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private    long mDirtyFlags = -1L;
    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots, all found by binding tag: 0 is the root LinearLayout, 1
        // nameText and 2 titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initial 0x2 bit makes the first pass clear both texts even when no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces rather than ORs; 0x2 alone selects every binding in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the only accepted id; a model of another class fails the cast with
        // ClassCastException.
        if (13 == variableId) {
            setUserInfo((BulletinItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserInfo(@Nullable BulletinItemViewModel UserInfo) {
        // Observes the model in slot 0, so a whole-object change notification from it marks the
        // row dirty through onUserInfoChange.
        updateRegistration(0, UserInfo);
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable,
            int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onUserInfoChange((BulletinItemViewModel) observable, fieldId);
        }
        return false;
    }
    private boolean onUserInfoChange(BulletinItemViewModel UserInfo, int fieldId) {
        switch (fieldId) {
            // Only id 0 counts as a change; other ids return false and leave the texts as they
            // are.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // dirty flag
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps a change that arrives during binding
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userInfoDate = null;
        String userInfoTitle = null;
        BulletinItemViewModel userInfo = this.userInfo;

        if ((dirtyFlags & 0x3L) != 0) {





                if (userInfo != null) {
                    // read userInfo.title
                    userInfoTitle = userInfo.getTitle();
                    // read userInfo.date
                    userInfoDate = userInfo.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // nameText receives the date and titleText the title, as read above.
            TextViewBindingAdapter.setText(this.nameText, userInfoDate);
            TextViewBindingAdapter.setText(this.titleText, userInfoTitle);
        }
    }
}
