/*
 * Base binding for the search results screen. It holds the search layout, content layout, both tab
 * containers with their radio buttons, the radio group and the tab divider as final view
 * references, plus a protected view model field for the subclass. The constructor only stores what
 * it receives. Which view lands in which field is decided by the subclass's casts from the mapped
 * view array.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.selledex.doctor.ui.views.CommonSearchLayout;
import com.selledex.doctor.ui.views.FlowRadioGroup;

public abstract class CommonSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final CommonSearchLayout searchLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioButton diaryRadio;

  @NonNull
  public final RadioButton topicRadio;

  @NonNull
  public final FlowRadioGroup tabGroup;

  @NonNull
  public final RelativeLayout diaryTab;

  @NonNull
  public final RelativeLayout topicTab;

  @NonNull
  public final View tabDivider;

  protected ObservableStateViewModel viewModel;

  protected CommonSearchResultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonSearchLayout searchLayout, LinearLayout contentLayout,
      RadioButton diaryRadio, RadioButton topicRadio, FlowRadioGroup tabGroup,
      RelativeLayout diaryTab, RelativeLayout topicTab, View tabDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    this.contentLayout = contentLayout;
    this.diaryRadio = diaryRadio;
    this.topicRadio = topicRadio;
    this.tabGroup = tabGroup;
    this.diaryTab = diaryTab;
    this.topicTab = topicTab;
    this.tabDivider = tabDivider;
  }
}
