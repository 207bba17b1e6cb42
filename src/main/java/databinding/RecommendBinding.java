package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout recommend, written from its callers (no generated binding was kept). */
public final class RecommendBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button backButton;
    public final RecyclerView recyclerView;
    public final View submit;

    public RecommendBinding(FrameLayout root, Button backButton, RecyclerView recyclerView, View submit) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.submit = submit;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecommendBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static RecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recommend, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecommendBinding bind(View view) {
        return new RecommendBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.backButton),
                ViewBindings.findChildViewById(view, R.id.recyclerView),
                ViewBindings.findChildViewById(view, R.id.submit));
    }
}
