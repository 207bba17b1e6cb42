package bannerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout item_banner, written from its callers (no generated binding was kept). */
public final class ItemBannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout layoutContainer;
    public final TextView textSubtitle;
    public final TextView textTitle;
    public final View ribbon;
    public final View badge;

    public ItemBannerBinding(FrameLayout root, FrameLayout layoutContainer, TextView textSubtitle, TextView textTitle, View ribbon, View badge) {
        this.root = root;
        this.layoutContainer = layoutContainer;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.ribbon = ribbon;
        this.badge = badge;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemBannerBinding bind(View view) {
        return new ItemBannerBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.layoutContainer),
                ViewBindings.findChildViewById(view, R.id.textSubtitle),
                ViewBindings.findChildViewById(view, R.id.textTitle),
                ViewBindings.findChildViewById(view, R.id.ribbon),
                ViewBindings.findChildViewById(view, R.id.badge));
    }
}
