package squarebanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout square_banner, written from its callers (no generated binding was kept). */
public final class SquareBannerBinding implements ViewBinding {
    public final FrameLayout root;

    public SquareBannerBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SquareBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SquareBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SquareBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.square_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SquareBannerBinding bind(View view) {
        return new SquareBannerBinding((FrameLayout) view);
    }
}
