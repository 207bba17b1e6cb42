package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout layout_mpb_controller_kid_collection, written from its callers (no generated binding was kept). */
public final class LayoutMpbControllerKidCollectionBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView txtTitle;
    public final TextView txtSubtitle;

    public LayoutMpbControllerKidCollectionBinding(FrameLayout root, TextView txtTitle, TextView txtSubtitle) {
        this.root = root;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutMpbControllerKidCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMpbControllerKidCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LayoutMpbControllerKidCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_mpb_controller_kid_collection, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutMpbControllerKidCollectionBinding bind(View view) {
        return new LayoutMpbControllerKidCollectionBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.txtTitle),
                ViewBindings.findChildViewById(view, R.id.txtSubtitle));
    }
}
