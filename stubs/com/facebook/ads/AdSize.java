package com.facebook.ads;

/* Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
