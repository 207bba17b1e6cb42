/*
 * Inflates the conductor layout and gathers its views: two RecyclerViews for chips and banners, a
 * title, a FrameLayout placeholder and an empty-state view. inflate always inflates detached and
 * only adds the root to parent when asked, then bind resolves each view by id under that root. The
 * constructor stores what bind passes without further checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout conductor, written from its callers (no generated binding was kept). */
public final class ConductorBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView chips;
    public final RecyclerView rvBanner;
    public final TextView title;
    public final FrameLayout placeholder;
    /**
     * Typed as plain View, so any view class under R.id.empty fits without a cast failure.
     */
    public final View empty;

    public ConductorBinding(FrameLayout root, RecyclerView chips, RecyclerView rvBanner, TextView title, FrameLayout placeholder, View empty) {
        this.root = root;
        this.chips = chips;
        this.rvBanner = rvBanner;
        this.title = title;
        this.placeholder = placeholder;
        this.empty = empty;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ConductorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConductorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ConductorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.conductor, parent, false);
        if (attachToParent) {
            // Adding after inflation, instead of inflating attached, keeps the returned view equal
            // to the layout's FrameLayout root that bind casts.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ConductorBinding bind(View view) {
        return new ConductorBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.chips),
                ViewBindings.findChildViewById(view, R.id.rvBanner),
                ViewBindings.findChildViewById(view, R.id.title),
                ViewBindings.findChildViewById(view, R.id.placeholder),
                ViewBindings.findChildViewById(view, R.id.empty));
    }
}
