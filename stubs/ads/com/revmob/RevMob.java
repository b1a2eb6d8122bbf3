// Stand-in for the RevMob SDK: no network; it keeps whether its banner and fullscreen ad are shown.
package com.revmob;

import android.app.Activity;

public class RevMob {

    public boolean bannerShown;
    public boolean fullscreenShown;

    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
        return new RevMob();
    }

    public void showBanner(Activity activity, int gravity, int x, int y, int width, int height) {
        bannerShown = true;
    }

    public void hideBanner(Activity activity) {
        bannerShown = false;
    }

    public void showFullscreen(Activity activity) {
        fullscreenShown = true;
    }
}
