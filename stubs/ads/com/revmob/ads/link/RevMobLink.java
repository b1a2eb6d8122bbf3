// Stand-in for RevMob's link ad: the app only declares a field of this type.
package com.revmob.ads.link;

public class RevMobLink {
}
