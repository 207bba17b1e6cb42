// Stand-in for Google Mobile Ads (AdMob, not served by the registry): the adapter whose extras an ad request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
