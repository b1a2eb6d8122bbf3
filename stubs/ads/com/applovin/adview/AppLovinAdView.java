// Stand-in for the AppLovin banner view: the app only declares a field of this type.
package com.applovin.adview;

public class AppLovinAdView {
}
