/*
 * Binds the login_modal layout: a FrameLayout root, a view held as takeIf, a title, and confirm
 * and cancel buttons. The inflate overloads funnel into the three-argument form, which inflates
 * unattached and optionally adds the view to the parent. It then calls bind, which finds the
 * children by id and stores them through the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout login_modal, written from its callers (no generated binding was kept). */
public final class LoginModalBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Typed as a plain View, so whatever view carries the takeIf id binds without a narrower cast.
     */
    public final View takeIf;
    public final TextView txtTitle;
    public final Button btnConfirm;
    public final Button btnCancel;

    public LoginModalBinding(FrameLayout root, View takeIf, TextView txtTitle, Button btnConfirm, Button btnCancel) {
        this.root = root;
        this.takeIf = takeIf;
        this.txtTitle = txtTitle;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LoginModalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginModalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LoginModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated on its own so bind gets it; parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.login_modal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoginModalBinding bind(View view) {
        // Each child lookup can yield null when its id is absent, and that null is stored
        // unchanged.
        return new LoginModalBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.takeIf),
                ViewBindings.findChildViewById(view, R.id.txtTitle),
                ViewBindings.findChildViewById(view, R.id.btnConfirm),
                ViewBindings.findChildViewById(view, R.id.btnCancel));
    }
}
