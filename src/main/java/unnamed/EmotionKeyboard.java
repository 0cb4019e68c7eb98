/*
 * Coordinates switching between the soft keyboard and a custom emoji panel that share the space
 * below a content view inside a LinearLayout. The object is built with create(Activity) and
 * configured through the chained setters. setContentView, setEmotionLayout and bindEditText must
 * all be called before any touch or click, because the handlers use those views directly. When
 * swapping panels, it pins the content view at its current pixel height with weight 0, changes
 * which panel is visible, and 200 ms later sets the weight back to 1, so the content does not
 * jump. The last measured keyboard height is saved in SharedPreferences and reused as the panel
 * height.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * @ClassName: EmotionKeyboard
 * @Description: 键盘管理 -> 可以直接设置绑定EditText, 绑定表情图标, 替换表情view
 */
public class EmotionKeyboard {

    private Activity activity;
    private InputMethodManager inputMethodManager;
    private SharedPreferences preferences;

    private View contentView;//内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度，防止跳闪
    private EditText editText;
    private View emotionLayout;//表情布局
    private OnEmotionOpenListener emotionOpenListener;//表情展开监听
    private OnEditTouchListener editTouchListener;//输入框触摸监听

    private HeightProvider heightProvider;

    /**
     * Set true when the field is touched or the keyboard is shown. Set false when the keyboard is
     * hidden, including when the emoji panel opens, and when the panel is closed without reopening
     * the keyboard.
     */
    public boolean emotionShown = false;

    private EmotionKeyboard() {}

    public static EmotionKeyboard create(Activity activity){
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.activity = activity;
        emotionKeyboard.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This private preferences file holds only the last positive keyboard height, under
        // "soft_input_height".
        emotionKeyboard.preferences = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        return emotionKeyboard;
    }

