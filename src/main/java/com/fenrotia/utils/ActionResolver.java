/*
 * Declares platform callbacks for interstitial and banner ads, rating and sharing.
 */
package com.fenrotia.utils;

public interface ActionResolver {
    int getInterAdFrequency();
    void showInterstitialAds();
    void showBannerAds(final boolean show);
    void rate();
    void share();
}
