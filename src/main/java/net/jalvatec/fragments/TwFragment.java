/*
 * Base fragment that fetches a native banner ad once its view exists and shows it inside a
 * LinearLayout with ID ad_parent. The banner ID comes from TwSingleton and is keyed by the runtime
 * class name, so each subclass can have its own ID or none.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;


import ir.tapsell.sdk.AdRequestCallback;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerViewManager;

import net.jalvatec.R;
import net.jalvatec.TwAnalytics;
import net.jalvatec.TwSingleton;

public class TwFragment extends Fragment {
    private String bannerId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadBannerAds();
    }

    protected void loadBannerAds() {
        // Exceptions thrown anywhere in this setup are caught and ignored, so a failing ad request
        // does not stop the hosting fragment.
        try {
            bannerId = TwSingleton.getInstance(getContext()).getAdBannerId(this.getClass().getName());

            LinearLayout parent = (LinearLayout) getView().findViewById(R.id.ad_parent);

            // With no configured ID, or no ad_parent in the layout, no ad is shown.
            if (bannerId == null || parent == null)
                return;

            parent.setVisibility(View.VISIBLE);

            // Removes a previously inflated template so that repeated calls do not stack banners.
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }

            TapsellNativeBannerViewManager tapsellNativeBannerManager = new TapsellNativeBannerManager.Builder()
                    .setParentView(parent)
                    .setContentViewTemplate(R.layout.banner_ads)
                    .setClickableViewId(R.id.banner_ads_container)
                    .inflateTemplate(getActivity());

            TapsellNativeBannerManager.getAd(getActivity(), bannerId, new AdRequestCallback() {
                @Override
                public void onResponse(String[] response) {
                    // The response can arrive after the fragment has detached, in which case
                    // binding is skipped; otherwise the ad is bound on the UI thread using the
                    // first response entry.
                    final FragmentActivity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(() -> TapsellNativeBannerManager.bindAd(activity, tapsellNativeBannerManager, bannerId, response[0]));
                }

                @Override
                public void onFailed(String error) {
                    // A failed request hides the container that was made visible above.
                    parent.setVisibility(View.GONE);
                }
            });

            tapsellNativeBannerManager.setOnClickListener(v -> TwAnalytics.clickEvent(bannerId, "BannerAds"));
        } catch (Exception ex) { }
    }
}
