/*
 * Adapts the Vungle SDK to the AdProvider contract. initialize stores the provider info and, under
 * the instance lock, starts at most one Vungle.init while none is in flight, using the isLoading
 * flag. showAd plays a cached ad for the zone and relays start, end and error events to the
 * ShowAdCallback. Banners are rejected at once. updateInfo swaps the stored info under the same
 * lock that initialize uses.
 */
package ir.tapsell.sdk.plus.provider.vungle;

import android.app.Activity;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import ir.tapsell.sdk.plus.base.helper.LogHelper;
import ir.tapsell.sdk.plus.callback.internal.AdRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.BannerRequestCallback;
import ir.tapsell.sdk.plus.callback.internal.ShowAdCallback;
import ir.tapsell.sdk.plus.core.AdProvider;
import ir.tapsell.sdk.plus.core.TapsellPlusAdItem;
import ir.tapsell.sdk.plus.core.ZoneType;
import ir.tapsell.sdk.plus.response.ad.AdProviderResponse;
import ir.tapsell.sdk.plus.response.ad.ZoneProviderInfo;

public class VungleAdProvider extends AdProvider {

    /**
     * Set to true, under the instance lock, just before Vungle.init runs. It is cleared when init
     * throws or when Vungle reports an init error, so that a later initialize can try again.
     */
    private boolean isLoading = false;
    /**
     * Fully qualified names of the four Vungle SDK classes this provider uses.
     */
    public static final String[] Dependencies = new String[]{
            "com.vungle.warren.Vungle",
            "com.vungle.warren.PlayAdCallback",
            "com.vungle.warren.LoadAdCallback",
            "com.vungle.warren.InitCallback"
    };

    @Override
    public void initialize(Activity activity, AdProviderResponse info) {
        // Info is stored before the initialized check, so a repeat call still refreshes the key
        // even when Vungle is already up.
        setInfo(info);
        if (Vungle.isInitialized())
            return;
        // The lock and the isLoading flag together make concurrent callers skip init while an
        // earlier call is still pending.
        synchronized (this) {
            if (isLoading)
                return;
            isLoading = true;
            try {
                // The application context is passed instead of the activity, so the SDK does not
                // hold on to a screen that may be destroyed.
                Vungle.init(info.getKey(), activity.getApplicationContext(), new InitCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This callback runs after initialize has released the lock, so it takes
                        // the same monitor again before clearing the flag.
                        synchronized (VungleAdProvider.this) {
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onAutoCacheAdAvailable(String s) {

                    }
                });
            } catch (Exception e) {
                // Still inside the synchronized block, so the flag is reset under the lock when
                // Vungle.init throws synchronously.
                isLoading = false;
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return Vungle.isInitialized();
    }

    @Override
    public void requestAd(Activity activity, ZoneType zoneType, ZoneProviderInfo zoneInfo, AdRequestCallback callback) {
        Vungle.loadAd(zoneInfo.getProviderZoneId(), new LoadAdCallback() {

            @Override
            public void onAdLoad(String s) {
            }

            @Override
            public void onError(String s, Throwable throwable) {
            }
        });
    }

    @Override
    public void requestBannerAd(Activity activity, ZoneType zoneType, ZoneProviderInfo zoneInfo, BannerRequestCallback callback) {
        LogHelper.i("VungleAdProvider", "Vungle: vungle ads does not support banner ad");
        // Fails at once with code 102 and makes no Vungle call.
        callback.onError(102);
    }

    @Override
    public void showAd(Activity activity, TapsellPlusAdItem adItem, ShowAdCallback callback) {
        String vungleZoneId = adItem.getProviderInfo().getProviderZoneId();
        // playAd is called only when Vungle reports a playable ad for this zone id; otherwise the show fails.
        if (Vungle.canPlayAd(vungleZoneId)) {

            // Start maps to onOpened and end maps to onClosed, whatever the two boolean flags of
            // onAdEnd say.
            Vungle.playAd(vungleZoneId, null, new PlayAdCallback() {
                @Override
                public void onAdStart(String s) {
                    callback.onOpened();
                }

                @Override
                public void onAdEnd(String s, boolean b, boolean b1) {
                    callback.onClosed();
                }

                @Override
                public void onError(String s, Throwable throwable) {
                    // The throwable's message is preferred; when the throwable is null, the string
                    // Vungle passes is reported instead, still with code 300.
                    callback.onError(300, throwable == null ? s : throwable.getMessage());
                }
            });
        } else {
            // Uses the same code 300 as playback errors, so callers see an unready ad and a failed
            // play the same way.
            callback.onError(300, "Ad not ready!");
        }
    }

    @Override
    public void updateInfo(AdProviderResponse info) {
        // Shares the monitor with initialize, so an update cannot interleave with the init
        // bookkeeping. A null info keeps the previous one.
        synchronized (this) {
            if (info != null)
                setInfo(info);
        }
    }
}
