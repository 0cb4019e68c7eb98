/*
 * Maps an emoji text key to a drawable id by its position in EmojiAdapter's key list for the given
 * map type; unknown keys and missing drawables both give null.
 */
package unnamed;

import com.selledex.base.GMApplication;

import java.util.List;

/**
 * 表情文字转图片：表情键盘第 n 个表情（从 1 开始）对应 drawable "emoji_nn"，例如 "[微笑]" 是 emoji_01。
 */
public class EmojiResolver {

    /**
     * 没有对应图片时返回 null
     */
    public static Integer resolve(int emotionMapType, String key) {
        List<String> keys = EmojiAdapter.keys(emotionMapType);
        int index = keys.indexOf(key);
        if (index < 0) {
            return null;
        }
        // Index 0 becomes "emoji_01" and index 99 becomes "emoji_100", since %02d only pads to at
        // least two digits; Locale.US keeps the digits ASCII, and getIdentifier returns 0 for a
        // missing name.
        int resId = GMApplication.appContext.getResources().getIdentifier(
                String.format(java.util.Locale.US, "emoji_%02d", index + 1), "drawable",
                GMApplication.appContext.getPackageName());
        return resId == 0 ? null : resId;
    }
}
