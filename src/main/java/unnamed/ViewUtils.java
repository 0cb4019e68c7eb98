/*
 * Static helpers used from data binding. They load an image with an optional circle or border
 * transform, configure a RecyclerView's layout manager, decoration and adapter, and set a view's
 * background, image resource, height or width.
 */
package unnamed;

import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * 文件描述：DataBinding支持方法
 */
public class ViewUtils {

    public static void loadImage(ImageView imageView, String url, Drawable placeholder, Drawable error, boolean
            circle, int width, int radius, @ColorInt int borderColor) {
        // An empty URL is passed to the loader as null instead of as a blank string.
        RequestCreator request = HttpClientHolder.getClient(imageView.getContext()).load(TextUtils.isEmpty(url) ? null
                : url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (error != null) {
            request.error(error);
        }
        // circle takes precedence. Without it, a border transform is applied only when width or
        // radius is non-zero.
        if (circle) {
            request.transform(new CircleBitmapTransformation(radius, borderColor));
        } else if (width != 0 || radius != 0) {
            request.transform(new BorderTransformation(width, radius, borderColor));
        }
        // Every image is resized to 400 x 400 px before display, whatever the view's size.
        request.resize(400, 400).into(imageView);
    }

    public static void setupRecyclerView(RecyclerView view,
                                         ObservableList data,
                                         ItemViewFactory factory,
                                         OnItemClickListener listener,
                                         RecyclerView.LayoutManager manager,
                                         RecyclerView.ItemDecoration decoration) {


        // A vertical LinearLayoutManager is used when no manager is given.
        RecyclerView.LayoutManager layoutManager = manager == null ?
                new LinearLayoutManager(view.getContext()) : manager;

        // Removing the item animator stops change animations when the bound list updates.
        view.setItemAnimator(null);
        view.setLayoutManager(layoutManager);

        if (decoration != null) {
            // Each call adds another decoration, so running setup twice on one view stacks them.
            view.addItemDecoration(decoration);
        }

        view.setAdapter(new ItemAdapter(data, factory, listener));
    }

    public static void setBackgroundRes(View view, int res) {
        view.setBackgroundResource(res);
    }

    public static void setImageRes(ImageView view, int res) {
        view.setImageResource(res);
    }
    public static void setHeight(View view, int height) {
        // The existing layout params are changed in place, so the view must already have them, and
        // the new size applies at the next layout pass.
        view.getLayoutParams().height = height;
    }
    public static void setWidth(View view, int width) {
        view.getLayoutParams().width = width;
    }
}
