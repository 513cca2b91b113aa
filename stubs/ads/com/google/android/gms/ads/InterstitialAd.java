// Stand-in for the Google Mobile Ads SDK, which no registry we reach serves: only what Fruit calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad; nothing is ever served, so it is never loaded and show() shows nothing. */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial requested");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
