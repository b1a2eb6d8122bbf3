/*
 * Hosts the libGDX game full screen in an Android activity, and implements ActionResolver so the
 * game can show ads, share, and open the store listing. onCreate places the game view in a
 * RelativeLayout, can overlay an AdMob banner at the top right, and prepares an AdMob
 * interstitial. loadAds then starts whichever other ad networks the boolean resources enable.
 * showBannerAds and showInterstitialAds each use the first enabled network in a fixed order.
 * Activity lifecycle callbacks are passed on to Chartboost.
 */
package com.fenrotia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.link.RevMobLink;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.fenrotia.utils.ActionResolver;

public class AndroidLauncher extends AndroidApplication implements ActionResolver{

	/** Android Ads*/
	public AdRequest adRequest,interAdRequest;
	public AdView adView;
	private InterstitialAd interstitial;

	private AppLovinAdView appLovinAdView;
	private RevMob revmob;
	private RevMobLink link;
	private RelativeLayout mainLayout,layout;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		//Full Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before any content view is set, so the full-screen setup
		// comes before super.onCreate and setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		super.onCreate(savedInstanceState);

		RelativeLayout layout = new RelativeLayout(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Asks for a surface with 2 samples per pixel for multisample anti-aliasing.
		config.numSamples = 2;
		// initializeForView returns the game view instead of making it the content view, so ad
		// views can share the same layout. Main gets this activity as its ActionResolver.
		View gameView = initializeForView(new Main(this), config);
		layout.addView(gameView);

		/*******************ADMOB***********************************/
		adRequest = new AdRequest.Builder().build();

		if(getResources().getBoolean(R.bool.adMob_banner_on)){

			adView = new AdView(this);
			adView.setAdUnitId(getString(R.string.adMob_banner_id));
			// SMART_BANNER picks the banner height from the device and spans the screen width.
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setBackgroundColor(Color.TRANSPARENT);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
				}
			});

			adView.loadAd(adRequest);

			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Added after the game view, so the banner is drawn on top of it.
			layout.addView(adView, adParams);

			// showBannerAds sends 1 to show the banner and 0 to hide it; this handler runs them on
			// the UI thread.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					adView.setVisibility(msg.what == 1 ? View.VISIBLE : View.GONE);
				}
			};
		}

		if(getResources().getBoolean(R.bool.adMob_interstitial_on)){

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.adMob_interstitial_id));
			interAdRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}

		// Runs only after all children are added, so the game view and any banner show together.
		setContentView(layout);

		// Starts the non-AdMob SDKs after the content view exists.
		loadAds();
	}

	@Override
	public void share() {
		String msg = getResources().getString(R.string.shareMsg);
		// The share text from resources holds @appName@ and @gameUrl@ placeholders, which are
		// filled in here.
		msg = msg.replace("@appName@", getString(R.string.app_name));
		msg = msg.replace("@gameUrl@", "http://play.google.com/store/apps/details?id="+getPackageName());
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT,msg);
		// createChooser makes the user pick the target app each time.
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	@Override
	public void rate() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			// The market: scheme needs a store app. If none can handle it,
			// ActivityNotFoundException falls through to the web listing.
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}

	}

	@Override
	public int getInterAdFrequency() {
		return getResources().getInteger(R.integer.interstitial_frequency);
	}



	@Override
	public void onStart() {
		super.onStart();
		// Each lifecycle callback calls super first and then tells Chartboost the same event.
		Chartboost.onStart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Chartboost.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
	}

	/* fire when back button pressed */
	@Override
	public void onBackPressed() {
		// When Chartboost.onBackPressed returns true, it has handled the press, so the default
		// back handling is skipped.
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public void showBannerAds(boolean show) {
		// AdMob takes priority: the RevMob banner is used only when the AdMob banner flag is off.
		// The handler exists only when this same flag is on.
		if(getResources().getBoolean(R.bool.adMob_banner_on)){

			// The view is changed through a message because this may be called from the libGDX
			// render thread, while views may only be touched on the UI thread.
			handler.sendEmptyMessage(show ? 1 : 0);
		}else if(getResources().getBoolean(R.bool.revmob_banner_on)){
			if(show) {
				DisplayMetrics displayMetrics = new DisplayMetrics();
				this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

				// The banner size scales a 480x60 base by the screen width over 480.
				float prop = displayMetrics.widthPixels / 480;
				int y = (int) (60 * prop);
				int x = (int) (480 * prop);
				System.out.println(displayMetrics.widthPixels);
				revmob.showBanner(this,0,0, 0, x, y);
			}else {
				revmob.hideBanner(this);
			}
		}
	}

	@Override
	public void showInterstitialAds() {
		// Only the first enabled network in this chain is used: AdMob, Chartboost, AppLovin,
		// RevMob, then StartApp.
		if(getResources().getBoolean(R.bool.adMob_interstitial_on)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// If no ad has loaded yet, the call shows nothing and asks for one, so a failed
					// load is tried again.
					if (interstitial.isLoaded()) {
						interstitial.show();
					} else {
						interstitial.loadAd(adRequest);
					}
					// The listener is set on every call, so closing an ad always starts loading
					// the next one.
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							interstitial.loadAd(adRequest);
						}
					});

				}
			});
		}else if(getResources().getBoolean(R.bool.chartboost_interstitial_on)){
			// The ad for the "Default" location is shown only when Chartboost already has one
			// cached; otherwise nothing happens.
			if (Chartboost.hasInterstitial("Default"))
				Chartboost.showInterstitial("Default");
		}else if(getResources().getBoolean(R.bool.app_lovin_interstitial_on)){
			if(AppLovinInterstitialAd.isAdReadyToDisplay(this))
				AppLovinInterstitialAd.show(this);
		}else if(getResources().getBoolean(R.bool.revmob_interstitial_on)){
			// revmob is set by loadAds whenever either RevMob flag is on, including this one.
			revmob.showFullscreen(this);
		}else if(getResources().getBoolean(R.bool.start_app_interstitial_on)){
			StartAppAd.showAd(this);
		}
	}

	/* fire when your app open or start */
	private void loadAds() {
		

		// Chartboost interstitial
		if(getResources().getBoolean(R.bool.chartboost_interstitial_on)){
			// startWithAppId and onCreate run from onCreate, so they come before the onStart and
			// onResume forwarding.
			String appId = getResources().getString(R.string.chartboost_app_id);
			String appSignature = getResources().getString(R.string.chartboost_app_signature);
			Chartboost.startWithAppId(this, appId, appSignature);
			Chartboost.onCreate(this);
		}

		//App Lovin

		if(getResources().getBoolean(R.bool.app_lovin_interstitial_on))
			AppLovinSdk.initializeSdk(this);

		// RevMob
		if(getResources().getBoolean(R.bool.revmob_banner_on)
				|| getResources().getBoolean(R.bool.revmob_interstitial_on)){
			// The only assignment of revmob, which both ad methods use.
			this.revmob = RevMob.startWithListener(this, new RevMobAdsListener());

		}

		//Start App
		if(getResources().getBoolean(R.bool.start_app_interstitial_on)){
			StartAppSDK.init(this, getResources().getString(R.string.start_app_id), true);
			// Turns off StartApp's splash ad, so the SDK only serves the interstitials requested
			// in showInterstitialAds.
			StartAppAd.disableSplash();
		}
	}


}
