/*
 * Shows the personal profile from PersonalInfoViewModel, loading it in initData. When applyShown
 * becomes true, a one-button WMDialog opens. The view model supplies the dialog's title and
 * content from applyResult. Pressing the button sets applyShown back to false and closes the
 * dialog.
 */
package com.selledex.doctor.ui.personal;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseActivity;
import com.selledex.uikit.view.WMDialog;

import unnamed.PersonalInfoViewModel;
import unnamed.PropertyObservable;
import unnamed.BaseViewModel;

public class PersonalProfileActivity extends BaseActivity {
    @Override
    public BaseViewModel createViewModel() {
        return newViewModel();
    }

    protected PersonalInfoViewModel newViewModel() {
        return new PersonalInfoViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_profile;
    }


    @Override
    public void initData() {
        ((PersonalInfoViewModel) viewModel).loadData();
        ((PersonalInfoViewModel) viewModel).applyShown.addOnPropertyChangedCallback(
                new PropertyObservable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(PropertyObservable sender, int propId) {
                        // Only a change to true opens a dialog; the change back to false made by
                        // the button fires this callback too and does nothing.
                        if (((PersonalInfoViewModel) viewModel).applyShown.get()) {
                            final WMDialog dialog = new WMDialog(PersonalProfileActivity.this,
                                    ((PersonalInfoViewModel) viewModel).getApplyTitle(((PersonalInfoViewModel) viewModel).applyResult),
                                    ((PersonalInfoViewModel) viewModel).getApplyContent(((PersonalInfoViewModel) viewModel).applyResult));
                            dialog.setItemStrings(new int[]{R.string.confirm});
                            dialog.setOnItemClickListener(new WMDialog.OnItemClickListener() {
                                // Resetting applyShown to false first lets a later set(true) count
                                // as a change again, which reopens the dialog.
                                @Override
                                public void onItemClick(int index) {
                                    ((PersonalInfoViewModel) viewModel).applyShown.set(false);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }
}
