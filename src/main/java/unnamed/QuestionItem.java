/*
 * Binds a QuestionBean to item_question and opens CreateAnswerActivity for that question when
 * tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.selledex.doctor.R;
import com.selledex.doctor.base.BaseApp;
import com.selledex.doctor.bean.QuestionBean;
import com.selledex.doctor.ui.topic.CreateAnswerActivity;

public class QuestionItem extends ItemViewModel<QuestionBean> {

    public void onAskClick(View view) {
        // Started from the application context, with question_id telling the answer screen which
        // question was tapped.
        startActivity(new Intent(BaseApp.context, CreateAnswerActivity.class)
                .putExtra("question_id", item.question_id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question;
    }
}
