/*
 * Inflates the search_top layout into itself and wires its children. The clear button empties the
 * field, back and the right button both call onClose, the keyboard's search action passes the raw
 * text to reportStartApp, and a text watcher shows or hides the clear button. Setters forward
 * text, hints and IME options to the children, which exist once the constructor's initialize has
 * run.
 */
package com.selledex.doctor.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * Search bar made of a back button, input field, clear button and right button. Events go to
 * SearchCallback, and every call is skipped when no callback is set.
 */
public class CommonSearchLayout extends RelativeLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener{
    
    /**
     * May stay null; every callback call checks it first.
     */
    private SearchCallback mSearchCallback;
    
    private ImageView iv_back;
    
    private EditText et_content;
    
    private ImageView iv_delete;
    
    private TextView tv_btnRight;

    public CommonSearchLayout(Context context) {
        this(context, null);
    }

    public CommonSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initialize(context);
    }
    
    public void setSearchCallback(SearchCallback searchCallback) {
        this.mSearchCallback = searchCallback;
    }
    
    private void initialize(Context mContext) {
        // A view inflated with a null root loses its root layout attributes, so MATCH_PARENT
        // parameters are set explicitly before it is added.
        View mView = View.inflate(mContext, R.layout.search_top, null);
        
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        
        mView.setLayoutParams(mLayoutParams);
        
        addView(mView);
        
        // findViewById searches this view's descendants, so it must run after addView.
        iv_back = (ImageView) findViewById(R.id.top_back);
        
        et_content = (EditText) findViewById(R.id.et_content);
        
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        
        tv_btnRight = (TextView) findViewById(R.id.right_btn);
        
        // One onClick handles all three buttons and tells them apart by view id.
        iv_delete.setOnClickListener(this);
        
        tv_btnRight.setOnClickListener(this);
        
        iv_back.setOnClickListener(this);
        
        // Until the first text change, the clear button keeps whatever visibility the layout
        // declares.
        et_content.addTextChangedListener(this);

        et_content.setOnEditorActionListener(this);
    }
    
    public void setBtnRightText(int resId) {
        // Takes a string resource id.
        tv_btnRight.setText(resId);
    }
    
    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setBackVisible(int pVisible) {
        iv_back.setVisibility(pVisible);
    }
    
    public void setHint(int mHint) {
        // Takes a string resource id; the String overload sets the text directly.
        et_content.setHint(mHint);
    }
    
    public void setHint(String mHint) {
        et_content.setHint(mHint);
    }
    
    /**
     * reportStartApp fires only on IME_ACTION_SEARCH, so options set here must keep that action
     * for searches to be reported.
     */
    public void setImeOptions(int imeOptions) {
        et_content.setImeOptions(imeOptions);
    }
    
    /**
     * Trimmed. reportStartApp receives the untrimmed text instead.
     */
    public String getContent() {
        return et_content.getText().toString().trim();
    }
    
    public void setSearchText(String mContent){
        // Fires afterTextChanged, so the clear button updates, but it never calls reportStartApp.
        et_content.setText(mContent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged, which hides the clear icon.
                et_content.setText("");
                break;
            case R.id.top_back:
            case R.id.right_btn:
                // Back and the right (cancel) button both close the search.
                if(mSearchCallback != null)
                    mSearchCallback.onClose();
                break;

            default:
                // Other views with this listener are ignored.
                break;
        }
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon shows whenever there is any text, including whitespace only.
        if (!TextUtils.isEmpty(s.toString())) {
            // GONE rather than INVISIBLE, so the button takes no space while the field is empty.
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is forwarded. Returning false leaves the action unconsumed, so
        // default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mSearchCallback != null)
                mSearchCallback.reportStartApp(et_content.getText().toString());
        }
        return false;
    }
    
    /**
     * Returned as View, so callers cast to reach EditText methods.
     */
    public View getEditText() {
        return et_content;
    }

    /**
     * The host implements this to close the search and to receive the typed keyword.
     */
    public interface SearchCallback {

        public void onClose();

        /**
         * keyword is the field's untrimmed text at the moment the search action fired.
         */
        public void reportStartApp(String keyword);
    }
}
