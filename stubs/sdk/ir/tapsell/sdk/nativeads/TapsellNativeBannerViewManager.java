// Stand-in for the Tapsell ad SDK's banner view (not served): the template inflated into its parent, and
// the click listener set on its clickable view.
package ir.tapsell.sdk.nativeads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TapsellNativeBannerViewManager {
    private final View content;
    private final int clickableViewId;

    TapsellNativeBannerViewManager(Activity activity, ViewGroup parent, int templateId, int clickableViewId) {
        this.content = LayoutInflater.from(activity).inflate(templateId, parent, true);
        this.clickableViewId = clickableViewId;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        View clickable = content.findViewById(clickableViewId);
        if (clickable != null) clickable.setOnClickListener(listener);
    }
}
