/*
 * Stand-in for Google Mobile Ads' AdView (play-services-ads, which no registry here serves):
 * the banner view the layouts inflate; it shows the plain placeholder of BaseAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
