package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout vote_layout, written from its callers (no generated binding was kept). */
public final class VoteLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout layoutLike;
    public final FrameLayout layoutDislike;

    public VoteLayoutBinding(FrameLayout root, FrameLayout layoutLike, FrameLayout layoutDislike) {
        this.root = root;
        this.layoutLike = layoutLike;
        this.layoutDislike = layoutDislike;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static VoteLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoteLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static VoteLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.vote_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static VoteLayoutBinding bind(View view) {
        return new VoteLayoutBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.layoutLike),
                ViewBindings.findChildViewById(view, R.id.layoutDislike));
    }
}
