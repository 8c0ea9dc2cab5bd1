package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/* Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills. */
public class AdLoadConfig {
    public final AdListener listener;

    AdLoadConfig(AdListener listener) {
        this.listener = listener;
    }

    /** Every load ends, later on the main thread, in onError with no fill. */
    void load(final Ad ad) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoadConfig build() {
            return new AdLoadConfig(listener);
        }
    }
}
