/*
 * Inflates the password sheet layout and keeps its root, its password field and its visibility
 * toggle in final fields. Both shorter inflate overloads end in the three-argument one. That one
 * inflates without attaching, adds the view to the parent itself when asked, and then passes it to
 * bind, which finds the two children by id.
 */
package passwordsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout passwordsheet_password_sheet, written from its callers (no generated binding was kept). */
public final class PasswordSheetBinding implements ViewBinding {
    public final FrameLayout root;
    public final EditText passwordInput;
    public final ImageView visibilityToggle;

    public PasswordSheetBinding(FrameLayout root, EditText passwordInput, ImageView visibilityToggle) {
        this.root = root;
        this.passwordInput = passwordInput;
        this.visibilityToggle = visibilityToggle;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout parameters from the XML are not applied to any container.
     */
    public static PasswordSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is then called on it.
     */
    public static PasswordSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which bind casts to FrameLayout.
        View view = inflater.inflate(R.layout.passwordsheet_password_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PasswordSheetBinding bind(View view) {
        // findChildViewById returns null when no descendant has the id, so a missing view gives a
        // null field. A root that is not a FrameLayout throws ClassCastException.
        return new PasswordSheetBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.passwordInput),
                ViewBindings.findChildViewById(view, R.id.visibilityToggle));
    }
}
