package kidsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout valbe_nix_info, written from its callers (no generated binding was kept). */
public final class ValbeNixInfoBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnBack;
    public final TextView txtTitle;
    public final TextView txtSubtitle;

    public ValbeNixInfoBinding(FrameLayout root, Button btnBack, TextView txtTitle, TextView txtSubtitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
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

    public static ValbeNixInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.valbe_nix_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ValbeNixInfoBinding bind(View view) {
        return new ValbeNixInfoBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.btnBack),
                ViewBindings.findChildViewById(view, R.id.txtTitle),
                ViewBindings.findChildViewById(view, R.id.txtSubtitle));
    }
}
