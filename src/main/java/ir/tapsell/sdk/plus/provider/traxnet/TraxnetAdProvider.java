/*
 * Adapts the Traxnet SDK to the AdProvider contract for full-screen ads and banners. initialize
 * starts Traxnet once and registers one global reward listener. requestAd wraps each loaded
 * TraxnetAd in a TraxnetAdWrapper. showAd registers the caller's callback under the ad's id before
 * showing the ad. A show ends with two events, the close from the show listener and the
 * show-finished report from the reward listener, and the callback entry is dropped only after both
 * have arrived for the same id.
 */
package ir.tapsell.sdk.plus.provider.traxnet;

import android.app.Activity;
import android.app.Application;

import ee.traxnet.sdk.Traxnet;
import ee.traxnet.sdk.TraxnetAd;
import ee.traxnet.sdk.TraxnetAdRequestListener;
import ee.traxnet.sdk.TraxnetAdRequestOptions;
import ee.traxnet.sdk.TraxnetAdShowListener;
import ee.traxnet.sdk.TraxnetConfiguration;
import ee.traxnet.sdk.TraxnetRewardListener;
import ee.traxnet.sdk.TraxnetShowOptions;
import ee.traxnet.sdk.bannerads.TraxnetBannerType;
import ee.traxnet.sdk.bannerads.TraxnetBannerView;
import ee.traxnet.sdk.bannerads.TraxnetBannerViewEventListener;

