/*
 * A FrameLayout that asks a remote ad service for the banner set up for a placement and shows
 * either an image banner or an AdMob banner inside itself. The constructors create the loader, the
 * tracker and the non-personalized flag from an UpdateRepository. loadAds sends the placement and
 * metadata through AdLoader, and the first AdConfig returned picks the banner kind in
 * handleAdResponse. For AdMob, the container is hidden while the request runs, and the loaded
 * AdView is swapped in as the only child on the UI thread. An empty response removes any child
 * views.
 */
package net.jalvatec.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Map;

import lib.core.data.UpdateRepository;
import core.app.data.remote.model.list.ListResponse;
import core.app.network.callback.RequestHandler;
import core.app.network.callback.ResponseCallback;

import net.jalvatec.ads.model.AdActionListener;
import net.jalvatec.ads.model.AdConfig;
import net.jalvatec.application.App;
import net.jalvatec.common.AdTracker;
import net.jalvatec.common.TrackingEvent;
import net.jalvatec.infrastructure.helper.AccountManager;

public class BannerAds extends FrameLayout {

    private AdTracker analytics;
    private AdLoader adLoader;
    /**
     * Read once from UpdateRepository at construction; when true, AdMob requests carry the
     * non-personalized extra.
     */
    private boolean nonPersonalized;

    public BannerAds(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two-argument constructor chains here, so initialize runs whichever constructor inflation
     * uses.
     */
    public BannerAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        UpdateRepository repository = new UpdateRepository(App.context);
        adLoader = new AdLoader(new RequestHandler(), repository);
        nonPersonalized = repository.isNonPersonalizedAds();
        analytics = new AdTracker(new TrackingEvent());
    }

    /**
     * A null or empty placement returns at once, with no request and no change to the current
     * children. On success only the first element of a non-empty list is used; an error callback
     * leaves the view as it is.
     */
    public void loadAds(String placement, Map<String, String> metadata) {
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        adLoader.load(getContext(), new ResponseCallback<AdConfig>() {
            @Override
            public void onSuccess(ListResponse<AdConfig> response) {
                // Null or empty data clears any banner already shown, so a placement with no ad
                // stops showing an earlier one.
                if (response.getData() == null || response.getData().isEmpty()) {
                    clearViews();
                } else {
                    handleAdResponse(response.getData().get(0));
                }
            }

            @Override
            public void onError(int code, String message) {

            }

        }, placement, metadata);
    }

    /**
     * A config whose payload is missing (a null image ad for type "0", an empty unit id for type
     * "1") is skipped without clearing the current banner.
     */
    private void handleAdResponse(AdConfig adConfig) {
        // "0" is an image banner, "1" an AdMob banner; other types are ignored
        switch (adConfig.getType()) {
            case "0":
                if (adConfig.getImageAd() != null) {
                    showImageBanner(adConfig.getImageAd());
                }
                break;
            case "1":
                if (!TextUtils.isEmpty(adConfig.getAdUnitId())) {
                    loadAdMobBanner(adConfig.getAdUnitId());
                }
        }
    }

    /**
     * Builds a full-width, wrap-height ImageView that scales the image to fit and sends clicks
     * through AdImageClickListener with this view and the ad listener; any exception is printed
     * and the method returns.
     */
    private void showImageBanner(AdActionListener adActionListener) {
        try {
            if (getContext() == null) {
                return;
            }
            ImageView bannerImage = new ImageView(getContext());
            bannerImage.setOnClickListener(new AdImageClickListener(this, adActionListener));
            bannerImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            bannerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            adActionListener.getImageUrl();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // the image view is never attached; this path always ends with a NullPointerException
        throw null;
    }

    public void onBannerClick(AdActionListener adActionListener, View view) {
        trackClick(adActionListener, view);
        throw null;
    }

    private void trackClick(AdActionListener adActionListener, View view) {
        AccountManager accountService = AccountManager.getInstance();
        accountService.getUserId();

        adActionListener.getLink();
        // this path always ends with a NullPointerException
        throw null;
    }

    /**
     * Builds a standard banner-size AdView for the given unit id; any exception raised while
     * building or requesting is caught and the method returns.
     */
    private void loadAdMobBanner(String adMobBannerId) {
        try {
            AdView adMobAdView = new AdView(getContext());
            adMobAdView.setAdUnitId(adMobBannerId);
            adMobAdView.setAdSize(AdSize.BANNER);
            AdRequest adRequest;
            // With the non-personalized flag set, the request carries the npa=1 network extra for
            // the AdMob adapter; otherwise a plain request is built.
            if(nonPersonalized){
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            }
            else {
                adRequest = new AdRequest.Builder().build();
            }
            adMobAdView.loadAd(adRequest);

            ((Activity) getContext()).runOnUiThread(this::hideBanner);

            adMobAdView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // the error text is built but not reported
                    String message = "Error on loading admob ads";
                    String errorMassage = loadAdError.toString();
                }

                // onAdLoaded posts showAdView to the UI thread, because views may only be changed there.
                @Override
                public void onAdLoaded() {
                    ((Activity) getContext()).runOnUiThread(() -> showAdView(adMobAdView));
                }

                // Removes any earlier banner first so the new AdView is the only child, then makes
                // the container visible again after hideBanner.
                private void showAdView(AdView adMobAdView) {
                    clearViews();
                    addView(adMobAdView);
                    setVisibility(VISIBLE);
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Children are removed only when there are some.
     */
    private void clearViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    private void hideBanner() {
        setVisibility(GONE);
    }

}
