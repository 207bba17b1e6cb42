package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout banner_circle, written from its callers (no generated binding was kept). */
public final class BannerCircleBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    public BannerCircleBinding(FrameLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BannerCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerCircleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static BannerCircleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.banner_circle, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BannerCircleBinding bind(View view) {
        return new BannerCircleBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.recyclerView));
    }
}
