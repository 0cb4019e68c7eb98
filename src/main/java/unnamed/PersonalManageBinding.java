/*
 * Change notifications and setAgentVm set bits in dirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, then rereads the flag on any bit. It passes the view model to the
 * title bar only for bit 2 or 4. No listener is installed, so a user toggle is not written back
 * through this binding.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.selledex.doctor.R;

/**
 * Binds the person-manage screen. The toggle's checked state follows the view model's
 * allowHospitalAgent flag, and the title bar receives the view model.
 */
public class PersonalManageBinding extends ToggleBindingBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		// Four slots: 0 is the root, 1 the toggle, 2 the title bar include and 3 the hospital
		// agent row found by id.
		includes = new ViewDataBinding.IncludedLayouts(4);
		includes.setIncludes(0, new String[]{"titlebar_normal"}, new int[]{2}, new int[]{R.layout.titlebar_normal});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.personal_manage_rl_hospital_agent, 3);
	}

	@Nullable
	private final TitlebarNormalBinding titlebar;
	@NonNull
	private final LinearLayout llRoot;
	/**
	 * Bit 1 marks an allowHospitalAgent change, bit 2 a new or changed view model and bit 4 a full
	 * invalidate.
	 */
	private long dirtyFlags = -1L;

	public PersonalManageBinding(@Nullable DataBindingComponent component, @NonNull View view) {
		this(component, view, mapBindings(component, view, 4, includes, viewsWithIds));
	}

	private PersonalManageBinding(DataBindingComponent component, View view, Object[] bindings) {
		// Two observable slots: 0 for allowHospitalAgent and 1 for the view model.
		super(component, view, 2, (RelativeLayout) bindings[3], (ToggleButton) bindings[1]);
		this.titlebar = (TitlebarNormalBinding) bindings[2];
		setContainedBinding(this.titlebar);
		this.llRoot = (LinearLayout) bindings[0];
		this.llRoot.setTag(null);
		this.toggle.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 4 alone satisfies both the 6 and 7 masks, so the next pass updates the toggle
			// and the title bar.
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
			setAgentVm((PersonManageViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setAgentVm(@Nullable PersonManageViewModel agentVm) {
		// Slot 1 observes the new view model in place of the previous one.
		updateRegistration(1, agentVm);
		this.vm = agentVm;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot 0 sets bit 1 and slot 1 sets bit 2, each only for field id 0.
		switch (localFieldId) {
			case 0:
				return onChangeAgentVmAllowHospitalAgent((ObservableBoolean) object, fieldId);
			case 1:
				return onChangeAgentVm((PersonManageViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeAgentVmAllowHospitalAgent(ObservableBoolean AgentVmAllowHospitalAgent, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeAgentVm(PersonManageViewModel AgentVm, int fieldId) {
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
		// Copying and clearing under the lock keeps bits raised during this pass for the next one.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ObservableBoolean agentVmAllowHospitalAgent = null;
		boolean checked = false;
		PersonManageViewModel agentVm = this.vm;

		// Example: an allowHospitalAgent change sets bit 1. 1 & 7 passes, so the toggle is
		// updated, while 1 & 6 fails, so the title bar is left alone.
		if ((dirtyFlags & 7) != 0) {

			if (agentVm != null) {
				// read agentVm.allowHospitalAgent
				agentVmAllowHospitalAgent = agentVm.allowHospitalAgent;
			}
			// Slot 0 follows the current view model's flag. With no view model it gets null,
			// checked stays false and the toggle is unchecked.
			updateRegistration(0, agentVmAllowHospitalAgent);

			if (agentVmAllowHospitalAgent != null) {
				checked = agentVmAllowHospitalAgent.get();
			}
		}
		if ((dirtyFlags & 6) != 0) {

			titlebar.setViewModel(agentVm);
		}
		if ((dirtyFlags & 7) != 0) {

			CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
		}
		// Title bar bindings run after its view model may have been set above.
		executeBindingsOn(titlebar);

	}
}
