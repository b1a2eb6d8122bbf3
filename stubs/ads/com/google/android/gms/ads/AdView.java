// Stand-in for the Google Mobile Ads SDK's banner view: an empty View with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Nothing loads here; the real view fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
