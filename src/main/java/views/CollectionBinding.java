package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout views_collection, written from its callers (no generated binding was kept). */
public final class CollectionBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView itemTitle;

    public CollectionBinding(FrameLayout root, TextView itemTitle) {
        this.root = root;
        this.itemTitle = itemTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static CollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CollectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static CollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.views_collection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CollectionBinding bind(View view) {
        return new CollectionBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.itemTitle));
    }
}
