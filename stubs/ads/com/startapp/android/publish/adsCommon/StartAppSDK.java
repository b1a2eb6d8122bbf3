// Stand-in for the StartApp SDK: no network; it keeps the app id it was started with.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    public static String appId;

    public static void init(Activity activity, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
