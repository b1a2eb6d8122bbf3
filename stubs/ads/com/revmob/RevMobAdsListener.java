// Stand-in for RevMob's listener: the app passes a plain one.
package com.revmob;

public class RevMobAdsListener {
}
