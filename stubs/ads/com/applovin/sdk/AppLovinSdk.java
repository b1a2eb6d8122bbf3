// Stand-in for the AppLovin SDK: no network, nothing to start.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
