/*
 * Holds the answer id and a fixed title for an answer detail screen, and closes the screen on
 * back.
 */
package unnamed;

import android.view.View;

import com.selledex.doctor.R;

public class AnswerDetailViewModel extends BaseViewModel implements FragmentViewModel {

    public String answerId;
    /**
     * Built once from a string resource when the view model is created, and returned as-is by
     * getTitle().
     */
    public final ObservableValue<String> titleText = new ObservableValue<>(ResourceUtils.getString(R.string.answer_detail_title));

    public AnswerDetailViewModel(String answerId) {
        this.answerId = answerId;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return titleText;
    }
}
