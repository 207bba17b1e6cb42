/*
 * Inflates the header layout and binds its FrameLayout root, its back button and its continue
 * button by id. Inflation goes through one three-argument method that never attaches via the
 * inflater and instead adds the view to the parent when asked.
 */
package headerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout headerbinding_header, written from its callers (no generated binding was kept). */
public final class HeaderBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button backButton;
    public final Button btnPhoneFragmentContinue;

    public HeaderBinding(FrameLayout root, Button backButton, Button btnPhoneFragmentContinue) {
        this.root = root;
        this.backButton = backButton;
        this.btnPhoneFragmentContinue = btnPhoneFragmentContinue;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Without a parent the root's own layout params are not derived from any container.
     */
    public static HeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses the parent only for layout params and leaves attaching to the caller.
     */
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.headerbinding_header, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a FrameLayout. Each button is null if its id is missing and causes a cast
     * failure if the found view is not a Button.
     */
    public static HeaderBinding bind(View view) {
        return new HeaderBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.backButton),
                ViewBindings.findChildViewById(view, R.id.btnPhoneFragmentContinue));
    }
}
