/*
 * Lays out one to six topic images in fixed groups: a single wide tile, a row of two, a large
 * square beside two stacked squares, and a row of three. All cell sizes come from the screen width
 * and a pixel gap. The gap must be set before the screen width, because the sizes are computed
 * when the width is set. After that, setTopicImages hides every group, then shows one or two of
 * them according to the list size.
 */
package com.selledex.doctor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.module.topic.bean.TopicImage;

import java.util.List;

/**
 * 图片集合
 */

public class ImagesStyleView extends LinearLayout {
    private ImagesItem mImageItem1;
    private ImagesItem mImageItem2Left, mImageItem2Right;

    private ImagesItem mImageItem3Left, mImageItem3RightTop, mImageItem3RightBottom;

    private ImagesItem mImageItem4Left, mImageItem4Middle, mImageItem4Right;

    //2张
    private View mImageSpace2;
    //3张，顶部横向，高度等于间距
    private View mImageSpace3Horizontal;
    //3张，竖直
    private View mImageSpace3Vertical;

    //4张，间距
    private View mImageSpace4Left, mImageSpace4Right, mImageSpace4Horizontal;

    private LinearLayout mLinearLayout2, mLinearLayout3, mLinearLayout4;

    /**
     * Gap between tiles in pixels. It is read only by initSomeLength, so setting it after
     * setScreenWidth has no effect until the width is set again.
     */
    private int mSpaceY;
    private int mScreenWidth;

    //排版所需长度
    private int mSquare2x;
    /**
     * Example with width 1080 and gap 15: x = (1080 - 30) / 3 = 350, 2x = 1065 / 2 = 532 (integer
     * division drops the half), and 2x+y = 350 * 2 + 15 = 715.
     */
    private int mSquareX;
    private int mSquare2x_y;

    public ImagesStyleView(Context context) {
        this(context, null);
    }

