package com.facebook.ads;

/* Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills. */
public interface Ad {
}
