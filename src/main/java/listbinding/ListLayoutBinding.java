package listbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout list_layout, written from its callers (no generated binding was kept). */
public final class ListLayoutBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView list;
    public final TextView label;

    public ListLayoutBinding(FrameLayout root, RecyclerView list, TextView label) {
        this.root = root;
        this.list = list;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ListLayoutBinding bind(View view) {
        return new ListLayoutBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.list),
                ViewBindings.findChildViewById(view, R.id.label));
    }
}
