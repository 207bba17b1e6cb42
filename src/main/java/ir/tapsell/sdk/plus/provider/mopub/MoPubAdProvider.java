/*
 * Adapts the MoPub SDK to the AdProvider contract for interstitials, rewarded videos and banners.
 * The initialized state is MoPub's own global SDK state, not a field of this object, so
 * isInitialized also reflects any earlier initialization. Interstitial requests keep a
 * MoPubInterstitial inside a MoPubAdWrapper for showAd to use. Rewarded videos are tracked by
 * MoPub per ad unit id, so showAd looks them up by the zone's provider id. The rewarded-video
 * listener is set on the static MoPubRewardedVideos class: requestAd sets it first, and showAd
 * replaces it.
 */
package ir.tapsell.sdk.plus.provider.mopub;

import android.app.Activity;
import android.os.Build;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.DefaultBannerAdListener;
import com.mopub.mobileads.DefaultInterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import ir.tapsell.sdk.plus.base.ShowAdCallbackWrapper;
import ir.tapsell.sdk.plus.callback.internal.AdRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.BannerRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.ShowAdCallback;
import ir.tapsell.sdk.plus.core.AdProvider;
import ir.tapsell.sdk.plus.core.TapsellPlusAdItem;
import ir.tapsell.sdk.plus.core.ZoneType;
import ir.tapsell.sdk.plus.provider.mopub.listener.RewardedVideoRequestListener;
import ir.tapsell.sdk.plus.provider.mopub.listener.RewardedVideoShowListener;
import ir.tapsell.sdk.plus.response.ad.AdProviderResponse;
import ir.tapsell.sdk.plus.response.ad.ZoneProviderInfo;

public class MoPubAdProvider extends AdProvider {
    /**
     * Fully qualified class names from the MoPub library that this provider is built on.
     */
    public static final String[] Dependencies = {
            "com.mopub.common.MoPub",
            "com.mopub.common.SdkConfiguration",
            "com.mopub.mobileads.DefaultBannerAdListener",
            "com.mopub.mobileads.DefaultInterstitialAdListener",
            "com.mopub.mobileads.MoPubInterstitial",
            "com.mopub.mobileads.MoPubRewardedVideos",
            "com.mopub.mobileads.MoPubView"
    };

    @Override
    public void initialize(Activity activity, AdProviderResponse info) {
        // Info is stored before the early returns, so a repeat call still refreshes the key even
        // when MoPub is already running.
        setInfo(info);
        if (MoPub.isSdkInitialized()) {
            return;
        }

        // Below API 16 (Jelly Bean), MoPub is never initialized here, so isInitialized stays false
        // on such devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        synchronized (this) {
            try {
                // The server key is used as the ad unit id in the SDK configuration. Completion is
                // not awaited, because the listener is empty. An exception is printed and leaves
                // MoPub uninitialized, which callers see only through isInitialized.
                SdkConfiguration configuration = new SdkConfiguration.Builder(info.getKey())
                        .build();
                MoPub.initializeSdk(activity, configuration, new SdkInitializationListener() {
                    @Override
                    public void onInitializationFinished() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public boolean isInitialized() {
        return MoPub.isSdkInitialized();
    }

    @Override
    public void requestAd(Activity activity, ZoneType type, ZoneProviderInfo zoneProviderInfo, final AdRequestCallback requestCallback) {
        final String providerZoneId = zoneProviderInfo.getProviderZoneId();

        // Only Interstitial takes the MoPubInterstitial path; every other zone type is loaded as a
        // rewarded video.
        if (type == ZoneType.Interstitial) {
            final MoPubInterstitial moPubInterstitial = new MoPubInterstitial(activity, providerZoneId);
            moPubInterstitial.setInterstitialAdListener(new DefaultInterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    super.onInterstitialLoaded(interstitial);
                    // The wrapper keeps this same interstitial object so that showAd can check
                    // isReady and then show it.
                    requestCallback.onSuccess(new MoPubAdWrapper(moPubInterstitial));
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    super.onInterstitialFailed(interstitial, errorCode);
                    requestCallback.onUnknownError(errorCode.toString());
                }
            });
            moPubInterstitial.load();
        } else {
            // Rewarded load results arrive through the listener registered on the static class,
            // which carries requestCallback; no mediation settings are passed.
            MoPubRewardedVideos.setRewardedVideoListener(new RewardedVideoRequestListener(requestCallback));
            MoPubRewardedVideos.loadRewardedVideo(providerZoneId, new MediationSettings[0]);
        }
    }

    @Override
    public void requestBannerAd(Activity activity, ZoneType bannerType, ZoneProviderInfo zoneProviderInfo, final BannerRequestCallback requestCallback) {
        String providerZoneId = zoneProviderInfo.getProviderZoneId();
        // A new view is made for each request. The listener is attached before the ad unit id and
        // loadAd so that the load outcome is heard. Success carries a null result.
        final MoPubView moPubView = new MoPubView(activity);
        moPubView.setBannerAdListener(new DefaultBannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                super.onBannerLoaded(moPubView);
                requestCallback.onSuccess(null);
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                super.onBannerFailed(banner, errorCode);
                // The MoPub error code is dropped, so every banner failure reports code 103.
                requestCallback.onFailed(103);
            }
        });
        moPubView.setAdUnitId(providerZoneId);
        moPubView.loadAd();
    }

    @Override
    public void showAd(Activity activity, TapsellPlusAdItem tapsellPlusAdItem, final ShowAdCallback showCallback) {
        ZoneType type = tapsellPlusAdItem.getZoneType();
        String providerZoneId = tapsellPlusAdItem.getProviderInfo().getProviderZoneId();

        if (type == ZoneType.Interstitial) {
            MoPubAdWrapper wrapper = (MoPubAdWrapper) tapsellPlusAdItem.getResult();
            MoPubInterstitial moPubInterstitial = wrapper.getInterstitial();
            // An interstitial that has not finished loading is reported with code 300 and is not
            // shown.
            if (moPubInterstitial.isReady()) {
                // The show callback replaces the request listener, so it hears open and close.
                moPubInterstitial.setInterstitialAdListener(new DefaultInterstitialAdListener() {
                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        super.onInterstitialShown(interstitial);
                        showCallback.onOpened();
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        super.onInterstitialDismissed(interstitial);
                        // Dismissal always reports onClosed(false); clicks are not forwarded.
                        showCallback.onClosed(false);
                    }
                });
                moPubInterstitial.show();
            } else {
                showCallback.onError(300, "Mopub ad not ready!");
            }
        } else if (type == ZoneType.RewardedVideo) {
            // Readiness is checked by provider zone id. The show listener then replaces the
            // request listener set in requestAd and wraps the callback together with the ad item.
            // A zone type other than Interstitial or RewardedVideo returns without calling
            // showCallback.
            if (MoPubRewardedVideos.hasRewardedVideo(providerZoneId)) {
                MoPubRewardedVideos.setRewardedVideoListener(new RewardedVideoShowListener(new ShowAdCallbackWrapper(tapsellPlusAdItem, showCallback)));
                MoPubRewardedVideos.showRewardedVideo(providerZoneId);
            } else {
                showCallback.onError(300, "MoPub rewarded video not ready!");
            }
        }
    }

    @Override
    public void updateInfo(AdProviderResponse info) {
        synchronized (this) {
            // Null info is ignored, and the stored info is kept.
            if (info != null)
                setInfo(info);
        }
    }
}
