/*
 * loadAd reports success at once without any request, unlike Audience Network's banner, which
 * loads asynchronously.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the Facebook Audience Network banner (not served here): a labelled strip that loads at once. */
public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3B5998);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }
}
