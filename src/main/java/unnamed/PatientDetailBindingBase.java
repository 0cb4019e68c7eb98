/*
 * Holds the patient detail layout's twelve mapped views, its title bar binding and the view model
 * reference for PatientDetailBinding. The constructor only stores the views handed in and makes
 * the title bar a contained binding; the subclass pushes all values.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PatientDetailBindingBase extends ViewDataBinding {

	@NonNull
	public final Button chatButton;
	@NonNull
	public final ImageView avatarImage;
	/**
	 * PatientDetailBinding sets no values on infoLayout, detailLayout, radioGroup, contentLayout
	 * or divider; they are exposed for direct use.
	 */
	@NonNull
	public final LinearLayout infoLayout;
	@NonNull
	public final LinearLayout detailLayout;
	@NonNull
	public final TextView operationNameText;
	@NonNull
	public final RadioButton expandRadio;
	@NonNull
	public final RadioButton collapseRadio;
	@NonNull
	public final RadioGroup radioGroup;
	@NonNull
	public final RelativeLayout contentLayout;
	@NonNull
	public final TitlebarNormalBinding titlebar;
	@NonNull
	public final TextView userNameText;
	@NonNull
	public final View divider;
	@NonNull
	public final TextView tagText;
	/**
	 * Written by setPatientVm and read once per executeBindings pass.
	 */
	protected PatientDetailViewModel vm;

	protected PatientDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Button chatButton, ImageView avatarImage, LinearLayout infoLayout, LinearLayout detailLayout, TextView operationNameText, RadioButton expandRadio, RadioButton collapseRadio, RadioGroup radioGroup, RelativeLayout contentLayout, TitlebarNormalBinding titlebar, TextView userNameText, View divider, TextView tagText) {
		super(bindingComponent, root, localFieldCount);
		this.chatButton = chatButton;
		this.avatarImage = avatarImage;
		this.infoLayout = infoLayout;
		this.detailLayout = detailLayout;
		this.operationNameText = operationNameText;
		this.expandRadio = expandRadio;
		this.collapseRadio = collapseRadio;
		this.radioGroup = radioGroup;
		this.contentLayout = contentLayout;
		this.titlebar = titlebar;
		// Linking the title bar here means the subclass constructor only has to contain the
		// loading status itself.
		setContainedBinding(this.titlebar);
		this.userNameText = userNameText;
		this.divider = divider;
		this.tagText = tagText;
	}
}
