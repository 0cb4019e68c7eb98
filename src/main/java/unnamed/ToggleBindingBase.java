/*
 * Holds the hospital agent row, the toggle and the view model reference for PersonalManageBinding,
 * which maps the views and writes vm.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

public abstract class ToggleBindingBase extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rlHospitalAgent;
	@NonNull
	public final ToggleButton toggle;
	/**
	 * Set by setAgentVm and read once per executeBindings pass.
	 */
	protected PersonManageViewModel vm;

	protected ToggleBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout rlHospitalAgent, ToggleButton toggle) {
		super(bindingComponent, root, localFieldCount);
		this.rlHospitalAgent = rlHospitalAgent;
		this.toggle = toggle;
	}
}
