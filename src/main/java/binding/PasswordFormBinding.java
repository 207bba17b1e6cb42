/*
 * Binds the password form layout to typed fields: a FrameLayout root, the password and
 * repeat-password inputs, and a show-more button. Both shorter inflate overloads pass
 * attachToParent as false to the three-argument one. That overload inflates the view detached,
 * adds it to the parent only when asked, and then passes it to bind for the id lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout binding_password_form, written from its callers (no generated binding was kept). */
public final class PasswordFormBinding implements ViewBinding {
    public final FrameLayout root;
    public final EditText repeatPasswordInput;
    public final EditText passwordInput;
    public final Button showMoreButton;

    public PasswordFormBinding(FrameLayout root, EditText repeatPasswordInput, EditText passwordInput, Button showMoreButton) {
        this.root = root;
        this.repeatPasswordInput = repeatPasswordInput;
        this.passwordInput = passwordInput;
        this.showMoreButton = showMoreButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PasswordFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PasswordFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.binding_password_form, parent, false);
        if (attachToParent) {
            // addView needs a non-null parent; inflate(inflater) passes a null parent with attach
            // false, so it never reaches this line.
            parent.addView(view);
        }
        return bind(view);
    }

    public static PasswordFormBinding bind(View view) {
        // A child missing from the layout is stored as null rather than failing here. The root
        // cast fails if the layout's root is not a FrameLayout.
        return new PasswordFormBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.repeatPasswordInput),
                ViewBindings.findChildViewById(view, R.id.passwordInput),
                ViewBindings.findChildViewById(view, R.id.showMoreButton));
    }
}
