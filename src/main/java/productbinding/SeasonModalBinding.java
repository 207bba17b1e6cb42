package productbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout productbinding_season_modal, written from its callers (no generated binding was kept). */
public final class SeasonModalBinding implements ViewBinding {
    public final FrameLayout root;

    public SeasonModalBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SeasonModalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SeasonModalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SeasonModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.productbinding_season_modal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SeasonModalBinding bind(View view) {
        return new SeasonModalBinding((FrameLayout) view);
    }
}
