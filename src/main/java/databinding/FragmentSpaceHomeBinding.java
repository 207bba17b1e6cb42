package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout fragment_space_home, written from its callers (no generated binding was kept). */
public final class FragmentSpaceHomeBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout layoutUiFailed;
    public final View secondaryHeader;
    public final RecyclerView recyclerSpaceHome;
    public final ImageView imgProgressSkeleton;
    public final FrameLayout layoutBtnFabSpace;

    public FragmentSpaceHomeBinding(FrameLayout root, FrameLayout layoutUiFailed, View secondaryHeader, RecyclerView recyclerSpaceHome, ImageView imgProgressSkeleton, FrameLayout layoutBtnFabSpace) {
        this.root = root;
        this.layoutUiFailed = layoutUiFailed;
        this.secondaryHeader = secondaryHeader;
        this.recyclerSpaceHome = recyclerSpaceHome;
        this.imgProgressSkeleton = imgProgressSkeleton;
        this.layoutBtnFabSpace = layoutBtnFabSpace;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentSpaceHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSpaceHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentSpaceHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_space_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSpaceHomeBinding bind(View view) {
        return new FragmentSpaceHomeBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.layoutUiFailed),
                ViewBindings.findChildViewById(view, R.id.secondaryHeader),
                ViewBindings.findChildViewById(view, R.id.recyclerSpaceHome),
                ViewBindings.findChildViewById(view, R.id.imgProgressSkeleton),
                ViewBindings.findChildViewById(view, R.id.layoutBtnFabSpace));
    }
}
