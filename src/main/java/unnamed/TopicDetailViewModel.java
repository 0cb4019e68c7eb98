package unnamed;

/**
 * Presenter of activity_topic_detail. The layout binds no member of it; the binding only keeps it.
 */
public interface TopicDetailViewModel extends PropertyObservable {
}
