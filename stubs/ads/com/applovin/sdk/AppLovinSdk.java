// Stand-in for the AppLovin SDK: no network; it keeps whether the app started it.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static boolean initialized;

    public static void initializeSdk(Context context) {
        initialized = true;
    }
}
