package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout bg_with_banner, written from its callers (no generated binding was kept). */
public final class BgWithBannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView episodeList;
    public final RecyclerView textList;

    public BgWithBannerBinding(FrameLayout root, RecyclerView episodeList, RecyclerView textList) {
        this.root = root;
        this.episodeList = episodeList;
        this.textList = textList;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BgWithBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BgWithBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static BgWithBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bg_with_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BgWithBannerBinding bind(View view) {
        return new BgWithBannerBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.episodeList),
                ViewBindings.findChildViewById(view, R.id.textList));
    }
}
