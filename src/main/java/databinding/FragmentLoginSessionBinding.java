/*
 * Binds the fragment_login_session layout, a FrameLayout that holds a session list and a loading
 * ProgressBar. Every inflate overload ends in the three-argument one, which inflates and then
 * calls bind. bind can also be used on its own for a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout fragment_login_session, written from its callers (no generated binding was kept). */
public final class FragmentLoginSessionBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView rvSessions;
    public final ProgressBar pbSessionLoading;

    public FragmentLoginSessionBinding(FrameLayout root, RecyclerView rvSessions, ProgressBar pbSessionLoading) {
        this.root = root;
        this.rvSessions = rvSessions;
        this.pbSessionLoading = pbSessionLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * This is the same as inflate(inflater, null, false). With no container, the root element's
     * layout params are dropped.
     */
    public static FragmentLoginSessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoginSessionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentLoginSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_login_session, parent, false);
        if (attachToParent) {
            // This line runs only when attachToParent is true. parent must then be non-null, or
            // the call throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must itself be a FrameLayout or the cast throws. A missing id leaves the matching
     * field null.
     */
    public static FragmentLoginSessionBinding bind(View view) {
        return new FragmentLoginSessionBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.rvSessions),
                ViewBindings.findChildViewById(view, R.id.pbSessionLoading));
    }
}
