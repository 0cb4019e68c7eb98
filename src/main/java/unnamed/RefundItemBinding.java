/*
 * Binds one refund row from a PersonRefundItem. executeBindings loads the bean's image into the
 * avatar view and writes its time, status, refund description and name into four text views. The
 * item is observed as local field 0, and the setters and change callback set dirty bits under the
 * instance lock. executeBindings takes and clears those bits before it reads. This row has no
 * click handling.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

public class RefundItemBinding extends RefundItemBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The content layout has no binding, so it is found by id and given slot 6.
        sViewsWithIds.put(R.id.refund_ll_content, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public RefundItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Seven slots: the root at 0, the five bound views at 1 to 5, and the content layout at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RefundItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parameter order of the base constructor; slot 0 stays with this
        // class.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.refundDescText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit alone, which passes the 0x3 test in executeBindings.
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
        // Only id 13 is accepted. Other ids return false, and a wrong type fails the cast.
        if (13 == variableId) {
            setRefund((PersonRefundItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRefund(@Nullable PersonRefundItem Refund) {
        // Registers the refund as observed field 0, so its notices reach onFieldChange.
        updateRegistration(0, Refund);
        this.refund = Refund;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefund((PersonRefundItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefund(PersonRefundItem object, int fieldId) {
        // Only field id 0 marks the row dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change during this pass leaves
        // a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, so a null item or a null bean leaves the image URL and all
        // four texts null.
        java.lang.String androidXDatabindingRefund1AvatarImage = null;
        com.selledex.doctor.bean.PersonRefundBean androidXDatabindingRefund1 = null;
        java.lang.String androidXDatabindingRefund1TimeDesc = null;
        PersonRefundItem Refund = refund;
        java.lang.String androidXDatabindingRefund1RefundDesc = null;
        java.lang.String androidXDatabindingRefund1Name = null;
        java.lang.String androidXDatabindingRefund1StatusDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (Refund != null) {
                    // read refund.bean
                    androidXDatabindingRefund1 = Refund.getItem();
                }


                // All five bean fields are read together. No view gets part of one bean and part
                // of another.
                if (androidXDatabindingRefund1 != null) {
                    // read refund.bean.image
                    androidXDatabindingRefund1AvatarImage = androidXDatabindingRefund1.image;
                    // read refund.bean.name
                    androidXDatabindingRefund1Name = androidXDatabindingRefund1.name;
                    // read refund.bean.time_desc
                    androidXDatabindingRefund1TimeDesc = androidXDatabindingRefund1.time_desc;
                    // read refund.bean.refund_desc
                    androidXDatabindingRefund1RefundDesc = androidXDatabindingRefund1.refund_desc;
                    // read refund.bean.status_desc
                    androidXDatabindingRefund1StatusDesc = androidXDatabindingRefund1.status_desc;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the common default image for both drawable arguments, and passes false where
            // the question row passes true.
            ViewUtils.loadImage(this.avatarImage, androidXDatabindingRefund1AvatarImage, getDrawableFromResource(this.avatarImage, R.drawable.icon_default_common_image), getDrawableFromResource(this.avatarImage, R.drawable.icon_default_common_image), false, 0, 0, 0);
            // All four texts are rewritten whenever either bit of 0x3 is set.
            TextViewBindingAdapter.setText(this.timeText, androidXDatabindingRefund1TimeDesc);
            TextViewBindingAdapter.setText(this.statusText, androidXDatabindingRefund1StatusDesc);
            TextViewBindingAdapter.setText(this.refundDescText, androidXDatabindingRefund1RefundDesc);
            TextViewBindingAdapter.setText(this.nameText, androidXDatabindingRefund1Name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
