/*
 * Abstract base for the diary row binding. It holds twelve view references, which the subclass
 * passes in from its mapped view array, and the current diary model, which the subclass's setter
 * stores. Only the constructor writes the view fields. localFieldCount is passed straight to
 * ViewDataBinding, which sizes its table of observed slots from it.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BaseDiaryItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView diaryCoverImage;
    @NonNull
    public final ImageView caseItemImageTop;
    @NonNull
    public final RelativeLayout diaryRoot;
    @NonNull
    public final ImageView diaryImage;
    @NonNull
    public final RelativeLayout diaryUserInfo;
    @NonNull
    public final TextView diaryTitle;
    @NonNull
    public final LinearLayout doctorHospitalLayout;
    @NonNull
    public final ImageView diaryImageSecond;
    @NonNull
    public final TextView diaryDateText;
    @NonNull
    public final ImageView userAvatar;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final ImageView diaryMoreImage;

    /**
     * The argument order must match the subclass's casts of the bindings array. The types alone
     * cannot catch two swapped views of the same type, such as any two of the six ImageViews.
     */
    protected BaseDiaryItemBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView diaryCoverImage
        , ImageView caseItemImageTop
        , RelativeLayout diaryRoot
        , ImageView diaryImage
        , RelativeLayout diaryUserInfo
        , TextView diaryTitle
        , LinearLayout doctorHospitalLayout
        , ImageView diaryImageSecond
        , TextView diaryDateText
        , ImageView userAvatar
        , TextView userNameText
        , ImageView diaryMoreImage
    ) {
        super( bindingComponent, root_, localFieldCount);
        this.diaryCoverImage = diaryCoverImage;
        this.caseItemImageTop = caseItemImageTop;
        this.diaryRoot = diaryRoot;
        this.diaryImage = diaryImage;
        this.diaryUserInfo = diaryUserInfo;
        this.diaryTitle = diaryTitle;
        this.doctorHospitalLayout = doctorHospitalLayout;
        this.diaryImageSecond = diaryImageSecond;
        this.diaryDateText = diaryDateText;
        this.userAvatar = userAvatar;
        this.userNameText = userNameText;
        this.diaryMoreImage = diaryMoreImage;
    }

    /**
     * Set by the subclass's setDiary; executeBindings copies it into a local variable before
     * reading it.
     */
    protected DiaryItemViewModel diary;
}
