/*
 * Binds one invite answer view model to a row. The setter registers and stores the item and sets
 * bit 0x1. executeBindings() reads the name, time and content from the item's bean and writes them
 * into three text views. The icon receives nothing from the item. Bits 0x1 and 0x2 share the 0x3
 * mask, and dirtyFlags is read and cleared under the instance lock.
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
import com.selledex.doctor.bean.MsgInviteDoctorItemBean;

public class InviteDoctorItemBindingImpl extends InviteDoctorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // The icon is found by id into slot 4. executeBindings() never touches it, so it keeps what the layout
        // gives it.
        viewsWithIds.put(R.id.invite_item_icon, 4);
    }

    public InviteDoctorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the name, time and content texts at 1 to 3, and the icon at 4
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private InviteDoctorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes content, icon, name and time in that order, so slots 3, 4, 1
        // and 2 fill those fields. The 1 is the single observed local field.
        super(bindingComponent, root, 1
    , (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]
    );
        // Only the three bound texts and the root have their lookup tags cleared; the icon is not
        // in this list.
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which sets the three texts to null until an item arrives.
        invalidateAll();
    }

    /**
     * Keeps only bit 0x2, which passes the 0x3 mask in executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter call or a change callback until executeBindings() clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 13 is the only one accepted; other ids return false. A value of another type
        // fails the cast with ClassCastException.
        if (13 == variableId) {
            setInviteDoctorItem((MsgInviteAnswerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setInviteDoctorItem(@Nullable MsgInviteAnswerItemViewModel InviteDoctorItem) {
        // Registering index 0 first moves the change listener to the new item, and callbacks from
        // it come back through onFieldChange() as local field 0.
        updateRegistration(0, InviteDoctorItem);
        this.inviteDoctorItem = InviteDoctorItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Variable 13 is announced as changed, then a rebind is scheduled to write the new values.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInviteDoctorItem((MsgInviteAnswerItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInviteDoctorItem(MsgInviteAnswerItemViewModel InviteDoctorItem, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty; other field ids return false and do not rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a change that arrives during
            // binding sets a new bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgInviteAnswerItemViewModel inviteDoctorItem = this.inviteDoctorItem;
        java.lang.String inviteDoctorItemBeanTime = null;
        java.lang.String inviteDoctorItemBeanContent = null;
        MsgInviteDoctorItemBean inviteDoctorItemBean = null;
        java.lang.String inviteDoctorItemBeanName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item or a null bean leaves name, time and content null, and all three
                // texts are bound as null.
                if (inviteDoctorItem != null) {
                    // read inviteDoctorItem.bean
                    inviteDoctorItemBean = inviteDoctorItem.getItem();
                }


                if (inviteDoctorItemBean != null) {
                    // read inviteDoctorItem.bean.time
                    inviteDoctorItemBeanTime = inviteDoctorItemBean.time;
                    // read inviteDoctorItem.bean.name
                    inviteDoctorItemBeanName = inviteDoctorItemBean.name;
                    // read inviteDoctorItem.bean.content
                    inviteDoctorItemBeanContent = inviteDoctorItemBean.content;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three texts are rewritten whenever bit 0x1 or 0x2 is pending, even if only one
            // value changed.
            TextViewBindingAdapter.setText(this.contentText, inviteDoctorItemBeanContent);
            TextViewBindingAdapter.setText(this.nameText, inviteDoctorItemBeanName);
            TextViewBindingAdapter.setText(this.timeText, inviteDoctorItemBeanTime);
        }
    }
}
