/*
 * Stand-in for the ad banner view of the ads SDK, which no registry serves here. It only takes
 * the place of the banner in the layouts: it shows nothing and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever fetched. */
    public void loadAd(AdRequest request) {
    }
}
