/*
 * Binds the fragment_password layout: a password EditText, btnLogin and btnLoginWithOtp buttons, a
 * progress bar and a nested header binding. The inflate overloads inflate the tree and then call
 * bind. bind finds the four direct views by id and builds the header through
 * LayoutHeaderBinding.bind. LayoutHeaderBinding has no import, so it resolves from this same
 * package.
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

/** View binding of layout fragment_password, written from its callers (no generated binding was kept). */
public final class FragmentPasswordBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar pbPasswordLoading;
    public final Button btnLogin;
    public final Button btnLoginWithOtp;
    /**
     * This is an EditText rather than a plain TextView, so callers can read the entered text
     * through getText().
     */
    public final EditText edtPassword;
    public final LayoutHeaderBinding layoutHeader;

    public FragmentPasswordBinding(FrameLayout root, ProgressBar pbPasswordLoading, Button btnLogin, Button btnLoginWithOtp, EditText edtPassword, LayoutHeaderBinding layoutHeader) {
        this.root = root;
        this.pbPasswordLoading = pbPasswordLoading;
        this.btnLogin = btnLogin;
        this.btnLoginWithOtp = btnLoginWithOtp;
        this.edtPassword = edtPassword;
        this.layoutHeader = layoutHeader;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that
        // container. Attaching is left to the check below, which needs a non-null parent when it
        // is true.
        View view = inflater.inflate(R.layout.fragment_password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentPasswordBinding bind(View view) {
        // The cast requires a FrameLayout root and throws ClassCastException otherwise. The
        // layoutHeader child is first found by id and then handed to LayoutHeaderBinding.bind.
        return new FragmentPasswordBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.pbPasswordLoading),
                ViewBindings.findChildViewById(view, R.id.btnLogin),
                ViewBindings.findChildViewById(view, R.id.btnLoginWithOtp),
                ViewBindings.findChildViewById(view, R.id.edtPassword),
                LayoutHeaderBinding.bind(ViewBindings.findChildViewById(view, R.id.layoutHeader)));
    }
}
