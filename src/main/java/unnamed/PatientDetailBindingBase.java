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

/**
 * Base of the patient detail screen. It holds its views and the included title bar binding, plus
 * the view model the subclass binds.
 */
public abstract class PatientDetailBindingBase extends ViewDataBinding {

	@NonNull
	public final Button submitButton;
	@NonNull
	public final ImageView avatarImage;
	@NonNull
	public final LinearLayout infoLayout;
	@NonNull
	public final LinearLayout detailLayout;
	@NonNull
	public final TextView nameText;
	@NonNull
	public final RadioButton radioYes;
	@NonNull
	public final RadioButton radioNo;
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
	protected PatientDetailViewModel vm;

	protected PatientDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Button submitButton, ImageView avatarImage, LinearLayout infoLayout, LinearLayout detailLayout, TextView nameText, RadioButton radioYes, RadioButton radioNo, RadioGroup radioGroup, RelativeLayout contentLayout, TitlebarNormalBinding titlebar, TextView userNameText, View divider, TextView tagText) {
		super(bindingComponent, root, localFieldCount);
		this.submitButton = submitButton;
		this.avatarImage = avatarImage;
		this.infoLayout = infoLayout;
		this.detailLayout = detailLayout;
		this.nameText = nameText;
		this.radioYes = radioYes;
		this.radioNo = radioNo;
		this.radioGroup = radioGroup;
		this.contentLayout = contentLayout;
		this.titlebar = titlebar;
		// The title bar is registered as contained here, so the subclass only has to add the
		// loading-status include.
		setContainedBinding(this.titlebar);
		this.userNameText = userNameText;
		this.divider = divider;
		this.tagText = tagText;
	}
}
