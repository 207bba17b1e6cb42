/*
 * Adapts the AppBrain SDK to the AdProvider contract for interstitials and banners. initialize
 * only stores the server info and sets a flag, without calling AppBrain. requestAd preloads an
 * interstitial through an InterstitialBuilder and returns that builder in an AppBrainAdWrapper.
 * showAd takes the builder back out, swaps in a listener that reports close and click, and shows
 * it.
 */
package ir.tapsell.sdk.plus.provider.appbrain;

import android.app.Activity;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;

import ir.tapsell.sdk.plus.base.helper.LogHelper;
import ir.tapsell.sdk.plus.callback.internal.AdRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.BannerRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.ShowAdCallback;
import ir.tapsell.sdk.plus.core.AdProvider;
import ir.tapsell.sdk.plus.core.AdResult;
import ir.tapsell.sdk.plus.core.TapsellPlusAdItem;
import ir.tapsell.sdk.plus.core.ZoneType;
import ir.tapsell.sdk.plus.response.ad.AdProviderResponse;
import ir.tapsell.sdk.plus.response.ad.ZoneProviderInfo;

public class AppBrainAdProvider extends AdProvider {
    /**
     * Fully qualified class names from the AppBrain library that this provider is built on.
     */
    public static final String[] Dependencies = {
            "com.appbrain.AppBrain",
            "com.appbrain.InterstitialBuilder"
    };

    private boolean initialized = false;

    @Override
    public void initialize(Activity activity, AdProviderResponse info) {
        setInfo(info);
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void requestAd(Activity activity, ZoneType type, ZoneProviderInfo zoneProviderInfo, final AdRequestCallback requestCallback) {
        // Only interstitial zones are served here; any other type fails at once with code 103, and
        // AppBrain is not called.
        if (type != ZoneType.Interstitial) {
            requestCallback.onFailed(103);
            LogHelper.log("AppBrainAdProvider", "AppBrain: appBrain does not support " + type);
            return;
        }
        final InterstitialBuilder interstitialBuilder = InterstitialBuilder.create();
        // The provider zone id becomes a custom AppBrain ad id. This listener only reports whether
        // the load succeeded, because showAd installs its own listener on the same builder.
        interstitialBuilder.setAdId(AdId.custom(zoneProviderInfo.getProviderZoneId()))
                .setListener(new InterstitialListener() {
                    @Override
                    public void onPresented() {

                    }

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onDismissed(boolean isAdClicked) {

                    }

                    @Override
                    public void onAdLoaded() {
                        // The loaded builder itself is the ad result, since showAd needs this
                        // exact instance to display what was preloaded.
                        requestCallback.onSuccess(new AppBrainAdWrapper(interstitialBuilder));
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialError reason) {
                        // The failure reason is not passed on, so every load failure reaches the
                        // caller with the same message.
                        requestCallback.onUnknownError("No ad available");
                    }
                }).preload(activity);
    }

    @Override
    public void requestBannerAd(Activity activity, ZoneType type, ZoneProviderInfo zoneProviderInfo, final BannerRequestCallback requestCallback) {
        // Its listener turns AppBrain's availability flag into either success with a null result
        // or failure code 103.
        AppBrainBanner mAppBrainBanner = new AppBrainBanner(activity);
        mAppBrainBanner.setAdId(AdId.custom(zoneProviderInfo.getProviderZoneId()));
        mAppBrainBanner.setBannerListener(new BannerListener() {
            @Override
            public void onAdRequestDone(boolean adAvailable) {
                if (adAvailable) {
                    requestCallback.onSuccess(null);
                } else {
                    requestCallback.onFailed(103);
                }
            }

            @Override
            public void onClick() {

            }
        });
        mAppBrainBanner.requestAd();
    }

    @Override
    public void showAd(Activity activity, TapsellPlusAdItem tapsellPlusAdItem, final ShowAdCallback callback) {

        AdResult result = tapsellPlusAdItem.getResult();
        if (result == null || !(result instanceof AppBrainAdWrapper)) {
            // Any result that did not come from requestAd is rejected with code 0 before AppBrain
            // is touched.
            callback.onError(0, "bad ad");
        } else {
            AppBrainAdWrapper wrapper = (AppBrainAdWrapper) result;
            InterstitialBuilder interstitialBuilder = wrapper.getBuilder();
            // Replacing the listener is what lets this call hear dismissal; the load listener from
            // requestAd ignores it.
            interstitialBuilder.setListener(new InterstitialListener() {
                @Override
                public void onPresented() {

                }

                @Override
                public void onClick() {

                }

                @Override
                public void onDismissed(boolean isAdClicked) {
                    // Close is reported before click, so a caller sees onClosed(false) and then
                    // onAdClicked when the user tapped the ad.
                    callback.onClosed(false);
                    if (isAdClicked) {
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(InterstitialError reason) {
                    // If the builder fails to load at show time, the caller gets code 300 instead
                    // of a close.
                    callback.onError(300, "Ad not ready!");
                }
            });
            interstitialBuilder.show(activity);
        }
    }

    @Override
    public void updateInfo(AdProviderResponse info) {
        // Null info is ignored, so the info stored earlier stays in place.
        synchronized (this) {
            if (info != null)
                setInfo(info);
        }
    }
}
