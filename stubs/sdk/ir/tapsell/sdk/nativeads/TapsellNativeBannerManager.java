// Stand-in for the Tapsell ad SDK's native banners (not served): no ad network, so every request fails
// and no banner is bound.
package ir.tapsell.sdk.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ir.tapsell.sdk.AdRequestCallback;

/**
 * getAd calls onFailed at once and bindAd fills nothing, unlike Tapsell, which fetches ads; the
 * builder just inflates the template.
 */
public class TapsellNativeBannerManager {
    public static void getAd(Context context, String zoneId, AdRequestCallback callback) {
        callback.onFailed("no ad network in this build");
    }

    public static void bindAd(Context context, TapsellNativeBannerViewManager viewManager, String zoneId, String adId) {
    }

    public static class Builder {
        private ViewGroup parentView;
        private int templateId;
        private int clickableViewId;

        public Builder setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setContentViewTemplate(int templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder setClickableViewId(int clickableViewId) {
            this.clickableViewId = clickableViewId;
            return this;
        }

        public TapsellNativeBannerViewManager inflateTemplate(Activity activity) {
            return new TapsellNativeBannerViewManager(activity, parentView, templateId, clickableViewId);
        }
    }
}
