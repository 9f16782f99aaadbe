/*
 * Stand-in for the ad SDK's banner view, which is not rebuilt here: no ad network is reached, so
 * the banner loads and shows no ad. It holds only the members that the settings screens call.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    private String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        // The id is only stored; the real view uses it to request ads.
        this.adUnitId = adUnitId;
    }

    /** No ad network here: the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
