/*
 * Contract for the view model behind a vote-and-comment bar. It supplies an observable vote count
 * and voted flag, plus click handlers for voting and commenting.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

/**
 * Presenter of layout_common_reply: a vote button with its count and a comment button.
 */
public interface TextPairViewModel extends PropertyObservable {
    ObservableInt getVoteCount();

    ObservableBoolean getVoted();

    void onVoteClick(View view);

    void onCommentClick(View view);
}
