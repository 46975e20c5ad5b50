// Stand-in for the mobile ads SDK, which no registry here serves: it loads at once, with no network.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.f.b.c.a.t.j;

/** The native ad's template view; its layout gives it a plain placeholder. */
public class TemplateView extends FrameLayout {
    public j nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only stores the ad, while the real TemplateView fills its views from it.
     */
    public void setNativeAd(j nativeAd) {
        this.nativeAd = nativeAd;
    }
}
