/*
 * Holds the info header's frame root with a back button, title, subtitle, age text and a tab
 * strip. The inflate overloads all run through the three-argument one, which inflates the layout
 * and hands the root to bind.
 */
package kidsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout valbe_nix_info, written from its callers (no generated binding was kept). */
public final class ValbeNixInfoBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnBack;
    public final TextView txtTitle;
    public final TextView txtSubtitle;
    public final TextView txtAge;
    public final TabLayout tabLayout;

    public ValbeNixInfoBinding(FrameLayout root, Button btnBack, TextView txtTitle, TextView txtSubtitle, TextView txtAge, TabLayout tabLayout) {
        this.root = root;
        this.btnBack = btnBack;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
        this.txtAge = txtAge;
        this.tabLayout = tabLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ValbeNixInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ValbeNixInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The layout is inflated against parent for its layout params but not attached; with
     * attachToParent true it is added afterwards, which needs parent to be non-null.
     */
    public static ValbeNixInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.valbe_nix_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast to FrameLayout and each child is looked up by id within it; an id that is
     * missing leaves its field null rather than failing here.
     */
    public static ValbeNixInfoBinding bind(View view) {
        return new ValbeNixInfoBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.btnBack),
                ViewBindings.findChildViewById(view, R.id.txtTitle),
                ViewBindings.findChildViewById(view, R.id.txtSubtitle),
                ViewBindings.findChildViewById(view, R.id.txtAge),
                ViewBindings.findChildViewById(view, R.id.tabLayout));
    }
}
