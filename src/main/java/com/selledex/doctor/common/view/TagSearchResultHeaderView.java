/*
 * Inflates a header row holding a title label and, when the row is tapped, hands the raw text last
 * given to setTitleContent to a registered OnActionListener; setTitleContent must run before a tap
 * for the listener to get non-null text.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TagSearchResultHeaderView extends RelativeLayout {
	
	private RelativeLayout rl_root;
	private TextView tv_title;
	OnActionListener mOnActionListener;
	/**
	 * Raw text from setTitleContent, kept apart from the formatted label so the callback receives
	 * the bare string rather than the resource-formatted one.
	 */
	String mContent;

	public TagSearchResultHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
	}

	public TagSearchResultHeaderView(Context context) {
		super(context);
		initContext(context);
	}
	
	private void initContext(Context context) {
		inflate(context, R.layout.layout_tag_search_result_header, this);
		rl_root = (RelativeLayout) findViewById(R.id.rl_root);
		tv_title = (TextView) findViewById(R.id.tv_title);
		addListener();
	}
	
	private void addListener(){
		if (rl_root != null) {
			rl_root.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so one set after construction still takes
					// effect.
					if (mOnActionListener != null) {
						mOnActionListener.onClickCreateTag(mContent);
					}
				}
			});
		}
	}

	public void setTitleContent(String title) {
		mContent = title;
		// The label shows the string resource formatted with title as its argument, while mContent
		// keeps title unchanged.
		tv_title.setText(getResources().getString(R.string.topic_tag_search_create_label, title));
	}

	public void setTitleVisible(int visible) {
		rl_root.setVisibility(visible);
	}

	public void setOnActionListener(OnActionListener onActionListener) {
		this.mOnActionListener = onActionListener;
	}

	public interface OnActionListener {
		void onClickCreateTag(String content);
	}
}
