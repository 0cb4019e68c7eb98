/*
 * Builds the dialog content in code: a FrameLayout with the remote image and a close icon pinned
 * top-right. The constructor only stores image and url; the views are made in onCreate, on the
 * first show. Picasso fills the image after the layout is in place. Tapping the image dismisses
 * the dialog, then opens url through DeepLinkUtils.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selledex.doctor.R;
import com.squareup.picasso.Picasso;

/**
 * Home popup: an image that opens its link when tapped, with a close button in the corner. A tap
 * outside also closes it.
 */
public class PopupDialog extends Dialog {

    private final String image;
    private final String url;

    public PopupDialog(Context context, String image, String url) {
        super(context, R.style.MyDialog);
        this.image = image;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);

        ImageView imageView = new ImageView(context);
        // With a fixed 280dp width and wrap_content height, adjustViewBounds makes the height
        // follow the loaded image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        int margin = DensityUtil.dpToPx(15);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(280),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 15dp margin insets the image from the frame. The 30dp close icon at the top-right
        // corner therefore covers half its size over the image corner and half outside it.
        imageParams.setMargins(margin, margin, margin, margin);
        root.addView(imageView, imageParams);
        Picasso.get().load(image).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is gone before the link opens. getContext still
                // returns the dialog's context after dismiss.
                dismiss();
                DeepLinkUtils.openDeepLink(getContext(), url);
            }
        });

        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.ic_dialog_close);
        int closeSize = DensityUtil.dpToPx(30);
        root.addView(closeView, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        // Set after the content so a tap outside the image area closes the dialog, as the close
        // icon does.
        setCanceledOnTouchOutside(true);
    }
}
