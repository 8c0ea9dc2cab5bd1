/*
 * Fans one font result out to every listener queued under this key: under the shared lock it takes
 * and removes the key's list, then calls each listener after leaving the lock.
 */
package unnamed;

import java.util.ArrayList;

public class KeyedResultListener implements WorkerThread.ReplyListener<FontRequestWorker.FontResult> {
	
	public final String key;

    public KeyedResultListener(String key) {
    	this.key = key;
	}
	
	@Override
	public void onReply(FontRequestWorker.FontResult buffer) {
		ArrayList<WorkerThread.ReplyListener<FontRequestWorker.FontResult>> listeners;
		synchronized (FontRequestWorker.LOCK) {
			listeners = FontRequestWorker.PENDING_CALLBACKS.get(key);
			// A later reply for an already served key finds no list and does nothing.
			if (listeners == null) return;
			FontRequestWorker.PENDING_CALLBACKS.remove(key);
		}

		for (int index = 0; index < listeners.size(); index++) {
			listeners.get(index).onReply(buffer);
		}
	}
}
