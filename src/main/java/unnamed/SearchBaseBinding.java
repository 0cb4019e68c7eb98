/*
 * Abstract data-binding holder for the shared search screen. It keeps final references to the top
 * bar (back image, icon image, right text button), the search box (its layout, icon, hint and a
 * ClearEditText input), the layout for switching into search and the result RecyclerView, plus a
 * SearchViewModel slot. A subclass passes every view to the constructor and implements
 * setViewModel, while this base only stores them.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.ui.views.ClearEditText;

/**
 * Base of the common search layout: the search box with its hint, the result list and the default-mode bar.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout switchToSearchLayout;
    @NonNull
    public final TextView hintText;
    /**
     * The field's type is the project's ClearEditText rather than a plain EditText, so code
     * reaching the input through it gets that subtype.
     */
    @NonNull
    public final ClearEditText searchEdit;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView rightButtonText;

    // variables
    protected SearchViewModel mViewModel;

    /**
     * Views are stored in argument order. Several slots share a type, such as the three
     * ImageViews, so swapping two of them compiles and binds the wrong view.
     */
    protected SearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView resultList
            , ImageView backImage
            , ImageView iconImage
            , LinearLayout switchToSearchLayout
            , TextView hintText
            , ClearEditText searchEdit
            , ImageView searchIcon
            , RelativeLayout searchLayout
            , RelativeLayout topLayout
            , TextView rightButtonText) {
        super(bindingComponent, root, localFieldCount);
        this.resultList = resultList;
        this.backImage = backImage;
        this.iconImage = iconImage;
        this.switchToSearchLayout = switchToSearchLayout;
        this.hintText = hintText;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.topLayout = topLayout;
        this.rightButtonText = rightButtonText;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
