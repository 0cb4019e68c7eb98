/*
 * A non-cancelable dialog with an optional title, optional subtitle and a tappable list of
 * strings. The setters only store values that onCreate reads when the dialog is first created, so
 * they must be called before show, and later calls do not update the views. Each row tap dismisses
 * the dialog and then passes the row index to the listener; when none was set, default_listener is
 * used, which only dismisses.
 */
package com.selledex.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selledex.uikit.R;

public class WMDialog extends Dialog{

	public static final String TITLE = "title";
	public static final String SUBTITLE = "subtitle";
	public static final String ITEMS = "items";
	
	private String title;
	private String subtitle;
	String[] itemStrings;
	
	Context mContext;
	private TextView mTitleView;
	private TextView mSubTitleView;
	private ListView mListView;
	OnItemClickListener itemClickListener;
	
	public WMDialog(Context context){
		// All three constructors apply the R.style.MyDialog theme.
		super(context, R.style.MyDialog);
		this.mContext = context;
	}
	public WMDialog(Context context, String title, String subtitle){
		super(context, R.style.MyDialog);
		this.mContext = context;
		this.title = title;
		this.subtitle = subtitle;
	}
	/**
	 * Both arguments are string resource ids, resolved at construction.
	 */
	public WMDialog(Context context, int title, int subtitle){
		super(context, R.style.MyDialog);
		this.mContext = context;
		this.title = context.getString(title);
		this.subtitle = context.getString(subtitle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_dialog);
		mTitleView = (TextView) findViewById(R.id.dialog_title);
		mSubTitleView = (TextView) findViewById(R.id.dialog_message);
		mListView = (ListView) findViewById(R.id.dialog_list);
		// Back presses and outside taps do not close the dialog; only a row tap or a caller's
		// dismiss does.
		setCancelable(false);
		// TextUtils.isEmpty treats null and "" alike, so an unset title hides its view; the
		// subtitle follows the same rule.
		if (TextUtils.isEmpty(title)) {
			mTitleView.setVisibility(View.GONE);
		}else {
			mTitleView.setVisibility(View.VISIBLE);
			mTitleView.setText(title);
		}
		if (TextUtils.isEmpty(subtitle)) {
			mSubTitleView.setVisibility(View.GONE);
		}else {
			mSubTitleView.setVisibility(View.VISIBLE);
			mSubTitleView.setText(subtitle);
		}
		// With no items the list gets no adapter and stays empty, and no default listener is
		// installed.
		if (itemStrings==null || itemStrings.length==0) {
			return;
		}
		// Ensures the row handler always has a listener to call.
		if (itemClickListener==null) {
			itemClickListener = default_listener;
		}
		mListView.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(final int position, View view, ViewGroup parent) {
				// The last row uses its own layout: with three items only position 2 gets
				// widget_dialog_item_end.
				if (position==itemStrings.length-1) {
					// The recycled view passed in is never reused; each row is inflated anew.
					view = View.inflate(mContext, R.layout.widget_dialog_item_end, null);
				}else {
					view = View.inflate(mContext, R.layout.widget_dialog_item, null);
				}
				TextView mItemTextView = (TextView) view.findViewById(R.id.dialog_item_text);
				mItemTextView.setText(getItem(position));
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the listener runs, so the listener sees
						// it already closing.
						WMDialog.this.dismiss();
						itemClickListener.onItemClick(position);
					}
				});
				return view;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public String getItem(int position) {
				return itemStrings[position];
			}
			
			@Override
			public int getCount() {
				return itemStrings.length;
			}
		});
	}
	
	/**
	 * For String arguments this overload wins over Dialog's setTitle(CharSequence), and it only
	 * stores the text for onCreate.
	 */
	public WMDialog setTitle(String title){
		this.title = title;
		return this;
	}
	/**
	 * Dialog already has setTitle(int) returning void, so the resource-id variant carries a
	 * different name.
	 */
	public WMDialog setDialogTitle(int title){
		this.title = mContext.getString(title);
		return this;
	}
	public WMDialog setSubtitle(String subtitle){
		this.subtitle = subtitle;
		return this;
	}
	public WMDialog setSubtitle(int subtitle){
		this.subtitle = mContext.getString(subtitle);
		return this;
	}
	public WMDialog setItemStrings(String[] itemStrings){
		this.itemStrings = itemStrings;
		return this;
	}
	/**
	 * Every id is resolved at once through mContext; a null array throws when its length is read.
	 */
	public WMDialog setItemStrings(int[] itemStringIds){
		this.itemStrings = new String[itemStringIds.length];
		for (int i = 0; i < itemStrings.length; i++) {
			itemStrings[i] = mContext.getString(itemStringIds[i]);
		}
		return this;
	}
	public String[] getItemStrings(){
		return this.itemStrings;
	}
	public String getTitle() {
		return title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	/**
	 * Installed by onCreate only when no listener was set; it dismisses and ignores the index.
	 */
	public OnItemClickListener default_listener = new OnItemClickListener() {
		
		@Override
		public void onItemClick(int index) {
			dismiss();
		}
	};
	
	public WMDialog setOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener = listener;
		return this;
	}
	
	public interface OnItemClickListener{
		public void onItemClick(int index);
	}
	
	
}
