/*
 * A PullToRefreshListView that each constructor sets up for pulling at both ends with empty labels
 * and a transparent indicator, so a pull shows only an elastic bounce with no text or icon.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SpringbackListView extends PullToRefreshListView {

	public SpringbackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SpringbackListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        initialize(context);
    }

    public SpringbackListView(Context context, Mode mode) {
        super(context, mode);
        initialize(context);
    }

    public SpringbackListView(Context context) {
        super(context);
        initialize(context);
    }
    
    private void initialize(Context context) {
        
        // BOTH allows pulling past both the start and the end of the list.
        this.setMode(Mode.BOTH);
        
        getLoadingLayoutProxy().setRefreshingLabel("");
        getLoadingLayoutProxy().setPullLabel("");
        getLoadingLayoutProxy().setLastUpdatedLabel("");
        getLoadingLayoutProxy().setReleaseLabel("");
        // A transparent colour resource serves as the drawable, so no loading icon is visible.
        getLoadingLayoutProxy().setLoadingDrawable(context.getResources().getDrawable(android.R.color.transparent));
    }

}
