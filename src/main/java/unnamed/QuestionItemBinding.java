/*
 * Binds one question row from a QuestionItem. executeBindings loads the asker's portrait and sets
 * the title, the user name and two formatted strings. It also hooks a click handler on the ask
 * layout that forwards to the item. The answer count chooses its text through two extra branch
 * bits, 0x8 for a positive count and 0x4 otherwise; these are set only on the local copy of the
 * flags during one pass. The setters and change callback share mDirtyFlags under the instance
 * lock, and the handler in mQuestionHandler is reused across passes.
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

public class QuestionItemBinding extends QuestionItemBindingBase
{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The header layout has no binding, so it is found by id and given slot 7.
        sViewsWithIds.put(R.id.questions_answers_rl_header, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private QuestionClickHandler mQuestionHandler;

    public QuestionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Eight slots: the root view at 0, the six bound views at 1 to 6, and the header at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parameter order of the base constructor. bindings[0] is the
        // root and is kept in this class.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.askLayout.setTag(null);
        this.titleText.setTag(null);
        this.userNameText.setTag(null);
        this.answerNumText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit alone. The 0x4 and 0x8 branch bits are never stored
                // in mDirtyFlags.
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
            setQuestion((QuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestion(@Nullable QuestionItem Question) {
        // Registers the question as observed field 0, so its notices reach onFieldChange.
        updateRegistration(0, Question);
        this.question = Question;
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
                return onChangeQuestion((QuestionItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestion(QuestionItem object, int fieldId) {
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
        java.lang.String androidXDatabindingQuestionBeanTime = null;
        java.lang.String androidXDatabindingQuestionBeanUserPortrait = null;
        com.selledex.doctor.bean.QuestionBean androidXDatabindingQuestionBean = null;
        QuestionItem Question = question;
        // The count stays 0 for a null item or bean, which later picks the fallback string.
        int androidXDatabindingQuestionBeanAnswerNum = 0;
        QuestionClickHandler QuestionbindQuestion = null;
        java.lang.String QuestionBindViewStringAskQuestionAndroidXDatabindingQuestionBeanTime = null;
        java.lang.String QuestionBindViewStringAnswerNumAndroidXDatabindingQuestionBeanAnswerNum = null;
        java.lang.String androidXDatabindingQuestionBeanUserName = null;
        java.lang.String QuestionGetAnswerNum = null;
        java.lang.String androidXDatabindingQuestionBeanTitle = null;
        boolean androidXDatabindingQuestionBeanAnswerNumInt0 = false;

        if ((dirtyFlags & 0x3L) != 0) {


                if (Question != null) {
                    // One handler is created lazily and reused. bindQuestion aims it at the
                    // current item and returns it.
                    QuestionbindQuestion = (mQuestionHandler == null) ? (mQuestionHandler = new QuestionClickHandler()) : mQuestionHandler;
                    QuestionbindQuestion = QuestionbindQuestion.bindQuestion(Question);
                    // read question.bean
                    androidXDatabindingQuestionBean = Question.getItem();
                }


                if (androidXDatabindingQuestionBean != null) {
                    // read question.bean.time
                    androidXDatabindingQuestionBeanTime = androidXDatabindingQuestionBean.time;
                    // read question.bean.user_portrait
                    androidXDatabindingQuestionBeanUserPortrait = androidXDatabindingQuestionBean.user_portrait;
                    // read question.bean.title
                    androidXDatabindingQuestionBeanTitle = androidXDatabindingQuestionBean.title;
                    // read question.bean.answer_num
                    androidXDatabindingQuestionBeanAnswerNum = androidXDatabindingQuestionBean.answer_num;
                    // read question.bean.user_name
                    androidXDatabindingQuestionBeanUserName = androidXDatabindingQuestionBean.user_name;
                }


                    // Runs whether or not a bean was read, so with no bean the ask_question format
                    // gets a null time.
                    QuestionBindViewStringAskQuestionAndroidXDatabindingQuestionBeanTime = String.format(ResourceUtils.getString(R.string.ask_question), androidXDatabindingQuestionBeanTime);

                // read question.bean.answer_num > 0
                androidXDatabindingQuestionBeanAnswerNumInt0 = androidXDatabindingQuestionBeanAnswerNum > 0;
            // Example: answer_num 3 makes the test true and sets 0x8. answer_num 0 or below makes
            // it false and sets 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidXDatabindingQuestionBeanAnswerNumInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The answer_num format is built only on the positive branch, so a zero count never reads
        // that resource.
        if ((dirtyFlags & 0x8L) != 0) {

                    // read String.format(answer_num, question.bean.answer_num)
                    QuestionBindViewStringAnswerNumAndroidXDatabindingQuestionBeanAnswerNum = String.format(ResourceUtils.getString(R.string.answer_num), androidXDatabindingQuestionBeanAnswerNum);
        }
        // Example: 3 answers give the answer_num text formatted with 3, and 0 answers give the
        // plain answer_ string.
        if ((dirtyFlags & 0x3L) != 0) {

                // read question.bean.answer_num > 0 ? answer_num text : answer_
                QuestionGetAnswerNum = (androidXDatabindingQuestionBeanAnswerNumInt0) ? (QuestionBindViewStringAnswerNumAndroidXDatabindingQuestionBeanAnswerNum) : (ResourceUtils.getString(R.string.answer_));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The default portrait is passed for both drawable arguments, along with the portrait
            // URL read above, which is null when there is no bean.
            ViewUtils.loadImage(this.avatarImage, androidXDatabindingQuestionBeanUserPortrait, getDrawableFromResource(this.avatarImage, R.drawable.icon_default_user_portrait), getDrawableFromResource(this.avatarImage, R.drawable.icon_default_user_portrait), true, 0, 0, 0);
            // The click goes on the ask layout, not on the root; a null handler removes it.
            this.askLayout.setOnClickListener(QuestionbindQuestion);
            TextViewBindingAdapter.setText(this.titleText, androidXDatabindingQuestionBeanTitle);
            TextViewBindingAdapter.setText(this.userNameText, androidXDatabindingQuestionBeanUserName);
            TextViewBindingAdapter.setText(this.answerNumText, QuestionGetAnswerNum);
            TextViewBindingAdapter.setText(this.timeText, QuestionBindViewStringAskQuestionAndroidXDatabindingQuestionBeanTime);
        }
    }
    // Listener Stub Implementations
    public static class QuestionClickHandler implements android.view.View.OnClickListener{
        /**
         * The question that clicks are forwarded to; it is replaced on every bind.
         */
        private QuestionItem value;
        public QuestionClickHandler bindQuestion(QuestionItem value) {
            this.value = value;
            // Returning null for a null item lets the caller clear the listener with the same
            // assignment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the bound item's onAskClick.
            this.value.onAskClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
