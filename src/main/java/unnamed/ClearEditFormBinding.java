/*
 * Binds a form layout with two ClearEditText inputs, a submit button and an included title bar to
 * an OrderVerifyOldViewModel. Setting the view model or a change notification sets bits in
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and pushes
 * only the affected values to the views. Text edits and clicks flow back the other way through
 * three reusable listener objects that forward to the view model. The included title bar is
 * invalidated, checked for pending work and executed together with this binding.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selledex.doctor.R;
import com.selledex.doctor.ui.views.ClearEditText;

public class ClearEditFormBinding extends ClearEditFormBindingBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		// The five slots line up with the bindings array: index 0 is the root layout, 1 to 3 are
		// the two inputs and the button, and 4 is the titlebar_normal include placed under index
		// 0.
		includes = new ViewDataBinding.IncludedLayouts(5);
		includes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{4}, new int[]{R.layout.titlebar_normal});
		// No view is looked up by id, so only the tagged views and the include fill the array.
		viewsWithIds = null;
	}

	@Nullable
	private final TitlebarNormalBinding titlebar;
	@NonNull
	private final LinearLayout llRoot;
	/**
	 * Bit 1 marks a submitEnabled change, bit 2 a new or changed view model, and bit 4 a full
	 * invalidate. The initial -1 is overwritten by invalidateAll in the constructor.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Each listener object is created on first need in executeBindings and after that is rebound
	 * to each new view model instead of being recreated.
	 */
	private FormClickListener clickListener;
	private FormTextWatcherB textListenerB;
	private FormTextWatcherA textListenerA;

	public ClearEditFormBinding(@Nullable DataBindingComponent component, @NonNull View view) {
		// mapBindings fills a five-slot array that the private constructor then unpacks by index.
		this(component, view, mapBindings(component, view, 5, includes, viewsWithIds));
	}

	private ClearEditFormBinding(DataBindingComponent component, View view, Object[] bindings) {
		// The 2 gives two observable slots: 0 for submitEnabled and 1 for the view model. Index 3
		// is the button, 2 the phone input and 1 the code input.
		super(component, view, 2, (Button) bindings[3], (ClearEditText) bindings[2], (ClearEditText) bindings[1]);
		this.titlebar = (TitlebarNormalBinding) bindings[4];
		setContainedBinding(this.titlebar);
		this.llRoot = (LinearLayout) bindings[0];
		this.llRoot.setTag(null);
		this.submitButton.setTag(null);
		this.phoneInput.setTag(null);
		this.codeInput.setTag(null);
		setRootTag(view);
		// invalidateAll replaces the initial -1 flags with bit 4, so the first executeBindings
		// pushes every value.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment is enough: bit 4 alone satisfies both the 6 and 7 masks in
			// executeBindings, so earlier bits add nothing.
			dirtyFlags = 4L;
		}
		titlebar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// A pass is pending if any own bit is set or if the included title bar still has work.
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
		// Only variable id 11 is accepted; any other id returns false, telling the caller this
		// layout has no such variable.
		if (11 == variableId) {
			setFormVm((OrderVerifyOldViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setFormVm(@Nullable OrderVerifyOldViewModel formVm) {
		// Slot 1 now observes the new view model in place of the previous one, so later changes on
		// the old object no longer mark this binding.
		updateRegistration(1, formVm);
		this.vm = formVm;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		// Announces the variable change to this binding's observers, then schedules
		// executeBindings.
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration: 0 is submitEnabled and 1 is the
		// view model. Returning true lets the base class schedule a rebind.
		switch (localFieldId) {
			case 0:
				return onChangeEnabled((ObservableBoolean) object, fieldId);
			case 1:
				return onChangeFormVm((OrderVerifyOldViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
		// Only field id 0 counts; any other id leaves the flags unchanged and returns false.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFormVm(OrderVerifyOldViewModel FormVm, int fieldId) {
		// Same rule as above, but bit 2 also rebinds the listeners and the title bar on the next
		// pass.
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
		// The flags are copied and cleared under the lock, so bits set by a change that arrives
		// during this pass stay for the next pass instead of being wiped.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		OrderVerifyOldViewModel formVm = this.vm;
		FormTextWatcherB formVmFormTextWatcher1OnCodeChangedAndroidTextEditableComBindingAdaptersAfterTextChangedListener = null;
		boolean enabled = false;
		ObservableBoolean formVmSubmitEnabled = null;
		FormTextWatcherA formVmFormTextWatcherOnPhoneChangedAndroidTextEditableComBindingAdaptersAfterTextChangedListener = null;
		FormClickListener formVmFormOnVerifyClickedAndroidViewViewOnClickListener = null;

		// Mask 7 matches any bit. Example: a submitEnabled change sets only bit 1, so this block
		// and the setEnabled block run, while 1 & 6 = 0 skips the listener blocks.
		if ((dirtyFlags & 7) != 0) {

			if (formVm != null) {
				// read formVm.submitEnabled
				formVmSubmitEnabled = formVm.submitEnabled;
			}
			// Re-registering on each pass moves slot 0 onto whichever ObservableBoolean the
			// current view model holds. With no view model it gets null, enabled stays false and
			// the button is disabled.
			updateRegistration(0, formVmSubmitEnabled);

			if (formVmSubmitEnabled != null) {
				// read formVm.submitEnabled.get()
				enabled = formVmSubmitEnabled.get();
			}
		}
		if ((dirtyFlags & 6) != 0) {

			// With a null view model all three listener locals stay null, which removes the
			// watchers and the click listener below.
			if (formVm != null) {
				// read formVm::onPhoneChanged
				if (textListenerA == null) {
					textListenerA = new FormTextWatcherA();
				}
				formVmFormTextWatcherOnPhoneChangedAndroidTextEditableComBindingAdaptersAfterTextChangedListener = textListenerA.bind(formVm);

				// read formVm::onCodeChanged
				if (textListenerB == null) {
					textListenerB = new FormTextWatcherB();
				}
				formVmFormTextWatcher1OnCodeChangedAndroidTextEditableComBindingAdaptersAfterTextChangedListener = textListenerB.bind(formVm);

				// read formVm::onVerifyClicked
				if (clickListener == null) {
					clickListener = new FormClickListener();
				}
				formVmFormOnVerifyClickedAndroidViewViewOnClickListener = clickListener.bind(formVm);
			}
		}
		if ((dirtyFlags & 6) != 0) {

			titlebar.setViewModel(formVm);
			// bind returns null for a null view model, so onClick is never reached without a
			// target.
			this.submitButton.setOnClickListener(formVmFormOnVerifyClickedAndroidViewViewOnClickListener);
			// Only the after-text callback is given; the before-text, on-text and inverse
			// listeners are passed as null.
			TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, formVmFormTextWatcherOnPhoneChangedAndroidTextEditableComBindingAdaptersAfterTextChangedListener, (InverseBindingListener) null);
			TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, formVmFormTextWatcher1OnCodeChangedAndroidTextEditableComBindingAdaptersAfterTextChangedListener, (InverseBindingListener) null);
		}
		if ((dirtyFlags & 7) != 0) {

			this.submitButton.setEnabled(enabled);
		}
		// Runs the title bar's own bindings after its view model was set above.
		executeBindingsOn(titlebar);
	}
	// Listener Stub Implementations

	public static class FormClickListener implements View.OnClickListener {

		private OrderVerifyOldViewModel vm;

		/**
		 * Stores the view model and returns this listener, or returns null when the view model is
		 * null so that the view gets no listener.
		 */
		public FormClickListener bind(OrderVerifyOldViewModel vm) {
			this.vm = vm;
			return vm == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			// Needs a prior bind with a non-null view model; the binding attaches this listener
			// only after such a bind.
			vm.onVerifyClicked(view);
		}
	}

	/**
	 * Forwards every code input edit to the view model's onCodeChanged.
	 */
	public static class FormTextWatcherB implements TextViewBindingAdapter.AfterTextChanged {

		private OrderVerifyOldViewModel vm;

		@Override
		public void afterTextChanged(Editable editable) {
			vm.onCodeChanged(editable);
		}

		public FormTextWatcherB bind(OrderVerifyOldViewModel vm) {
			this.vm = vm;
			return vm == null ? null : this;
		}
	}

	/**
	 * Forwards every phone input edit to the view model's onPhoneChanged.
	 */
	public static class FormTextWatcherA implements TextViewBindingAdapter.AfterTextChanged {

		private OrderVerifyOldViewModel vm;

		@Override
		public void afterTextChanged(Editable editable) {
			vm.onPhoneChanged(editable);
		}

		public FormTextWatcherA bind(OrderVerifyOldViewModel vm) {
			this.vm = vm;
			return vm == null ? null : this;
		}
	}
}
