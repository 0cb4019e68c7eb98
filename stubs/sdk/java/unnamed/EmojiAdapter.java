// Stand-in for the emotion-keyboard library's EmojiAdapter: the adapter of the emoji grid shown by
// com.example.library.fragment.EmotiomComplateFragment, in the form the app's EmojiClickHelper
// reads it: getEmojiKey(position) gives the key a cell inserts ("[微笑]"), and the last cell
// (position getCount() - 1) is the delete key. Cells are built in code and show each emoji as a
// Unicode character; the keys are the text the app sends and parses.
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    /** Key and the character shown for it, in grid order (the same set for every type). */
    private static final String[][] EMOJI = {
            {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[呲牙]", "\uD83D\uDE01"},
            {"[偷笑]", "\uD83E\uDD2D"}, {"[害羞]", "\uD83D\uDE0A"}, {"[调皮]", "\uD83D\uDE1C"},
            {"[眨眼]", "\uD83D\uDE09"}, {"[色]", "\uD83D\uDE0D"}, {"[亲亲]", "\uD83D\uDE18"},
            {"[得意]", "\uD83D\uDE0E"}, {"[思考]", "\uD83E\uDD14"}, {"[疑问]", "\uD83D\uDE15"},
            {"[惊讶]", "\uD83D\uDE2E"}, {"[流汗]", "\uD83D\uDE13"}, {"[尴尬]", "\uD83D\uDE05"},
            {"[难过]", "\uD83D\uDE1E"}, {"[流泪]", "\uD83D\uDE22"}, {"[大哭]", "\uD83D\uDE2D"},
            {"[生气]", "\uD83D\uDE20"}, {"[发怒]", "\uD83D\uDE21"}, {"[睡觉]", "\uD83D\uDE34"},
            {"[晕]", "\uD83D\uDE35"}, {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"},
            {"[握手]", "\uD83E\uDD1D"}, {"[鼓掌]", "\uD83D\uDC4F"}, {"[爱心]", "\u2764"},
    };
    private static final String DELETE = "\u232B";

    private final Context context;
    private final int emotionType;

    public EmojiAdapter(Context context, int emotionType) {
        this.context = context;
        this.emotionType = emotionType;
    }

    /** The keys of an emotion type, in grid order. */
    public static List<String> keys(int emotionType) {
        List<String> keys = new ArrayList<>();
        for (String[] e : EMOJI) keys.add(e[0]);
        return Collections.unmodifiableList(keys);
    }

    public int getEmotionType() {
        return emotionType;
    }

    @Override
    public int getCount() {
        return EMOJI.length + 1;
    }

    /** The key of a cell, or null for the delete cell. */
    public String getEmojiKey(int position) {
        return position >= 0 && position < EMOJI.length ? EMOJI[position][0] : null;
    }

    @Override
    public Object getItem(int position) {
        return getEmojiKey(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (convertView == null) {
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
        boolean delete = position == getCount() - 1;
        cell.setText(delete ? DELETE : EMOJI[position][1]);
        cell.setContentDescription(delete ? "delete" : EMOJI[position][0]);
        return cell;
    }
}
