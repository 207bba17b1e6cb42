/*
 * Binds the set_password layout: two password fields, a header with a back button, skip and
 * set-password buttons, and a loading bar. The inflate overloads converge on the three-argument
 * form, which inflates unattached, optionally adds the view to the parent and calls bind. bind
 * finds each child by id, binds the header through LayoutHeaderBinding.bind, and passes everything
 * to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout set_password, written from its callers (no generated binding was kept). */
public final class SetPasswordBinding implements ViewBinding {
    public final FrameLayout root;
    public final EditText edtSetPassword;
    public final EditText edtRepeatPassword;
    /**
     * Built by LayoutHeaderBinding.bind, which casts the layoutHeader view to FrameLayout and
     * finds btnBack inside it.
     */
    public final LayoutHeaderBinding layoutHeader;
    public final Button btnSkip;
    public final Button btnSetPassword;
    public final ProgressBar pbSetPasswordLoading;

    public SetPasswordBinding(FrameLayout root, EditText edtSetPassword, EditText edtRepeatPassword, LayoutHeaderBinding layoutHeader, Button btnSkip, Button btnSetPassword, ProgressBar pbSetPasswordLoading) {
        this.root = root;
        this.edtSetPassword = edtSetPassword;
        this.edtRepeatPassword = edtRepeatPassword;
        this.layoutHeader = layoutHeader;
        this.btnSkip = btnSkip;
        this.btnSetPassword = btnSetPassword;
        this.pbSetPasswordLoading = pbSetPasswordLoading;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view the layout root; with attachToParent true,
        // parent must be non-null.
        View view = inflater.inflate(R.layout.set_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SetPasswordBinding bind(View view) {
        // The header's view must be a FrameLayout, or LayoutHeaderBinding.bind throws
        // ClassCastException. Other children that are not found stay null.
        return new SetPasswordBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.edtSetPassword),
                ViewBindings.findChildViewById(view, R.id.edtRepeatPassword),
                LayoutHeaderBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutHeader)),
                ViewBindings.findChildViewById(view, R.id.btnSkip),
                ViewBindings.findChildViewById(view, R.id.btnSetPassword),
                ViewBindings.findChildViewById(view, R.id.pbSetPasswordLoading));
    }
}
