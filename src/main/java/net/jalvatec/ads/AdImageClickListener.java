package net.jalvatec.ads;

import android.view.View;

import net.jalvatec.ads.model.AdActionListener;

/** A tap on an image banner: handed to the banner with the ad it shows. */
public class AdImageClickListener implements View.OnClickListener {
    private final BannerAds bannerAds;
    private final AdActionListener adActionListener;

    public AdImageClickListener(BannerAds bannerAds, AdActionListener adActionListener) {
        this.bannerAds = bannerAds;
        this.adActionListener = adActionListener;
    }

    @Override
    public void onClick(View view) {
        bannerAds.onBannerClick(adActionListener, view);
    }
}
