/*
 * Checks the activity against the ad libraries: the banner view hides and shows again after
 * frames, the interstitial is shown only once loaded and is asked for again after a failed load or
 * a close, and Chartboost sees each lifecycle step and takes the first back press.
 */
package com.fenrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HostTest extends AppTest {

    @Test
    public void bannerHidesAndShowsAgain() {
        start();
        app.showBannerAds(false);
        // phone.frame also idles the main looper, so any work the app posts to the UI thread has
        // run before the visibility is checked.
        phone.frame();
        assertEquals(View.GONE, app.adView.getVisibility());
        app.showBannerAds(true);
        phone.frame();
        assertEquals(View.VISIBLE, app.adView.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyWhenLoadedAndIsAskedForAgainAfterAFailedLoadOrClosing() {
        start();
        InterstitialAd ad = field(app, "interstitial");
        ad.failed();
        app.showInterstitialAds();
        assertFalse(ad.showing);
        assertTrue(ad.requested);
        ad.adLoaded();
        app.showInterstitialAds();
        assertTrue(ad.showing);

        ad.close();
        assertTrue(ad.requested);
        ad.adLoaded();
        app.showInterstitialAds();
        assertTrue(ad.showing);
    }

    @Test
    public void lifecycleReachesChartboostAndBackClosesItsAdFirst() {
        Chartboost.calls.clear();
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onDestroy"), Chartboost.calls);

        start();
        Chartboost.showInterstitial("Default");
        // The first back press only closes the Chartboost interstitial shown above; the second
        // finishes the activity.
        app.onBackPressed();
        assertFalse(app.isFinishing());
        app.onBackPressed();
        assertTrue(app.isFinishing());
    }
}
