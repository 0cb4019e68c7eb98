/*
 * Draws a divider drawable between RecyclerView children and reserves room for it, in one of two
 * orientations. The divider starts as the theme's listDivider and can be swapped for a drawable
 * resource. The orientation chooses both what is painted and which offset is reserved: a vertical
 * list gets a horizontal line under each child, a horizontal list a vertical line to the right of
 * each child.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int orientation;

    public LinearDividerDecoration(Context context, int mOrientation) {
        // Reads the theme's list divider; recycle releases the TypedArray once the drawable is
        // taken.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(mOrientation);
    }

    public void setDividerFromResource(Context context, int id) {
        divider = context.getResources().getDrawable(id);
    }

    /**
     * Only LinearLayout.HORIZONTAL or VERTICAL are accepted; any other value throws.
     */
    public void setOrientation(int mOrientation) {
        if (mOrientation != LinearLayout.HORIZONTAL && mOrientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = mOrientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A vertical list is separated by horizontal lines, hence drawHorizontal for VERTICAL.
        if (orientation == LinearLayout.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 画横向布局line
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the parent's width inside its padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin: bottom 100, margin 4 and intrinsic height 2
            // give a line from 104 to 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 画纵向布局line
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The line spans the parent's height inside its padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts to the right of the child's right margin and is the drawable's intrinsic
            // width wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayout.VERTICAL) {
            // Reserves exactly the space the draw methods fill: the divider height below each item
            // in a vertical list, its width to the right in a horizontal one.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }

    }

}
