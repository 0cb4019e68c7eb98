/*
 * Base binding for the diary screen layout. It holds the content layout, the included title bar
 * binding and the filter view as final fields, plus a protected view model field that the subclass
 * assigns. Registering the title bar as a contained binding lets this binding drive its rebinds.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.selledex.doctor.ui.views.FilterNormalView;

public abstract class ActivityDiaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitlebarRightImageBinding titleBar;

  @NonNull
  public final FilterNormalView filterView;

  protected DiaryHomeListViewModel viewModel;

  protected ActivityDiaryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, TitlebarRightImageBinding titleBar,
      FilterNormalView filterView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
    this.filterView = filterView;
  }
}
