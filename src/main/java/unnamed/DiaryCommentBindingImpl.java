/*
 * Binds the comment input to a CommentReplyViewModel. On each pass it loads the saved draft into
 * the input, moves the cursor to the draft's end and sets the hint. It also attaches an
 * after-text-changed watcher that forwards edits to the view model, and wires cancel to saveDraft
 * and send to submit. A single observer slot watches the view model and a single block handles
 * every change, so any change rewrites all of these together.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;

/**
 * Dirty bits used here: 0x1 marks a view model change and 0x2 requests a full rebind. Both trigger
 * the same single block in executeBindings().
 */
public class DiaryCommentBindingImpl extends DiaryCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only the main layout is looked up by id, at slot 4. Slots 0 to 3 are the root layout, cancel
    // button, send button and input, which the constructor casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.diaryComment_ll_main, 4);
  }
  // variables
  private TextChangedListener textListener;
  private CancelClickListener cancelListener;
  private SendClickListener sendListener;

  public DiaryCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DiaryCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 observed local: the view model in slot 0.
    super(bindingComponent, root, 1
        , (EditText) bindings[3]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.commentInput.setTag(null);
    this.rootLayout.setTag(null);
    this.cancelButton.setTag(null);
    this.sendButton.setTag(null);
    setRootTag(root);
    // invalidateAll() sets the full-rebind bit, so the first pass writes hint, text, watcher and click
    // listeners even before a view model exists.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is still waiting for executeBindings().
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      setViewModel((CommentReplyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Passing null is allowed. The next executeBindings() then sets null listeners, a null hint and null text.
   */
  public void setViewModel(@Nullable CommentReplyViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((CommentReplyViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(CommentReplyViewModel viewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int countposition0 = 0;
    String viewModelLoadDraftInputjavaLangStringEmpty0 = null;
    TextChangedListener viewModelContentChangedUnnamedAfterTextChangedListener1 = null;
    String viewModelHint12 = null;
    CommentReplyViewModel viewModel = this.viewModel;
    CancelClickListener viewModelSaveDraftInvokeViewOnClickListenerViewModelSaveDraft3 = null;
    SendClickListener viewModelSubmitInvokeViewOnClickListenerViewModelSubmit6 = null;

    // 0x3 covers both bits, so a model change and a full rebind both re-read every value.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.loadDraft()
          viewModelLoadDraftInputjavaLangStringEmpty0 = viewModel.loadDraft();
          // read viewModel::onContentChanged
          viewModelContentChangedUnnamedAfterTextChangedListener1 = (((textListener == null) ? (textListener = new TextChangedListener()) : textListener).withModel(viewModel));
          // read viewModel.getHint()
          viewModelHint12 = viewModel.getHint();
          // read viewModel::saveDraft
          viewModelSaveDraftInvokeViewOnClickListenerViewModelSaveDraft3 = (((cancelListener == null) ? (cancelListener = new CancelClickListener()) : cancelListener).withModel(viewModel));
          // read viewModel::submit
          viewModelSubmitInvokeViewOnClickListenerViewModelSubmit6 = (((sendListener == null) ? (sendListener = new SendClickListener()) : sendListener).withModel(viewModel));
        }


        // A null draft leaves the cursor position at 0. A draft "abc" gives 3, placing the cursor
        // after the last character.
        if (viewModelLoadDraftInputjavaLangStringEmpty0 != null) {
          // read viewModel.loadDraft().length()
          countposition0 = viewModelLoadDraftInputjavaLangStringEmpty0.length();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.commentInput.setHint(viewModelHint12);
      // The text is written before setSelection so that the cursor position measured from the
      // draft applies to the freshly set draft.
      TextViewBindingAdapter.setText(this.commentInput, viewModelLoadDraftInputjavaLangStringEmpty0);
      this.commentInput.setSelection(countposition0);
      // Only the after-text-changed hook is set. The other hooks and the inverse listener are
      // null, so the input has no two-way binding.
      TextViewBindingAdapter.setTextWatcher(this.commentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, viewModelContentChangedUnnamedAfterTextChangedListener1, (InverseBindingListener)null);
      // With a null view model, both buttons get null listeners because withModel returns null.
      this.cancelButton.setOnClickListener(viewModelSaveDraftInvokeViewOnClickListenerViewModelSaveDraft3);
      this.sendButton.setOnClickListener(viewModelSubmitInvokeViewOnClickListenerViewModelSubmit6);
    }
  }
  // Listener Stub Implementations
  public static class CancelClickListener implements android.view.View.OnClickListener{
    private CommentReplyViewModel viewModel;
    public CancelClickListener withModel(CommentReplyViewModel viewModel) {
      this.viewModel = viewModel;
      // Returns null for a null model, leaving the button without a listener.
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      viewModel.saveDraft(arg0);
    }
  }
  public static class SendClickListener implements android.view.View.OnClickListener{
    private CommentReplyViewModel viewModel;
    public SendClickListener withModel(CommentReplyViewModel viewModel) {
      this.viewModel = viewModel;
      return (viewModel == null) ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      viewModel.submit(arg0);
    }
  }
  public static class TextChangedListener implements TextViewBindingAdapter.AfterTextChanged{
    private CommentReplyViewModel viewModel;
    public TextChangedListener withModel(CommentReplyViewModel viewModel) {
      this.viewModel = viewModel;
      return (viewModel == null) ? null : this;
    }
    @Override
    public void afterTextChanged(Editable p0) {
      // After each edit, the whole Editable is handed to the view model.
      viewModel.onContentChanged(p0);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
