// Stand-in for the Google Mobile Ads SDK, which no registry we reach serves: only what Fruit calls.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
