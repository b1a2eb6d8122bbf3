// Stand-in for the RevMob SDK: no network, so no ad is shown.
package com.revmob;

import android.app.Activity;

public class RevMob {

    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
        return new RevMob();
    }

    public void showBanner(Activity activity, int gravity, int x, int y, int width, int height) {
    }

    public void hideBanner(Activity activity) {
    }

    public void showFullscreen(Activity activity) {
    }
}
