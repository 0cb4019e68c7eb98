package unnamed;

/**
 * Presenter of activity_topic_detail. The binding hands it to both includes: the title bar
 * (titlebar_right_image) and the vote/comment bar (layout_common_reply).
 */
public interface TopicDetailViewModel extends TextPairViewModel, TitleBarViewModel {
}
