package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout layout_activity_kid_video_collection, written from its callers (no generated binding was kept). */
public final class LayoutActivityKidVideoCollectionBinding implements ViewBinding {
    public final FrameLayout root;
    public final View controller;

    public LayoutActivityKidVideoCollectionBinding(FrameLayout root, View controller) {
        this.root = root;
        this.controller = controller;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutActivityKidVideoCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutActivityKidVideoCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LayoutActivityKidVideoCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_activity_kid_video_collection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutActivityKidVideoCollectionBinding bind(View view) {
        return new LayoutActivityKidVideoCollectionBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.controller));
    }
}
