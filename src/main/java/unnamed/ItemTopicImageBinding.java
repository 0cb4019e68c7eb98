/*
 * Binds one image entry of a topic from a TopicDoctorItemViewModel. It shows the bean's content
 * and date as text and up to three images inside a layout whose visibility follows hasImages.
 * setItem and change notifications set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * consumes the bits under the lock, reads values from the model and its TopicBean, and writes them
 * to the views.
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
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.TopicBean;

public class ItemTopicImageBinding extends AbstractItemTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Held here because AbstractItemTopicBinding has no fields for the images; image1 to image3
     * are slots 4 to 6 and show URL indexes 0 to 2.
     */
    @NonNull
    private final ImageView image1;
    @NonNull
    private final ImageView image2;
    @NonNull
    private final ImageView image3;

    public ItemTopicImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps seven slots, 0 to 6, all by tag, since no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                includes, viewsWithIds));
    }

    private ItemTopicImageBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Passed in AbstractItemTopicBinding's order: nameText is slot 1, dateText slot 2 and
        // imagesLayout slot 3.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image1 = (ImageView) bindings[4];
        this.image1.setTag(null);
        this.image2 = (ImageView) bindings[5];
        this.image2.setTag(null);
        this.image3 = (ImageView) bindings[6];
        this.image3.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.imagesLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so before any model is set the images layout is hidden and both
        // texts are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the only variable id handled; other ids return false.
        if (13 == variableId) {
            setItem((TopicDoctorItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TopicDoctorItemViewModel Item) {
        // Observes the new model in local field 0 so its notifications reach onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((TopicDoctorItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(TopicDoctorItemViewModel Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the entry dirty; other field ids return false and cause no
            // rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock; a change arriving during this pass sets fresh bits
            // and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String ItemBeanDate = null;
        java.lang.String ItemImageUrl1 = null;
        java.lang.String ItemBeanContent = null;
        int ItemHasImagesImagesLayoutVisibilityImagesLayoutNoneNoneNoneInt8Int0 = 0;
        java.lang.String ItemImageUrl2 = null;
        java.lang.String ItemImageUrl0 = null;
        int ItemImageWidth = 0;
        TopicDoctorItemViewModel Item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean ItemHasImages = false;
            // ItemBean stays null when Item is null, so content and date stay null too.
            TopicBean ItemBean = null;

            // Image height comes from getImageWidth, computed with the root's Context; it stays 0
            // when there is no model.
            if (Item != null) {
                // read Item.imageWidth(root.getContext())
                ItemImageWidth = Item.getImageWidth(getRoot().getContext());
                // read Item.imageUrl[1]
                ItemImageUrl1 = Item.getImageUrl(1);
                // read Item.imageUrl[0]
                ItemImageUrl0 = Item.getImageUrl(0);
                // read Item.hasImages
                ItemHasImages = Item.hasImages();
                // read Item.imageUrl[2]
                ItemImageUrl2 = Item.getImageUrl(2);
                // read Item.bean
                ItemBean = Item.getItem();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (ItemHasImages) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read Item.hasImages ? View.VISIBLE : View.GONE
            ItemHasImagesImagesLayoutVisibilityImagesLayoutNoneNoneNoneInt8Int0 = ItemHasImages ? View.VISIBLE : View.GONE;

            if (ItemBean != null) {
                // read Item.bean.content
                ItemBeanContent = ItemBean.content;
                // read Item.bean.date
                ItemBeanDate = ItemBean.date;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each image gets its height before its load, and the common default image is passed
            // in both drawable arguments, unlike the pictures of the topic entry binding, which
            // pass none.
            ViewUtils.setHeight(this.image1, ItemImageWidth);
            ViewUtils.loadImage(this.image1, ItemImageUrl0,
                    getDrawableFromResource(this.image1, R.drawable.icon_default_common_image),
                    getDrawableFromResource(this.image1, R.drawable.icon_default_common_image), false, 0, 0, 0);
            ViewUtils.setHeight(this.image2, ItemImageWidth);
            ViewUtils.loadImage(this.image2, ItemImageUrl1,
                    getDrawableFromResource(this.image2, R.drawable.icon_default_common_image),
                    getDrawableFromResource(this.image2, R.drawable.icon_default_common_image), false, 0, 0, 0);
            ViewUtils.setHeight(this.image3, ItemImageWidth);
            ViewUtils.loadImage(this.image3, ItemImageUrl2,
                    getDrawableFromResource(this.image3, R.drawable.icon_default_common_image),
                    getDrawableFromResource(this.image3, R.drawable.icon_default_common_image), false, 0, 0, 0);
            // nameText is filled from the bean's content, not from a name field.
            TextViewBindingAdapter.setText(this.nameText, ItemBeanContent);
            TextViewBindingAdapter.setText(this.dateText, ItemBeanDate);
            // Example: hasImages false gives GONE and hides all three images together; true gives
            // VISIBLE.
            this.imagesLayout.setVisibility(ItemHasImagesImagesLayoutVisibilityImagesLayoutNoneNoneNoneInt8Int0);
        }
    }
}
