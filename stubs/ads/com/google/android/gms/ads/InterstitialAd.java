// Stand-in for the Google Mobile Ads SDK's interstitial: no network. loadAd only asks for an ad;
// a test answers for the network with adLoaded() or failed() and for the person with close().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public boolean requested;
    public boolean showing;
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        requested = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showing = true;
        }
    }

    /** The network answers the pending request. */
    public void adLoaded() {
        if (requested) {
            requested = false;
            loaded = true;
        }
    }

    /** The network answers the pending request with no ad. */
    public void failed() {
        // Unlike the real SDK, a failed load never calls onAdFailedToLoad; only close reaches the
        // listener.
        requested = false;
    }

    /** The person closes the ad on screen. */
    public void close() {
        if (showing) {
            showing = false;
            if (adListener != null)
                adListener.onAdClosed();
        }
    }
}
