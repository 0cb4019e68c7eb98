/*
 * Turns taps in an emoji grid into edits of one EditText, shared through a process-wide instance.
 * setEditText must be called before any tap, because the listener reads editText directly.
 * createItemClickListener returns a grid listener that treats the last cell as backspace and every
 * other cell as inserting that cell's emoji key at the cursor. After an insert, EmotionTextBuilder
 * re-parses the whole text so the key renders as an image.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * @ClassName: EmojiClickHelper
 * @Description: 表情点击算法封装
 */
public class EmojiClickHelper {

    private static EmojiClickHelper instance;
    private static Context appContext;
    private EditText editText;

    public static EmojiClickHelper getInstance(Context context) {
        // The context is replaced on every call, so the most recent caller's context is the one
        // used when building emoji spans.
        appContext = context;
        if (instance == null) {
            synchronized (EmojiClickHelper.class) {
                if (instance == null) instance = new EmojiClickHelper();
            }
        }
        return instance;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * emotionType is captured by the listener and passed to the span builder to choose which emoji
     * set resolves the keys.
     */
    public AdapterView.OnItemClickListener createItemClickListener(final int emotionType) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmojiAdapter) {
                    EmojiAdapter emojiAdapter = (EmojiAdapter)adapter;
                    // 点击回退按钮
                    if (position == emojiAdapter.getCount() - 1) {
                        // A KEYCODE_DEL down event makes the EditText delete as a hardware
                        // backspace would, removing the character before the cursor or the current
                        // selection.
                        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL);
                        editText.dispatchKeyEvent(event);
                    } else {
                        String emojiKey = emojiAdapter.getEmojiKey(position);
                        // Cells with no key do nothing.
                        if (TextUtils.isEmpty(emojiKey)) return;
                        // For example, text "ab" with the cursor at 1 and the key "[smile]"
                        // becomes "a[smile]b", and the cursor moves to 1 + 7 = 8.
                        int index = editText.getSelectionStart();
                        StringBuilder sb = new StringBuilder(editText.getText().toString());
                        sb.insert(index, emojiKey);
                        SpannableString emotionText = EmotionTextBuilder.buildEmotionText(emotionType, appContext, editText, sb.toString());
                        // setText replaces the whole content and resets the cursor, which is why
                        // the selection is set again on the next line.
                        editText.setText(emotionText);
                        editText.setSelection(index + emojiKey.length());
                    }
                }
            }
        };
    }
}
