package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The listeners waiting for a font, by request key, under LOCK.
 */
public final class FontRequestWorker {
	public static final Object LOCK = new Object();

	public static final HashMap<String, ArrayList<WorkerThread.ReplyListener<FontResult>>> PENDING_CALLBACKS = new HashMap<>();

	public static final class FontResult {
	}
}
