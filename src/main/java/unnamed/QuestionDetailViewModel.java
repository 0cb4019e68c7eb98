/*
 * Holds a fixed question-detail title and the question id given at construction, and closes the
 * screen on back; nothing here loads the question.
 */
package unnamed;

import android.view.View;

import com.selledex.doctor.R;

public class QuestionDetailViewModel extends BaseViewModel implements FragmentViewModel {
    public final ObservableValue<String> title = new ObservableValue<>(ResourceUtils.getString(R.string.question_detail_title));

    public String questionId;

    public QuestionDetailViewModel(String id) {
        questionId = id;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public ObservableValue<String> getTitle() {
        return title;
    }
}
