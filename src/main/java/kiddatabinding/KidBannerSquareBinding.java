package kiddatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout kid_banner_square, written from its callers (no generated binding was kept). */
public final class KidBannerSquareBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public KidBannerSquareBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static KidBannerSquareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KidBannerSquareBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static KidBannerSquareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.kid_banner_square, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static KidBannerSquareBinding bind(View view) {
        return new KidBannerSquareBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.recyclerView));
    }
}
