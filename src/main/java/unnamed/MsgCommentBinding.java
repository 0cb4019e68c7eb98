/*
 * Binds a layout with two radio buttons, an included title bar and a MsgCommentViewModel. The view
 * model's filterType string decides which radio button is checked. Each button's click is
 * forwarded to a view model handler through a reusable listener object. Changes set bits in
 * dirtyFlags, and executeBindings applies only the parts those bits select, then runs the title
 * bar's own bindings.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selledex.doctor.R;

public class MsgCommentBinding extends FilterBarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		// Six slots: 0 is the root, 1 and 2 the radio buttons, 3 the included title bar, and 4 and
		// 5 the radio group and content layout, which are found by id.
		includes = new ViewDataBinding.IncludedLayouts(6);
		includes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{3}, new int[]{R.layout.titlebar_normal});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.msg_comment_radioGroup, 4);
		viewsWithIds.put(R.id.msg_comment_ll_content, 5);
	}

	@Nullable
	private final TitlebarNormalBinding titlebar;
	@NonNull
	private final LinearLayout llRoot;
	/**
	 * Bit 1 marks a filterType change, bit 2 a new or changed view model, and bit 4 a full
	 * invalidate.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Created on first need and rebound to each new view model after that.
	 */
	private CommentPrevClickListener prevListener;
	private CommentNextClickListener nextListener;

	public MsgCommentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
		this(component, view, mapBindings(component, view, 6, includes, viewsWithIds));
	}

	private MsgCommentBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Two observable slots: 0 for filterType and 1 for the view model. The content layout and
		// radio group go to the base class but get no bound values here.
		super(component, view, 2, (LinearLayout) bindings[5], (RadioGroup) bindings[4], (RadioButton) bindings[1], (RadioButton) bindings[2]);
		this.titlebar = (TitlebarNormalBinding) bindings[3];
		setContainedBinding(this.titlebar);
		this.llRoot = (LinearLayout) bindings[0];
		this.llRoot.setTag(null);
		this.firstRadioButton.setTag(null);
		this.secondRadioButton.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 alone satisfies both the 6 and 7 masks, so the next pass updates everything.
			dirtyFlags = 4L;
		}
		titlebar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		if (titlebar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 11 is handled; any other id returns false.
		if (11 == variableId) {
			setCommentVm((MsgCommentViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setCommentVm(@Nullable MsgCommentViewModel commentVm) {
		// Slot 1 observes the new view model in place of the previous one.
		updateRegistration(1, commentVm);
		this.viewModel = commentVm;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot 0 is the filterType value registered in executeBindings; slot 1 is the view
				// model. Unknown slots return false.
				return onChangeTitle((ObservableValue<String>) object, fieldId);
			case 1:
				return onChangeCommentVm((MsgCommentViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTitle(ObservableValue<String> Title, int fieldId) {
		// Only field id 0 counts, and it sets bit 1.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeCommentVm(MsgCommentViewModel CommentVm, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// Copying and clearing under the lock keeps bits set during this pass for the next one.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String titleGetValue = null;
		ObservableValue<String> commentVmFilterType = null;
		MsgCommentViewModel commentVm = this.viewModel;
		boolean newsCheckBoolean = false;
		boolean noticeCheckBoolean = false;
		CommentPrevClickListener commentVmMsgCommentPresenter1OnClickAndroidViewViewOnClickListener = null;
		CommentNextClickListener commentVmMsgCommentPresenter2OnClickAndroidViewViewOnClickListener = null;

		// Mask 6 means a view model change or full invalidate; a filterType change alone (bit 1)
		// leaves the listeners as they are.
		if ((dirtyFlags & 6) != 0) {

			if (commentVm != null) {
				if (prevListener == null) {
					prevListener = new CommentPrevClickListener();
				}
				commentVmMsgCommentPresenter1OnClickAndroidViewViewOnClickListener = prevListener.bind(commentVm);
				if (nextListener == null) {
					nextListener = new CommentNextClickListener();
				}
				commentVmMsgCommentPresenter2OnClickAndroidViewViewOnClickListener = nextListener.bind(commentVm);
			}
		}
		if ((dirtyFlags & 7) != 0) {

			if (commentVm != null) {
				// read commentVm.filterType
				commentVmFilterType = commentVm.filterType;
			}
			// Keeps slot 0 on the current view model's filterType, or on null when there is no
			// view model.
			updateRegistration(0, commentVmFilterType);

			if (commentVmFilterType != null) {
				// read commentVm.filterType.getValue()
				titleGetValue = commentVmFilterType.getValue();
			}

			// The constant-first equals tolerates null: with no value both flags are false and
			// neither button is checked. Any string other than "0" or "1" also unchecks both.
			newsCheckBoolean = ("1").equals(titleGetValue);
			noticeCheckBoolean = ("0").equals(titleGetValue);
		}
		if ((dirtyFlags & 6) != 0) {

			titlebar.setViewModel(commentVm);
			// Null listeners when there is no view model, which removes the click listeners.
			this.firstRadioButton.setOnClickListener(commentVmMsgCommentPresenter1OnClickAndroidViewViewOnClickListener);
			this.secondRadioButton.setOnClickListener(commentVmMsgCommentPresenter2OnClickAndroidViewViewOnClickListener);
		}
		if ((dirtyFlags & 7) != 0) {
			// filter "0" checks the first button, "1" the second

			CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, noticeCheckBoolean);
			CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, newsCheckBoolean);
		}
		// Title bar bindings run last, after its view model was set above.
		executeBindingsOn(titlebar);
	}

	// Listener Stub Implementations
	public static class CommentPrevClickListener implements View.OnClickListener {

		private MsgCommentViewModel comment;

		/**
		 * Returns null for a null view model, so the button then gets no listener.
		 */
		public CommentPrevClickListener bind(MsgCommentViewModel comment) {
			this.comment = comment;
			return comment == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// A click on the first radio button calls onAllTabClicked; this works only after bind
			// with a non-null view model.
			comment.onAllTabClicked(view);
		}
	}

	public static class CommentNextClickListener implements View.OnClickListener {
		private MsgCommentViewModel comment;

		public CommentNextClickListener bind(MsgCommentViewModel comment) {
			this.comment = comment;
			return comment == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// A click on the second radio button calls onUnreadTabClicked, with the same bind
			// requirement.
			comment.onUnreadTabClicked(view);
		}
	}
}
