package unnamed;

/**
 * The worker that fetches fonts answers through a ReplyListener.
 */
public final class WorkerThread {

	public interface ReplyListener<T> {
		void onReply(T result);
	}
}
