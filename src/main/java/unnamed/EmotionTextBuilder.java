/*
 * Scans a string for bracketed emoji keys and returns a SpannableString in which each key that
 * resolves to a drawable is covered by an EmotionImageSpan of that picture. emotionMapType chooses
 * which emoji set the keys are looked up in. The image size follows the target TextView's text
 * size, so text rebuilt for a view with a different size gets images of a different size. Keys
 * that do not resolve stay as plain text.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: EmotionTextBuilder
 * @Description: 表情解析工具类
 */
public class EmotionTextBuilder {

    public static SpannableString buildEmotionText(int emotionMapType, Context context, TextView textView, String source) {
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();
        // Matches a bracketed run of one or more CJK ideographs or word characters, such as
        // "[smile]" or "[a_1]". "[]" and "[a b]" do not match.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            //获取匹配到的具体字符
            String key = matcherEmotion.group();
            //匹配字符串的开始位置
            int start = matcherEmotion.start();
            //利用表情名字获取到对应的图片
            Integer imgRes = EmojiResolver.resolve(emotionMapType, key);
            // A null or -1 result means the key has no image, and its text is left as it is.
            if (imgRes != null && imgRes != -1) {
                //压缩表情图片
                int size = (int) textView.getTextSize() * 12 / 10;
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                EmotionImageSpan span = new EmotionImageSpan(context, scaleBitmap, ImageSpan.ALIGN_BASELINE);
                // The span covers exactly the key's characters, and the exclusive flags stop text
                // typed at either edge from joining the span.
                spannableString.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
