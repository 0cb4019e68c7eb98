package com.selledex.uikit.view.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selledex.uikit.R;
import com.selledex.uikit.view.LoadingStatusView;

import java.util.HashMap;
import java.util.Map;

public class DropDownMenu extends LinearLayout{

    private FrameLayout contentContainer;
    private LinearLayout menuTabLayout;

    //顶部菜单栏分割线颜色
    private int dividerColor = getResources().getColor(R.color.f_disabled);
    //顶部菜单栏布局选中时字体颜色
    private int textSelectedColor = getResources().getColor(R.color.main);
    //顶部菜单栏布局未选中时字体颜色
    private int textUnselectedColor = getResources().getColor(R.color.f_assist);
    //顶部菜单栏布局遮罩颜色
    private int maskColor = Color.parseColor("#99000000");
    //顶部菜单栏布局字体大小
    private int menuTextSize = 12;
    //顶部菜单栏布局选中时图标
    private int selectedIconRes;
    //顶部菜单栏布局未选中时图标
    private int unselectedIconRes;
    //当前选中的菜单标签位置
    private int currentTab = -1;

    /**
     * Keyed by a tab's view, so a label can be changed without knowing the tab's position.
     */
    private Map<View, TextView> tabTextViews = new HashMap<>();

    private LoadingStatusView loadingStatusView;

    private OnMenuStatusChangeListener menuStatusChangeListener;

    public DropDownMenu(Context context){
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        //默认值
        int mBackgroundColor = getResources().getColor(R.color.white);
        int mUnderlineColor = getResources().getColor(R.color.split);

        //获取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        mUnderlineColor = typedArray.getColor(R.styleable.DropDownMenu_ddunderlineColor, mUnderlineColor);
        dividerColor = typedArray.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        textSelectedColor = typedArray.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, textSelectedColor);
        textUnselectedColor = typedArray.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, textUnselectedColor);
        mBackgroundColor = typedArray.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, mBackgroundColor);
        maskColor = typedArray.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        menuTextSize = typedArray.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, menuTextSize);
        selectedIconRes = typedArray.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, R.drawable.gm_filter_arrow_up_green);
        unselectedIconRes = typedArray.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, R.drawable.gm_filter_arrow_down_gray);

        // All attribute reads must come before this recycle, since the TypedArray must not be used
        // after it.
        typedArray.recycle();

        //初始化菜单标签栏
        menuTabLayout = new LinearLayout(context);
        LayoutParams menuTabLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(45));
        menuTabLayout.setOrientation(HORIZONTAL);
        menuTabLayout.setGravity(Gravity.CENTER_VERTICAL);
        menuTabLayout.setBackgroundColor(mBackgroundColor);
        menuTabLayout.setLayoutParams(menuTabLayoutParams);
        // The fixed indices 0, 1 and 2 keep the tab bar on top, the underline in the middle and
        // the content last.
        addView(menuTabLayout, 0);

        //分割线
        View underLineView = new View(getContext());
        // This height is 1 raw pixel, not converted from dp.
        LayoutParams underLineViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        underLineView.setLayoutParams(underLineViewParams);
        underLineView.setBackgroundColor(mUnderlineColor);
        addView(underLineView, 1);

        //初始化内容容器
        contentContainer = new FrameLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentContainer, 2);
    }

    public void setOnMenuStatusChangeListener(OnMenuStatusChangeListener onMenuStatusChangeListener){
        this.menuStatusChangeListener = onMenuStatusChangeListener;
    }

    public void setTabText(String text){
        // Casts the child at currentTab to TextView, so the tab bar's child at that index must be
        // a TextView.
        if (currentTab != -1) {
            ((TextView) menuTabLayout.getChildAt(currentTab)).setText(text);
        }
    }

    public void setTabText(String text, View tab){
        TextView tabtextView = tabTextViews.get(tab);
        // A view that was never put in the map is ignored rather than raising an error.
        if(tabtextView == null){
            return;
        }

        tabtextView.setText(text);
    }

    public void setTabClickable(boolean clickable){
        // Stepping by 2 visits indices 0, 2, 4 and so on. With tabs and separators alternating,
        // only the tabs change.
        for (int i = 0; i < menuTabLayout.getChildCount(); i += 2) {
            menuTabLayout.getChildAt(i).setClickable(clickable);
        }
    }

    public LoadingStatusView getLoadingStatusView(){
        // Returns the field as it stands, which is null until something assigns it.
        return loadingStatusView;
    }

    /**
     * Rounds to the nearest pixel the same way as AdvancedView: 45 dp at density 2.625 gives
     * 118.125 + 0.5, which becomes 118.
     */
    public int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()) + 0.5);
    }

    public interface OnMenuStatusChangeListener {

    }
}
