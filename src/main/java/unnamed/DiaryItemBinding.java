/*
 * Binds one diary row. An observed DiaryItemViewModel supplies image URLs, labels, the
 * doctor-and-hospital text and a bean with a portrait, a title and a sticky_post flag. Its
 * observable isTop decides whether the sticky layout and the more button are shown. Two observed
 * slots feed mDirtyFlags: slot 0, the model, sets 0x1, and slot 1, the model's isTop, sets 0x2;
 * invalidateAll sets 0x4. executeBindings takes and clears these bits under the lock, rebinds
 * texts, images and listeners only for 0x1 or 0x4, and recomputes both visibilities for any of the
 * three bits.
 */
package unnamed;

import android.databinding.ObservableBoolean;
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
import com.selledex.doctor.bean.DiaryBean;

public class DiaryItemBinding extends BaseDiaryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are looked up by ID and placed in array slots 10 to 12;
     * every other slot comes from a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.case_item_image_top, 10);
        sViewsWithIds.put(R.id.diary_user_info, 11);
        sViewsWithIds.put(R.id.doctor_ll_hospital, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Listener objects kept between passes, so each rebind reuses them. Each one is created on the
     * first pass that has a diary.
     */
    private ImageClickHandler mImageClickHandler;
    private UserClickHandler mUserClickHandler;

    // dirty flag
    private    long mDirtyFlags = -1L;
    public DiaryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has thirteen slots: 0 is the root LinearLayout, and 1 to 12 are the views
        // handed to the base constructor in the order its parameters expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DiaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots: 0 for the diary model and 1 for its isTop flag, which
        // executeBindings registers.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[8]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[6]
            );
        // Only the views found by tag have their tags cleared; slots 10 to 12 were found by ID.
        this.diaryCoverImage.setTag(null);
        this.diaryRoot.setTag(null);
        this.diaryImage.setTag(null);
        this.diaryTitle.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.diaryImageSecond.setTag(null);
        this.diaryDateText.setTag(null);
        this.userAvatar.setTag(null);
        this.userNameText.setTag(null);
        this.diaryMoreImage.setTag(null);
        setRootTag(root);
        // The 0x4 bit makes the first pass run every branch. With no diary yet, that pass hides
        // the title, the sticky layout and the more button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x4, a bit that both masks in executeBindings include.
            mDirtyFlags = 0x4L;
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
        // Variable id 13 is the only one handled; any other id returns false.
        if (13 == variableId) {
            setDiary((DiaryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiary(@Nullable DiaryItemViewModel Diary) {
        // Observes the new model in slot 0. Its isTop field is observed separately, in slot 1,
        // during executeBindings.
        updateRegistration(0, Diary);
        this.diary = Diary;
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
            return onDiaryChange((DiaryItemViewModel) observable, fieldId);
        // Local field 1 holds whatever ObservableBoolean executeBindings last registered there,
        // which is the diary's isTop.
        case 1 :
            return onStickyChange((ObservableBoolean) observable, fieldId);
        }
        return false;
    }
    private boolean onDiaryChange(DiaryItemViewModel Diary, int fieldId) {
        switch (fieldId) {
            // Only the whole-object id 0 marks the row dirty; property-specific ids return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStickyChange(ObservableBoolean Sticky, int fieldId) {
        switch (fieldId) {
            // An ObservableBoolean reports a value change with field id 0. That sets 0x2, which
            // reruns only the visibility part of executeBindings, not the part guarded by 0x5.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // The flags are read and cleared under one lock, so notifications that arrive during
            // binding set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiaryBean diaryBean = null;
        String diaryBeanTitle = null;
        boolean diaryBeanStickyPost = false;
        String diaryCommentLabel = null;
        String diaryPostImageUrl = null;
        ImageClickHandler diaryImageClickHandler = null;
        ObservableBoolean diaryIsTop = null;
        String diaryPreImageUrl = null;
        UserClickHandler diaryUserClickHandler = null;
        boolean diaryMoreVisible = false;
        boolean DiaryIsTopGetIsTrue = false;
        String diaryBeanPortrait = null;
        int diaryMoreImageVisibility = 0;
        int diaryRootVisibility = 0;
        DiaryItemViewModel diary = this.diary;
        String diaryDoctorAndHospital = null;
        int diaryTitleVisibility = 0;

        // The mask 0x7 means any of a new model (0x1), an isTop change (0x2) or invalidateAll
        // (0x4); the mask 0x5 leaves out the isTop change.
        if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {



                // A null diary leaves every value read here null. The listeners are then removed,
                // the texts cleared and the title hidden.
                if (diary != null) {
                    // read diary.postImageUrl
                    diaryPostImageUrl = diary.getPostImageUrl();


                    // read diary::onMoreClick
                    ImageClickHandler diaryImageClickHandlerNew = null;
                    if (mImageClickHandler == null) {
                        diaryImageClickHandlerNew = new ImageClickHandler();
                        mImageClickHandler = diaryImageClickHandlerNew;
                    }
                    else {
                        diaryImageClickHandlerNew = mImageClickHandler;
                    }
                    
                    // The cached handler is retargeted to the current diary; bind returns it
                    // because diary is non-null on this path.
                    diaryImageClickHandler = diaryImageClickHandlerNew.bind(diary);
                    // read diary.preImageUrl
                    diaryPreImageUrl = diary.getPreImageUrl();
                    // read diary.commentLabel
                    diaryCommentLabel = diary.getCommentLabel();
                    // read diary.doctorAndHospital
                    diaryDoctorAndHospital = diary.getDoctorAndHospital();
                    // read diary.diaryBean
                    diaryBean = diary.getItem();


                    // read diary::onTopClick
                    UserClickHandler diaryUserClickHandlerNew = null;
                    if (mUserClickHandler == null) {
                        diaryUserClickHandlerNew = new UserClickHandler();
                        mUserClickHandler = diaryUserClickHandlerNew;
                    }
                    else {
                        diaryUserClickHandlerNew = mUserClickHandler;
                    }
                    
                    diaryUserClickHandler = diaryUserClickHandlerNew.bind(diary);
                }


                // read (diary.doctorAndHospital) != null
                boolean diaryDoctorAndHospitalJavaLangObjectNull = diaryDoctorAndHospital != null;
        // Bits 0x400 and 0x200 only record, in the local copy, whether doctorAndHospital was
        // present.
        if((dirtyFlags & 0x5L) != 0) {
            if(diaryDoctorAndHospitalJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


                // portrait feeds the avatar image and title feeds userNameText; a null bean leaves
                // both null.
                if (diaryBean != null) {
                    // read diary.diaryBean.portrait
                    diaryBeanPortrait = diaryBean.portrait;
                    // read diary.diaryBean.title
                    diaryBeanTitle = diaryBean.title;
                }


                // read (diary.doctorAndHospital) != null ? View.VISIBLE : View.GONE
                diaryTitleVisibility = diaryDoctorAndHospitalJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        // Runs for any of the three bits, so isTop is reread and registered in slot 1 even when
        // only it changed. A null diary registers null there.
        if (diary != null) {
            // read diary.isTop
            diaryIsTop = diary.isTop;
        }
        updateRegistration(1, diaryIsTop);


        // A null isTop reads as false.
        if (diaryIsTop != null) {
            // read diary.isTop.get()
            DiaryIsTopGetIsTrue = diaryIsTop.get();
        }
        // A top diary sets 0x40 and 0x100, the two bits tested by the next block; 0x20 and 0x80
        // mark the other branch.
        if((dirtyFlags & 0x7L) != 0) {
            if(DiaryIsTopGetIsTrue) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
        }
        }
        // Runs only when isTop was true in this pass. diaryBean is read again because an
        // isTop-only pass (0x2) skipped the block that first read it, leaving the local variable
        // null.
        if ((dirtyFlags & 0x140L) != 0) {



                if (diary != null) {
                    // read diary.diaryBean
                    diaryBean = diary.getItem();
                }


                if (diaryBean != null) {
                    // read diary.diaryBean.sticky_post
                    diaryBeanStickyPost = diaryBean.sticky_post;
                }

                // the more button is only shown for top diaries that are not sticky posts
                diaryMoreVisible = (dirtyFlags & 0x100L) != 0 && !diaryBeanStickyPost;
        }
        // Example: isTop true with sticky_post false gives sticky false and more true, so
        // diaryRoot is GONE and diaryMoreImage is VISIBLE. isTop true with sticky_post true gives
        // the reverse, and isTop false hides both.
        if((dirtyFlags & 0x7L) != 0) {
                // read diary.isTop.get() ? diary.diaryBean.sticky_post : false
                diaryBeanStickyPost = DiaryIsTopGetIsTrue ? diaryBeanStickyPost : false;
                // Both results are forced to false when isTop is false, because the 0x140 block
                // did not run in that case.
                diaryMoreVisible = DiaryIsTopGetIsTrue ? diaryMoreVisible : false;
            if((dirtyFlags & 0x7L) != 0) {
                // The bit pairs 0x1000/0x800 and 0x10/0x8 record these branches in the local copy
                // only.
                if(diaryBeanStickyPost) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(diaryMoreVisible) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // diaryRoot is shown only for a top diary whose bean has sticky_post set.
            diaryRootVisibility = diaryBeanStickyPost ? View.VISIBLE : View.GONE;
            diaryMoreImageVisibility = diaryMoreVisible ? View.VISIBLE : View.GONE;
        }
        // Text, image and listener updates need a new model or invalidateAll; an isTop change
        // alone skips them.
        if ((dirtyFlags & 0x5L) != 0) {

            // The cover image gets the UserClickHandler, whose click calls the model's onTopClick.
            this.diaryCoverImage.setOnClickListener(diaryUserClickHandler);
            // The two diary images and the avatar each pass one default drawable for both drawable
            // arguments; only the avatar call passes true for the boolean.
            ViewUtils.loadImage(this.diaryImage, diaryPostImageUrl, getDrawableFromResource(diaryImage, R.drawable.case_diary_image_defual), getDrawableFromResource(diaryImage, R.drawable.case_diary_image_defual), false, 0, 0, 0);
            // diaryTitle shows the doctor-and-hospital text and is GONE when that text is null.
            TextViewBindingAdapter.setText(this.diaryTitle, diaryDoctorAndHospital);
            this.diaryTitle.setVisibility(diaryTitleVisibility);
            ViewUtils.loadImage(this.diaryImageSecond, diaryPreImageUrl, getDrawableFromResource(diaryImageSecond, R.drawable.case_diary_image_defual), getDrawableFromResource(diaryImageSecond, R.drawable.case_diary_image_defual), false, 0, 0, 0);
            TextViewBindingAdapter.setText(this.diaryDateText, diaryCommentLabel);
            ViewUtils.loadImage(this.userAvatar, diaryBeanPortrait, getDrawableFromResource(userAvatar, R.drawable.icon_default_user_portrait), getDrawableFromResource(userAvatar, R.drawable.icon_default_user_portrait), true, 0, 0, 0);
            TextViewBindingAdapter.setText(this.userNameText, diaryBeanTitle);
            this.diaryMoreImage.setOnClickListener(diaryImageClickHandler);
        }
        // Visibilities are written for any of the three bits, so a change of isTop updates them
        // without touching the rest of the row.
        if ((dirtyFlags & 0x7L) != 0) {

            this.diaryRoot.setVisibility(diaryRootVisibility);
            this.diaryMoreImage.setVisibility(diaryMoreImageVisibility);
        }
    }
    // Listener Stub Implementations
    public static class ImageClickHandler implements android.view.View.OnClickListener{
        /**
         * The model that receives the more image's clicks through its onMoreClick; it is
         * retargeted by bind on each pass that has a diary.
         */
        private DiaryItemViewModel value;
        public ImageClickHandler bind(DiaryItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMoreClick(arg0); 
        }
    }
    public static class UserClickHandler implements android.view.View.OnClickListener{
        /**
         * The model that receives the cover image's clicks through its onTopClick; it is
         * retargeted by bind on each pass that has a diary.
         */
        private DiaryItemViewModel value;
        public UserClickHandler bind(DiaryItemViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTopClick(arg0); 
        }
    }
}
