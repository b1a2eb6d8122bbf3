// Stand-in for the Chartboost SDK: no network, so nothing is cached. It keeps the lifecycle calls
// that reached it, in order, and the interstitial on screen, which back closes.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {

    public static final List<String> calls = new ArrayList<String>();
    public static String shownLocation;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
        calls.add("onStart");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause");
    }

    public static void onStop(Activity activity) {
        calls.add("onStop");
    }

    public static void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    /** Closes the interstitial on screen and returns true, or returns false when none is shown. */
    public static boolean onBackPressed() {
        if (shownLocation == null)
            return false;
        shownLocation = null;
        return true;
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }

    /**
     * Unlike the real SDK, no cached ad is needed here: the location counts as shown at once, so a
     * back press can close it.
     */
    public static void showInterstitial(String location) {
        shownLocation = location;
    }
}
