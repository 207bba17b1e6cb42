package co.cytadex.shorts.presentation.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout vast_item, written from its callers (no generated binding was kept). */
public final class VastItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout rootLayout;
    public final ImageView thumbnailImage;

    public VastItemBinding(FrameLayout root, FrameLayout rootLayout, ImageView thumbnailImage) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static VastItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VastItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static VastItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.vast_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VastItemBinding bind(View view) {
        return new VastItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rootLayout),
                ViewBindings.findChildViewById(view, R.id.thumbnailImage));
    }
}
