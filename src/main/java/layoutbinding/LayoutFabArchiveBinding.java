package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout layout_fab_archive, written from its callers (no generated binding was kept). */
public final class LayoutFabArchiveBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout layoutSurvey;
    public final View fabSurvey;

    public LayoutFabArchiveBinding(FrameLayout root, FrameLayout layoutSurvey, View fabSurvey) {
        this.root = root;
        this.layoutSurvey = layoutSurvey;
        this.fabSurvey = fabSurvey;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutFabArchiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFabArchiveBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LayoutFabArchiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_fab_archive, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutFabArchiveBinding bind(View view) {
        return new LayoutFabArchiveBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.layoutSurvey),
                ViewBindings.findChildViewById(view, R.id.fabSurvey));
    }
}