    /**
     * 设置内容布局view,即除了表情布局或者软键盘布局以外的布局，用于固定bar的高度，防止跳闪
     */
    public EmotionKeyboard setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * 绑定输入框
     */
    public EmotionKeyboard bindEditText(EditText editText) {
        this.editText = editText;
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The flag and the edit-touch callback run for every touch event, not only for the
                // final lift.
                emotionShown = true;
                if (editTouchListener != null) editTouchListener.onEditTouch();
                // Only on finger-up while the panel is open is the panel swapped for the keyboard,
                // with the content height pinned during the change.
                if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout.isShown()) {
                    freezeContentHeight();
                    setEmotionVisible(true);
                    restoreContentWeight();
                }
                // Returning false lets the EditText still handle the touch, so cursor placement
                // and focus work as usual.
                return false;
            }
        });
        return this;
    }

    /**
     * 绑定表情按钮
     * @param emotionResId   表情图标
     * @param softInputResId 键盘图标
     */
    public EmotionKeyboard bindEmotionButton(final ImageView emotionButton, final int emotionResId, final int softInputResId) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases. If the panel is open, it goes back to the keyboard. If the keyboard
                // is open, it is replaced by the panel with the content pinned. If neither is
                // open, the panel opens without pinning, and only this case notifies the open
                // listener.
                if (emotionLayout.isShown()) {
                    freezeContentHeight();
                    setEmotionVisible(true);
                    restoreContentWeight();
                    emotionButton.setImageResource(emotionResId);
                } else if (isKeyboardShown()) {
                    freezeContentHeight();
                    showEmotion();
                    restoreContentWeight();
                    emotionButton.setImageResource(softInputResId);
                } else {
                    showEmotion();
                    emotionButton.setImageResource(softInputResId);
                    if(emotionOpenListener != null) emotionOpenListener.onEmotionOpen();
                }
            }
        });
        return this;
    }

    /**
     * 设置表情内容布局
     */
    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    public void setOnEmotionOpenListener(OnEmotionOpenListener listener){
        this.emotionOpenListener = listener;
    }

    public void setOnEditTouchListener(OnEditTouchListener listener){
        this.editTouchListener = listener;
    }

    public EmotionKeyboard resetInputMode(){
        // ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus. ADJUST_RESIZE makes
        // the window shrink when the keyboard appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideKeyboard();
        return this;
    }

    /**
     * Returns whether a panel was actually closed, so a caller can decide whether it still needs
     * to act on the event itself.
     */
    public boolean hideEmotionIfShown() {
        if (emotionLayout.isShown()) {
            setEmotionVisible(false);
            return true;
        }
        return false;
    }

    /**
     * 显示表情，隐藏键盘
     */
    private void showEmotion(){
        // The height is taken from the provider when it gives a non-zero value; otherwise from
        // getEmotionHeight, which tries the saved value, then a fresh measurement, then the fixed
        // fallback.
        int softInputHeight = heightProvider != null ? heightProvider.getHeight() : 0;
        if (softInputHeight == 0) softInputHeight = getEmotionHeight();
        hideKeyboard();

        // Giving the panel the keyboard's height keeps the content view the same size when one
        // replaces the other.
        emotionLayout.getLayoutParams().height = softInputHeight;
        emotionLayout.setVisibility(View.VISIBLE);

        // Focus is requested in a posted task so the field keeps its cursor after the keyboard is
        // hidden and the panel is laid out.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
            }
        });
    }

    /**
     * 设置表情是否可见
     */
    public void setEmotionVisible(boolean openKeyboard) {
        // Does nothing if the panel is not visible. When openKeyboard is true, the keyboard takes
        // the panel's place; otherwise the flag is cleared.
        if(emotionLayout.isShown()){
            emotionLayout.setVisibility(View.GONE);
            if(openKeyboard) showKeyboard();
            else emotionShown = false;
        }
    }

    /**
     * 固定内容View高度，否则在跳转表情页面和软键盘时会抖动
     * 原理：内容View的高度完成等于总高度-键盘或者表情页的高度
     */
    private void freezeContentHeight() {
        // The cast requires contentView to be a direct child of a LinearLayout.
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        // For example, a 1200-pixel content view is fixed at 1200 with weight 0, so it keeps that
        // size while the panel below it changes.
        contentParams.height = contentView.getHeight();
        contentParams.weight = 0.0f;
    }

    /**
     * 重置内容的weight为1
     */
    private void restoreContentWeight() {
        // The 200 ms delay leaves the keyboard or panel change time to settle before the weight
        // lets the content fill the space again.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                contentParams.weight = 1.0f;
            }
        },200);
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard(){
        emotionShown = true;
        editText.requestFocus();
        // showSoftInput is posted so it runs after the focus request above has been processed.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    public void hideKeyboard(){
        emotionShown = false;
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 判断键盘是否展开
     */
    private boolean isKeyboardShown() {
        return getSoftInputHeight() != 0;
    }

    /**
     * 获取软件盘的高度
     */
    private int getSoftInputHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The keyboard height is the root view height minus the bottom of the visible frame. For
        // example, 1920 - 1100 = 820, and subtracting a 120-pixel navigation bar on API 20 or
        // later leaves 700.
        int softInputHeight = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) softInputHeight = softInputHeight - getNavigationBarHeight();
        if (softInputHeight < 0) {
            Log.w("selledex", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        //存一份到本地
        if (softInputHeight > 0) preferences.edit().putInt("soft_input_height", softInputHeight).apply();
        return softInputHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        //获取可用高度
        DisplayMetrics dm1 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int usableHeight = dm1.heightPixels;

        //获取真实高度
        DisplayMetrics dm2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm2);
        int realHeight = dm2.heightPixels;

        // The navigation bar height is the real display height minus the usable height, or 0 when
        // they match.
        if (realHeight > usableHeight) {
            return (realHeight - usableHeight);
        } else {
            return 0;
        }
    }

    /**
     * 获取表情布局的高度
     */
    public int getEmotionHeight(){
        int emotionHeight = preferences.getInt("soft_input_height", 0);
        // The fixed fallback applies only when nothing is stored and the current measurement is
        // not positive.
        if(emotionHeight == 0) emotionHeight = getSoftInputHeight();
        // The fallback applies whenever both the saved value and the current measurement are 0 or
        // less.
        if(emotionHeight <= 0) emotionHeight = 787;//兜底表情高度
        return emotionHeight;
    }

    /**
     * Lets a caller supply the keyboard height; returning 0 makes showEmotion fall back to
     * getEmotionHeight.
     */
    public interface HeightProvider {
        int getHeight();
    }

    public interface OnEmotionOpenListener{
        void onEmotionOpen();
    }

    public interface OnEditTouchListener{
        void onEditTouch();
    }

}
