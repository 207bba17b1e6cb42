// Stand-in for Google Mobile Ads (AdMob, not served by the registry): no ad network is started.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
