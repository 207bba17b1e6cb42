package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout ads, written from its callers (no generated binding was kept). */
public final class AdsBinding implements ViewBinding {
    public final FrameLayout root;
    public final View adView;
    public final View bannerView;

    public AdsBinding(FrameLayout root, View adView, View bannerView) {
        this.root = root;
        this.adView = adView;
        this.bannerView = bannerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static AdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static AdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ads, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AdsBinding bind(View view) {
        return new AdsBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.adView),
                ViewBindings.findChildViewById(view, R.id.bannerView));
    }
}
