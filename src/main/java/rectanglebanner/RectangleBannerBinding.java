package rectanglebanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout rectangle_banner, written from its callers (no generated binding was kept). */
public final class RectangleBannerBinding implements ViewBinding {
    public final FrameLayout root;

    public RectangleBannerBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RectangleBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RectangleBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static RectangleBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.rectangle_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RectangleBannerBinding bind(View view) {
        return new RectangleBannerBinding((FrameLayout) view);
    }
}
