// Stand-in for the Google Mobile Ads SDK, which no registry we reach serves: only what Fruit calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** A banner view; no ad is ever served into it, it only shows and hides as a view. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner requested");
    }
}