import ir.tapsell.sdk.plus.base.ShowAdCallbackWrapper;
import ir.tapsell.sdk.plus.callback.internal.AdRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.BannerRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.ShowAdCallback;
import ir.tapsell.sdk.plus.core.AdProvider;
import ir.tapsell.sdk.plus.core.AdResult;
import ir.tapsell.sdk.plus.core.TapsellPlusAdItem;
import ir.tapsell.sdk.plus.core.ZoneType;
import ir.tapsell.sdk.plus.response.ad.AdProviderResponse;
import ir.tapsell.sdk.plus.response.ad.ZoneProviderInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TraxnetAdProvider extends AdProvider {
    public static final String[] Dependencies = {
            "ee.traxnet.sdk.Traxnet",
            "ee.traxnet.sdk.TraxnetAd",
            "ee.traxnet.sdk.TraxnetAdRequestListener",
            "ee.traxnet.sdk.TraxnetConfiguration"
    };

    /**
     * Set only after Traxnet.initialize returns without an exception, and reset to false when it
     * throws.
     */
    private boolean initialized = false;

    // Show callbacks keyed by ad id, looked up again by the show and reward listeners
    private Map<String, ShowAdCallbackWrapper> callbackMap = new HashMap<>();

    // Ad ids whose close or show-finished event has arrived while the other is still pending
    private Set<String> halfDoneAdIds = new HashSet<>();

    /**
     * Each of the two ending events calls this once. The first call for an id adds it to the set
     * and keeps the callback; the second finds the id already present and removes both the id and
     * its callback. Example: close arrives for id a, so the set becomes {a} and the callback is
     * kept for the reward. Then show-finished arrives for a, add fails, and both the set and the
     * map drop a.
     */
    private void onShowEventDone(String adId) {
        if (!halfDoneAdIds.add(adId)) {
            halfDoneAdIds.remove(adId);
            callbackMap.remove(adId);
        }
    }

    private TraxnetAdRequestOptions getRequestOptions(ZoneProviderInfo zoneProviderInfo) {
        TraxnetAdRequestOptions options = new TraxnetAdRequestOptions();
        // The cache type comes from the option r-CacheType and defaults to 1 when absent.
        int cacheType = zoneProviderInfo.getOptionInt("r-CacheType", 1);
        options.setCacheType(cacheType);
        return options;
    }

    private TraxnetShowOptions getShowOptions(ZoneProviderInfo zoneProviderInfo) {
        TraxnetShowOptions traxnetShowOptions = new TraxnetShowOptions();
        // Each show setting comes from an option prefixed with s-. Rotation mode defaults to 2,
        // the three flags default to false, and the back-press dialog texts default to null.
        traxnetShowOptions.setRotationMode(zoneProviderInfo.getOptionInt("s-RotationMode", 2));
        traxnetShowOptions.setImmersiveMode(zoneProviderInfo.getOptionBoolean("s-ImmersiveMode", false));
        traxnetShowOptions.setBackDisabled(zoneProviderInfo.getOptionBoolean("s-BackDisabled", false));
        traxnetShowOptions.setShowDialog(zoneProviderInfo.getOptionBoolean("s-ShowDialog", false));
        traxnetShowOptions.setWarnBackPressedDialogMessage(zoneProviderInfo.getOption("s-WarnBackPressedDialogMessage", null));
        traxnetShowOptions.setWarnBackPressedDialogPositiveButtonText(zoneProviderInfo.getOption("s-WarnBackPressedDialogPositiveButtonText", null));
        traxnetShowOptions.setWarnBackPressedDialogNegativeButtonText(zoneProviderInfo.getOption("s-WarnBackPressedDialogNegativeButtonText", null));
        return traxnetShowOptions;
    }

    @Override
    public void initialize(Activity activity, AdProviderResponse info) {
        synchronized (this) {
            setInfo(info);
            // Info is stored before this check, so a second call updates the key without starting
            // Traxnet again.
            if (initialized)
                return; //no need double initialization
            TraxnetConfiguration traxnetConfiguration = new TraxnetConfiguration(activity);
            traxnetConfiguration.setPermissionHandlerMode(0);
            try {
                // Traxnet is given the Application, so the activity's application context is cast
                // to it. The reward listener is registered right after, so reward events can reach
                // callbackMap from the first show on.
                Traxnet.initialize(((Application) activity.getApplicationContext()), traxnetConfiguration, info.getKey());
                setRewardListener();
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
                initialized = false;
            }
        }
    }

    private void setRewardListener() {
        Traxnet.setRewardListener(new RewardListener());
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void requestAd(Activity activity, ZoneType type, final ZoneProviderInfo providerInfo, final AdRequestCallback requestCallback) {
        // No ad and no network both map to code 103. An SDK error becomes an unknown error that
        // carries its message. Expiring ads are ignored.
        Traxnet.requestAd(activity, providerInfo.getProviderZoneId(), getRequestOptions(providerInfo), new TraxnetAdRequestListener() {
            @Override
            public void onAdAvailable(TraxnetAd traxnetAd) {
                requestCallback.onSuccess(new TraxnetAdWrapper(traxnetAd));
            }

            @Override
            public void onError(String error) {
                requestCallback.onUnknownError("Traxnet ad request failed. " + error);
            }

            @Override
            public void onNoAdAvailable() {
                requestCallback.onFailed(103);
            }

            @Override
            public void onNoNetwork() {
                requestCallback.onFailed(103);
            }

            @Override
            public void onExpiring(TraxnetAd traxnetAd) {

            }
        });
    }

    @Override
    public void requestBannerAd(Activity activity, ZoneType bannerType, ZoneProviderInfo providerInfo, final BannerRequestCallback requestCallback) {
        // The size option must match a TraxnetBannerType constant name exactly. valueOf throws on
        // anything else, including null, so a value such as 320x50 without the constant's prefix
        // falls back to BANNER_320x50.
        String bannerSizeStr = providerInfo.getOption("size", TraxnetBannerType.BANNER_320x50.toString());
        TraxnetBannerType traxnetBannerType;
        try {
            traxnetBannerType = TraxnetBannerType.valueOf(bannerSizeStr);
        } catch (Exception e) {
            traxnetBannerType = TraxnetBannerType.BANNER_320x50;
        }
        TraxnetBannerView traxnetBannerView = new TraxnetBannerView(activity, traxnetBannerType, providerInfo.getProviderZoneId());
        // Every failure kind, including an SDK error, reports code 103; a filled request reports
        // success with a null result.
        traxnetBannerView.setEventListener(new TraxnetBannerViewEventListener() {
            @Override
            public void onNoAdAvailable() {
                requestCallback.onFailed(103);
            }

            @Override
            public void onNoNetwork() {
                requestCallback.onFailed(103);
            }

            @Override
            public void onError(String message) {
                requestCallback.onFailed(103);
            }

            @Override
            public void onRequestFilled() {
                requestCallback.onSuccess(null);
            }

            @Override
            public void onHideBannerView() {

            }
        });

    }

    @Override
    public void showAd(Activity activity, TapsellPlusAdItem tapsellPlusAdItem, final ShowAdCallback callback) {
        AdResult result = tapsellPlusAdItem.getResult();
        if (result == null || !(result instanceof TraxnetAdWrapper)) {
            // Any result that did not come from requestAd is rejected with code 301.
            callback.onError(301, "bad ad info");
        } else {
            TraxnetAdWrapper wrapper = (TraxnetAdWrapper) result;
            TraxnetAd traxnetAd = wrapper.getAd();
            // The callback is registered before show, so both listeners can find it as soon as
            // events start.
            callbackMap.put(traxnetAd.getId(), new ShowAdCallbackWrapper(tapsellPlusAdItem, callback));
            // Clearing the id resets the two-event count. Otherwise a half-done mark left from an
            // earlier show of the same ad would let the first new event drop the callback.
            halfDoneAdIds.remove(traxnetAd.getId());
            traxnetAd.show(activity, getShowOptions(tapsellPlusAdItem.getProviderInfo()), new TraxnetAdShowListener() {
                @Override
                public void onOpened(TraxnetAd traxnetAd) {
                    String adId = traxnetAd.getId();
                    // Events for an id with no registered callback, as after both ending events
                    // have arrived, are ignored.
                    if (callbackMap.containsKey(adId)) {
                        ShowAdCallbackWrapper showAdCallbackWrapper = callbackMap.get(adId);
                        showAdCallbackWrapper.callOnOpened();
                    }
                }

                @Override
                public void onClosed(TraxnetAd traxnetAd) {
                    String adId = traxnetAd.getId();
                    if (callbackMap.containsKey(adId)) {
                        ShowAdCallbackWrapper showAdCallbackWrapper = callbackMap.get(adId);
                        showAdCallbackWrapper.callOnClosed(false);
                        // Close counts as one of the two ending events; the entry stays until the
                        // reward listener has also reported.
                        onShowEventDone(adId);
                    }
                }
            });
        }
    }

    @Override
    public void updateInfo(AdProviderResponse info) {
        synchronized (this) {
            if (info != null)
                setInfo(info);
        }
    }

    /**
     * This one global listener serves every show and finds the callback by ad id, because the
     * event carries only the ad.
     */
    private class RewardListener implements TraxnetRewardListener {
        @Override
        public void onAdShowFinished(TraxnetAd traxnetAd, boolean completed) {
            String adId = traxnetAd.getId();
            if (callbackMap.containsKey(adId)) {
                ShowAdCallbackWrapper showAdCallbackWrapper = callbackMap.get(adId);
                // A reward is delivered only for a completed show, but completed or not, this
                // event counts toward ending the show.
                if (completed)
                    showAdCallbackWrapper.callOnRewarded();
                onShowEventDone(adId);
            }
        }
    }

}
