// Stand-in for the Google Mobile Ads SDK, which no registry we reach serves: only what Fruit calls.
package com.google.android.gms.ads;

/** Receives ad events; the stand-in never serves an ad, so none is ever sent. */
public abstract class AdListener {
}
