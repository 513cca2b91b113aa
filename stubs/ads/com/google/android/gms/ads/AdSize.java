// Stand-in for the Google Mobile Ads SDK, which no registry we reach serves: only what Fruit calls.
package com.google.android.gms.ads;

/** The size of a banner. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
