/*
 * Binds a patient detail layout to a PatientDetailViewModel: an avatar, a name, an operation name
 * and a tag whose text, color, background and visibility come from the patient value. It also
 * drives expand and collapse radio buttons from showMore and wires a chat button. Observables are
 * registered in slots 0, 2 and 3 (patient value, showMore and the view model); each change sets a
 * bit in dirtyFlags. executeBindings copies and clears the bits and updates only the views they
 * cover. The title bar and loading status includes receive the view model and run their own
 * bindings at the end of each pass.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selledex.doctor.R;
import com.selledex.doctor.bean.PatientBean;

public class PatientDetailBinding extends PatientDetailBindingBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		// Fifteen slots: 0 is the root, 1 to 7 the bound views, 8 and 9 the title bar and loading
		// status includes, and 10 to 14 the layouts found by id.
		includes = new ViewDataBinding.IncludedLayouts(15);
		includes.setIncludes(0, new String[]{"titlebar_normal", "layout_loading_status"}, new int[]{8, 9}, new int[]{R.layout.titlebar_normal, R.layout.layout_loading_status});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.patient_detail_rl, 10);
		viewsWithIds.put(R.id.patient_detail_ll, 11);
		viewsWithIds.put(R.id.patient_Detail_view, 12);
		viewsWithIds.put(R.id.patient_detail_rg, 13);
		viewsWithIds.put(R.id.patient_detail_ll_content, 14);
	}

	@NonNull
	private final RelativeLayout rootLayout;
	@Nullable
	private final LoadingStatusBinding loadingStatus;
	/**
	 * Bits: 1 patient value, 2 title, 4 showMore, 8 view model, 16 full invalidate.
	 */
	private long dirtyFlags = -1L;
	/**
	 * The three click listeners are created on first need and rebound to each new view model after
	 * that.
	 */
	private ExpandClickListener expandClickListener;
	private CollapseClickListener collapseClickListener;
	private ChatClickListener chatClickListener;

	public PatientDetailBinding(@Nullable DataBindingComponent component, @NonNull View view) {
		this(component, view, mapBindings(component, view, 15, includes, viewsWithIds));
	}

	private PatientDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Four observable slots, matching the four cases in onFieldChange. The base class stores
		// the title bar at index 8 and makes it a contained binding, while this class keeps the
		// loading status.
		super(component, view, 4, (Button) bindings[7], (ImageView) bindings[1], (LinearLayout) bindings[11], (LinearLayout) bindings[14], (TextView) bindings[4], (RadioButton) bindings[5], (RadioButton) bindings[6], (RadioGroup) bindings[13], (RelativeLayout) bindings[10], (TitlebarNormalBinding) bindings[8], (TextView) bindings[2], (View) bindings[12], (TextView) bindings[3]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.loadingStatus = (LoadingStatusBinding) bindings[9];
		setContainedBinding(this.loadingStatus);
		this.chatButton.setTag(null);
		this.avatarImage.setTag(null);
		this.operationNameText.setTag(null);
		this.expandRadio.setTag(null);
		this.collapseRadio.setTag(null);
		this.userNameText.setTag(null);
		this.tagText.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 16 alone satisfies every mask tested in executeBindings (0x18, 0x19, 0x1c,
			// 0x1d), so a full pass follows.
			dirtyFlags = 16L;
		}
		// Both includes are invalidated too, matching hasPendingBindings, which checks them as
		// well.
		titlebar.invalidateAll();
		loadingStatus.invalidateAll();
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
		if (loadingStatus.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 11 is handled; any other id returns false.
		if (11 == variableId) {
			setPatientVm((PatientDetailViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPatientVm(@Nullable PatientDetailViewModel patientVm) {
		// Slot 3 observes the new view model; bit 8 then rebinds the listeners and rereads the
		// patient value and showMore.
		updateRegistration(3, patientVm);
		this.vm = patientVm;
		synchronized (this) {
			dirtyFlags |= 8L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot-to-bit map: slot 0 (patient value) sets 1, slot 1 (title) sets 2, slot 2 (showMore)
		// sets 4 and slot 3 (view model) sets 8. Unknown slots return false.
		switch (localFieldId) {
			case 0:
				return onChangePatient((ObservableValue<PatientBean>) object, fieldId);
			case 1:
				return onChangeTitle((TitlebarNormalBinding) object, fieldId);
			case 2:
				return onChangePatientVmShowMore((ObservableBoolean) object, fieldId);
			case 3:
				return onChangePatientVm((PatientDetailViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangePatient(ObservableValue<PatientBean> Patient, int fieldId) {
		// Each handler acts only for field id 0 and returns false otherwise.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitle(TitlebarNormalBinding Title, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePatientVmShowMore(ObservableBoolean PatientVmShowMore, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePatientVm(PatientDetailViewModel PatientVm, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// The flags are copied and cleared under the lock, so bits set by a change during this
		// pass survive for the next pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Drawable patientUsedViewDrawableBgPersonalPatientTagNoUsedViewDrawableBgPersonalPatientTagUsed = null;
		ObservableValue<PatientBean> patientVmPatient = null;
		com.selledex.doctor.bean.PatientBean patientGetValue = null;
		java.lang.String patientGetValueOperationTimeDesc = null;
		boolean textUtilsIsEmptyPatientGetValueOperationTimeDesc = false;
		boolean used = false;
		java.lang.String patientGetValueOperationName = null;
		java.lang.String patientGetValueUserName = null;
		PatientDetailViewModel patientVm = this.vm;
		boolean showMoreGetBooleanFalseTrue = false;
		java.lang.String patientGetValuePortrait = null;
		CollapseClickListener patientVmPatientDetailPresenterCollapseClickAndroidViewViewOnClickListener = null;
		ChatClickListener patientVmPatientDetailPresenterChatClickAndroidViewViewOnClickListener = null;
		ObservableBoolean patientVmShowMore = null;
		boolean showMoreGetBoolean = false;
		ExpandClickListener patientVmPatientDetailPresenterExpandClickAndroidViewViewOnClickListener = null;
		int patientGetValueUsedTagTextViewTextColorTagTextViewTextColorTagGetValueUsedTagTextViewTextColorTagTextViewTextColorTag = 0;
		int patientGetValueOperationTimeDescViewGONEViewVISIBLE = 0;

		// 0x18 is view model or full invalidate; only then are the three click listeners rebound.
		if ((dirtyFlags & 0x18) != 0) {

			if (patientVm != null) {
				// read patientVm::onExpandClicked
				if (expandClickListener == null) {
					expandClickListener = new ExpandClickListener();
				}
				patientVmPatientDetailPresenterExpandClickAndroidViewViewOnClickListener = expandClickListener.bind(patientVm);

				// read patientVm::onCollapseClicked
				if (collapseClickListener == null) {
					collapseClickListener = new CollapseClickListener();
				}
				patientVmPatientDetailPresenterCollapseClickAndroidViewViewOnClickListener = collapseClickListener.bind(patientVm);

				// read patientVm::onChatClicked
				if (chatClickListener == null) {
					chatClickListener = new ChatClickListener();
				}
				patientVmPatientDetailPresenterChatClickAndroidViewViewOnClickListener = chatClickListener.bind(patientVm);
			}
		}
		// 0x1d covers patient, showMore, view model and invalidate. The inner 0x19 test drops the
		// showMore-only case. Example: flags 4 gives 4 & 0x19 = 0, so toggling showMore does not
		// reload the avatar or tag.
		if ((dirtyFlags & 0x1d) != 0) {
			if ((dirtyFlags & 0x19) != 0) {

				if (patientVm != null) {
					// read patientVm.patient
					patientVmPatient = patientVm.patient;
				}
				// Re-registering moves slot 0 to the patient field of the current view model, or
				// to null when there is none.
				updateRegistration(0, patientVmPatient);

				if (patientVmPatient != null) {
					// read patientVm.patient.getValue()
					patientGetValue = patientVmPatient.getValue();
				}

				// With no patient, the strings stay null and used stays false. The tag then gets
				// the not-used color and background, and the empty description hides it.
				if (patientGetValue != null) {
					patientGetValueOperationTimeDesc = patientGetValue.operation_time_desc;
					patientGetValueOperationName = patientGetValue.operation_name;
					used = patientGetValue.is_used;
					patientGetValueUserName = patientGetValue.user_name;
					patientGetValuePortrait = patientGetValue.portrait;
				}

				if ((dirtyFlags & 0x19) != 0) {
					if (used) {
						dirtyFlags |= 0x40L;
						dirtyFlags |= 0x100L;
					} else {
						dirtyFlags |= 0x20L;
						dirtyFlags |= 0x80L;
					}
				}

				// read TextUtils.isEmpty(patientVm.patient.getValue().operation_time_desc)
				textUtilsIsEmptyPatientGetValueOperationTimeDesc = TextUtils.isEmpty(patientGetValueOperationTimeDesc);

				// read patientVm.patient.getValue().is_used ?
				// @color/c_6FD3C9 : @color/c_FF5A7A
				patientGetValueUsedTagTextViewTextColorTagTextViewTextColorTagGetValueUsedTagTextViewTextColorTagTextViewTextColorTag =
						used ? getColorFromResource(this.tagText, R.color.c_6FD3C9) : getColorFromResource(this.tagText, R.color.c_FF5A7A);

				// read patientVm.patient.getValue().is_used ? @drawable/bg_personal_patient_tag_used : @drawable/bg_personal_patient_tag_no_used
				patientUsedViewDrawableBgPersonalPatientTagNoUsedViewDrawableBgPersonalPatientTagUsed = used ?
						getDrawableFromResource(this.tagText, R.drawable.bg_personal_patient_tag_used) :
						getDrawableFromResource(this.tagText, R.drawable.bg_personal_patient_tag_no_used);

				if ((dirtyFlags & 0x19) != 0) {
					if (textUtilsIsEmptyPatientGetValueOperationTimeDesc) {
						dirtyFlags |= 0x400L;
					} else {
						dirtyFlags |= 0x200L;
					}
				}

				// read TextUtils.isEmpty(patientVm.patient.getValue().operation_time_desc) ? View.GONE : View.VISIBLE
				patientGetValueOperationTimeDescViewGONEViewVISIBLE = textUtilsIsEmptyPatientGetValueOperationTimeDesc ? View.GONE : View.VISIBLE;
			}
		}
		if ((dirtyFlags & 0x1c) != 0) {

			if (patientVm != null) {
				// read patientVm.showMore
				patientVmShowMore = patientVm.showMore;
			}
			// Re-registering on each pass keeps slot 2 on the showMore object of the current view
			// model.
			updateRegistration(2, patientVmShowMore);

			// A missing view model or showMore leaves the value false, which checks collapseRadio and
			// unchecks expandRadio.
			if (patientVmShowMore != null) {
				// read patientVm.showMore.get()
				showMoreGetBoolean = patientVmShowMore.get();
			}

			// read !(patientVm.showMore.get())
			showMoreGetBooleanFalseTrue = !showMoreGetBoolean;
		}
		// The includes receive the view model, and the buttons get listeners, or null listeners
		// when the view model is null.
		if ((dirtyFlags & 0x18) != 0) {

			loadingStatus.setViewModel(patientVm);
			this.chatButton.setOnClickListener(patientVmPatientDetailPresenterChatClickAndroidViewViewOnClickListener);
			this.expandRadio.setOnClickListener(patientVmPatientDetailPresenterExpandClickAndroidViewViewOnClickListener);
			this.collapseRadio.setOnClickListener(patientVmPatientDetailPresenterCollapseClickAndroidViewViewOnClickListener);
			titlebar.setViewModel(patientVm);
		}
		// Runs for patient, view model or invalidate bits.
		if ((dirtyFlags & 0x19) != 0) {

			// ViewUtils.loadImage receives the portrait string, with the default portrait drawable
			// in both drawable positions and fixed remaining arguments.
			ViewUtils.loadImage(this.avatarImage, patientGetValuePortrait, getDrawableFromResource(this.avatarImage, R.drawable.icon_default_user_portrait),
					getDrawableFromResource(this.avatarImage, R.drawable.icon_default_user_portrait), true, 0, 0, 0);
			TextViewBindingAdapter.setText(this.operationNameText, patientGetValueOperationName);
			TextViewBindingAdapter.setText(this.userNameText, patientGetValueUserName);
			// The color and background follow is_used: true gives c_6FD3C9 and the used
			// background, false gives c_FF5A7A and the no-used background.
			this.tagText.setTextColor(patientGetValueUsedTagTextViewTextColorTagTextViewTextColorTagGetValueUsedTagTextViewTextColorTagTextViewTextColorTag);
			ViewBindingAdapter.setBackground(this.tagText, patientUsedViewDrawableBgPersonalPatientTagNoUsedViewDrawableBgPersonalPatientTagUsed);
			// An empty or null operation_time_desc sets GONE; any non-empty text sets VISIBLE and
			// is shown as the tag text.
			this.tagText.setVisibility(patientGetValueOperationTimeDescViewGONEViewVISIBLE);
			TextViewBindingAdapter.setText(this.tagText, patientGetValueOperationTimeDesc);
		}
		if ((dirtyFlags & 0x1c) != 0) {

			// Expand is checked when showMore is true and collapse when it is false, so exactly
			// one of the two is checked.
			CompoundButtonBindingAdapter.setChecked(this.expandRadio, showMoreGetBoolean);
			CompoundButtonBindingAdapter.setChecked(this.collapseRadio, showMoreGetBooleanFalseTrue);
		}
		// Included bindings run after their view model was set above.
		executeBindingsOn(titlebar);
		executeBindingsOn(loadingStatus);
	}


	public static class ChatClickListener implements View.OnClickListener {

		private PatientDetailViewModel vm;

		/**
		 * Returns null for a null view model, so the button then gets no listener.
		 */
		public ChatClickListener bind(PatientDetailViewModel patientDetailPresenter) {
			this.vm = patientDetailPresenter;
			return patientDetailPresenter == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// Valid only after bind with a non-null view model; the binding attaches this listener
			// only then.
			vm.onChatClicked(view);
		}
	}

	public static class CollapseClickListener implements View.OnClickListener {

		private PatientDetailViewModel vm;

		public CollapseClickListener bind(PatientDetailViewModel patientDetailPresenter) {
			this.vm = patientDetailPresenter;
			return patientDetailPresenter == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// Forwards the collapse radio click to onCollapseClicked.
			vm.onCollapseClicked(view);
		}
	}

	public static class ExpandClickListener implements View.OnClickListener {

		private PatientDetailViewModel vm;

		public ExpandClickListener bind(PatientDetailViewModel patientDetailPresenter) {
			this.vm = patientDetailPresenter;
			return patientDetailPresenter == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// Forwards the expand radio click to onExpandClicked.
			vm.onExpandClicked(view);
		}
	}
}
