// Stand-in for the StartApp ad: no network; it keeps whether the splash was disabled and how many
// ads the app asked to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static boolean splashDisabled;
    public static int adsShown;

    public static void showAd(Context context) {
        adsShown++;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }
}
