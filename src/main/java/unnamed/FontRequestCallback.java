/*
 * Delivers the outcome of a font request to the subclass's onTypefaceReceived or onFailure by
 * posting the call to a Handler, so the callback runs on that handler's thread rather than the
 * caller's.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class FontRequestCallback {
	
    public abstract void onTypefaceReceived(Typeface typeface);

    public abstract void onFailure(int failCode);
	
	/**
	 * Returns at once; onFailure runs later when the handler's looper reaches the posted task, and
	 * a null handler means the main thread.
	 */
	public final void notifyFailure(final int reason, Handler handler) {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
	    handler.post(new Runnable() {
			@Override
			public void run() {
				onFailure(reason);
			}		    	
	    });
    }

	public final void notifyTypefaceReceived(final Typeface typeface, Handler handler) {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
	    handler.post(new Runnable() {
			@Override
			public void run() {
				onTypefaceReceived(typeface);
			}		    	
	    });
    }

}
