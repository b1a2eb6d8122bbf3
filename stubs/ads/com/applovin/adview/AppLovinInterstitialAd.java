// Stand-in for the AppLovin interstitial: no network, so no ad is ever ready and none is shown.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return false;
    }

    public static void show(Context context) {
    }
}
