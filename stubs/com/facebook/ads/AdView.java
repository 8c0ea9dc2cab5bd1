package com.facebook.ads;

import android.content.Context;
import android.view.View;

/* Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): no ad ever fills. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** No ad fills the banner, so it takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void loadAd(AdLoadConfig config) {
        config.load(this);
    }

    public AdLoadConfig.Builder buildLoadAdConfig() {
        return new AdLoadConfig.Builder();
    }
}
