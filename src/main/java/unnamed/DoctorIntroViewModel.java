/*
 * Holds a fixed title from resources and an introText that starts unset, and closes the screen on
 * back. Nothing in this class fills introText.
 */
package unnamed;

import android.view.View;

import com.selledex.doctor.R;

public class DoctorIntroViewModel extends BaseViewModel implements FragmentViewModel {

    public ObservableValue<String> title;
    public ObservableValue<String> introText;

    public DoctorIntroViewModel() {
        title = new ObservableValue<>(ResourceUtils.getString(R.string.personal_profile_doctot_intro_title));

        introText = new ObservableValue<>();
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }
}
