/*
 * Base binding for the search screen. It exposes the seven views the layout provides as final
 * fields set once in the constructor: the search layout, history section, divider, loading view,
 * result list, scroll view and history title. The view model field is protected so that the
 * subclass can assign it and read it while binding. The constructor only stores references and
 * attaches no listeners.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selledex.doctor.ui.views.CommonSearchLayout;
import com.selledex.uikit.view.LoadingStatusView;

public abstract class CommonSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearHistoryTitle;

  @NonNull
  public final CommonSearchLayout searchLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  protected TagListViewModel viewModel;

  protected CommonSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView clearHistoryTitle, CommonSearchLayout searchLayout,
      View divider, LoadingStatusView loadingView, RelativeLayout historyLayout,
      RecyclerView recyclerView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearHistoryTitle = clearHistoryTitle;
    this.searchLayout = searchLayout;
    this.divider = divider;
    this.loadingView = loadingView;
    this.historyLayout = historyLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }
}
