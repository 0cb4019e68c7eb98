package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selledex.doctor.R;

import java.util.List;

/**
 * 流式布局（FlowLayout）的标签 adapter：每一项显示为一个小标签，文字为该项的 toString()
 */
public class TagAdapter<T> extends BaseListAdapter<T> {

    public TagAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createViewHolder(int position, int type, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(context.getResources().getColor(R.color.c_666666));
        textView.setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(3), DensityUtil.dp2px(8), DensityUtil.dp2px(3));
        textView.setSingleLine();
        return new TagViewHolder(textView);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position, T t, int type) {
        ((TextView) holder.getItemView()).setText(getText(t));
    }

    /**
     * 标签上显示的文字，子类可按自己的数据类型覆盖
     */
    protected CharSequence getText(T t) {
        return t == null ? "" : t.toString();
    }

    static class TagViewHolder extends ViewHolder {

        TagViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View getItemView() {
            return itemView;
        }
    }
}