    public ImagesStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_style_view, this, false);
        addView(view);

        mImageItem1 = view.findViewById(R.id.image_item_style_iv1);


        mImageItem2Left = view.findViewById(R.id.image_style_item_iv2_left);
        mImageItem2Right = view.findViewById(R.id.image_style_item_iv2_right);
        // The spacers are looked up through this rather than through view. That works only because
        // view was added as a child just above.
        mImageSpace2 = findViewById(R.id.image_style_item_2_space);
        mLinearLayout2 = view.findViewById(R.id.image_based_style_style_item2);

        mImageItem3Left = view.findViewById(R.id.image_style_item_iv3_left);
        mImageItem3RightTop = view.findViewById(R.id.image_style_item_iv3_right_top);
        mImageItem3RightBottom = view.findViewById(R.id.image_style_item_iv3_right_bottom);
        mImageSpace3Horizontal = findViewById(R.id.image_style_item_3_space_horizontal);
        mImageSpace3Vertical = findViewById(R.id.image_style_item_3_space_vertical);
        mLinearLayout3 = view.findViewById(R.id.image_based_style_style_item3);


        mImageItem4Left = view.findViewById(R.id.image_style_item_iv4_left);
        mImageItem4Middle = view.findViewById(R.id.image_style_item_iv4_middle);
        mImageItem4Right = view.findViewById(R.id.image_style_item_iv4_right);
        mLinearLayout4 = view.findViewById(R.id.image_based_style_style_item4);
        mImageSpace4Left = findViewById(R.id.image_style_item_4_space_left);
        mImageSpace4Right = findViewById(R.id.image_style_item_4_space_right);
        mImageSpace4Horizontal = findViewById(R.id.image_style_item_4_space_horizontal);

    }


    public ImagesStyleView setSpaceY(int spaceY) {
        mSpaceY = spaceY;
        return this;
    }

    public ImagesStyleView setScreenWidth(int width) {
        // A width of zero is rejected. A negative width is not checked and would give negative
        // cell sizes.
        if (width == 0) {
            throw new RuntimeException("need to set screenWith !!");
        }
        mScreenWidth = width;
        initSomeLength();
        return this;
    }

    /**
     * 初始化排版所需长度
     * ( mScreenWidth - spaceY*2 ) / 3  = x
     * (mScreenWidth -spaceY)/2  = 2x
     * x*2 + spaceY = 2x+y
     */
    private void initSomeLength() {
        mSquareX = (mScreenWidth - mSpaceY * 2) / 3;
        mSquare2x = (mScreenWidth - mSpaceY) / 2;
        mSquare2x_y = mSquareX * 2 + mSpaceY;
    }


    private void show2Image(List<TopicImage> images) {
        TopicImage left = images.get(0);
        TopicImage right = images.get(1);
        mLinearLayout2.setVisibility(VISIBLE);

        // LayoutParams here is LinearLayout.LayoutParams. The row is 532 + 15 + 532 = 1079 for a
        // width of 1080, so truncation in 2x leaves one pixel.
        mImageItem2Left.setLayoutParams(new LayoutParams(mSquare2x, mSquare2x));
        mImageItem2Left.setImageDesc(left.desc).setImageUrl(left.image_half);

        mImageItem2Right.setLayoutParams(new LayoutParams(mSquare2x, mSquare2x));
        mImageItem2Right.setImageDesc(right.desc).setImageUrl(right.image_half);

        // The value -1 is MATCH_PARENT, so the spacer is gap-wide and as tall as the row.
        mImageSpace2.setLayoutParams(new LayoutParams(mSpaceY, -1));
    }

    private void show3TopImage(List<TopicImage> images) {
        TopicImage left = images.get(0);
        TopicImage rightTop = images.get(1);
        TopicImage rightBottom = images.get(2);
        mLinearLayout3.setVisibility(VISIBLE);

        // The big square is 2x+y on each side, which equals the two stacked x squares plus the gap
        // between them (350 + 15 + 350 = 715). Together with the vertical spacer and one x column,
        // the row fills 715 + 15 + 350 = 1080.
        mImageItem3Left.setLayoutParams(new LayoutParams(mSquare2x_y, mSquare2x_y));
        mImageItem3Left.setImageDesc(left.desc).setImageUrl(left.image_half);

        mImageItem3RightTop.setLayoutParams(new LayoutParams(mSquareX, mSquareX));
        mImageItem3RightTop.setImageDesc(rightTop.desc).setImageUrl(rightTop.image_half);

        mImageItem3RightBottom.setLayoutParams(new LayoutParams(mSquareX, mSquareX));
        mImageItem3RightBottom.setImageDesc(rightBottom.desc).setImageUrl(rightBottom.image_half);

        mImageSpace3Vertical.setLayoutParams(new LayoutParams(mSpaceY, -1));
        mImageSpace3Horizontal.setLayoutParams(new LayoutParams(-1, mSpaceY));
    }

    private void show3BottomImage(List<TopicImage> images) {
        // Three x squares and two gap spacers fill 3 * 350 + 2 * 15 = 1080.
        mLinearLayout4.setVisibility(VISIBLE);
        // Reads the list front to back. With four images the sublist holds images 1..3, so left
        // shows images[1] and right shows images[3].
        TopicImage left = images.get(0);
        TopicImage middle = images.get(1);
        TopicImage right = images.get(2);


        mImageItem4Left.setLayoutParams(new LayoutParams(mSquareX, mSquareX));
        mImageItem4Left.setImageDesc(left.desc).setImageUrl(left.image_half);

        mImageItem4Middle.setLayoutParams(new LayoutParams(mSquareX, mSquareX));
        mImageItem4Middle.setImageDesc(middle.desc).setImageUrl(middle.image_half);


        mImageItem4Right.setLayoutParams(new LayoutParams(mSquareX, mSquareX));
        mImageItem4Right.setImageDesc(right.desc).setImageUrl(right.image_half);

        mImageSpace4Left.setLayoutParams(new LayoutParams(mSpaceY, -1));
        mImageSpace4Right.setLayoutParams(new LayoutParams(mSpaceY, -1));
        // A full-width band, gap tall, sized the same way as the horizontal spacer in the
        // three-image top group.
        mImageSpace4Horizontal.setLayoutParams(new LayoutParams(-1, mSpaceY));
    }

    /**
     * 显示1个
     * 若为true ,设置方形的大图，否则设置顶部取 2/3img
     *
     * @param images
     */
    private void show1Image(List<TopicImage> images, boolean isSegmentation) {
        // With true the tile is a full screen-width square. With false it is screen width by 2x+y,
        // the same height as the three-image top group.
        TopicImage image = images.get(0);
        mImageItem1.setVisibility(VISIBLE);
        if (isSegmentation) {
            mImageItem1.setLayoutParams(new LayoutParams(mScreenWidth, mScreenWidth));
        } else {
            mImageItem1.setLayoutParams(new LayoutParams(mScreenWidth, mSquare2x_y));
        }
        mImageItem1.setImageDesc(image.desc).setImageUrl(image.image_half);
    }

    public void setTopicImages(List<TopicImage> images) {
        // This is the only guard on call order. The gap itself is never checked, so leaving it
        // unset just lays the tiles out with no gaps.
        if (mScreenWidth == 0) {
            throw new RuntimeException("please  set screenWith !!");
        }
        //初始化布局不显示
        mImageItem1.setVisibility(GONE);
        mLinearLayout2.setVisibility(GONE);
        mLinearLayout3.setVisibility(GONE);
        mLinearLayout4.setVisibility(GONE);
        // Sizes 4 to 6 stack the row of three under the one-, two- or three-image top group. Any
        // size outside 1 to 6, including an empty list, matches no case, so every group stays
        // hidden.
        switch (images.size()) {
            case 1:
                show1Image(images, true);
                break;
            case 2:
                show2Image(images);
                break;
            case 3:
                show3TopImage(images);
                break;
            case 4:
                show1Image(images, false);
                // subList is a view over the original list, so the row of three reads images 1 to
                // 3 without copying them.
                show3BottomImage(images.subList(1, images.size()));
                break;
            case 5:
                show2Image(images);
                show3BottomImage(images.subList(2, images.size()));
                break;
            case 6:
                show3TopImage(images);
                show3BottomImage(images.subList(3, images.size()));
                break;
        }
    }
}
