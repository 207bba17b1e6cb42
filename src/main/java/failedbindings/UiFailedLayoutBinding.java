/*
 * Inflates the generic failure layout, whose LinearLayout root is kept as container, and finds the
 * retry button by id. Every inflate overload leads to one method, which adds the view to the
 * parent itself only when attaching is requested.
 */
package failedbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout ui_failed_layout, written from its callers (no generated binding was kept). */
public final class UiFailedLayoutBinding implements ViewBinding {
    public final LinearLayout container;
    public final Button btnRetry;

    public UiFailedLayoutBinding(LinearLayout container, Button btnRetry) {
        this.container = container;
        this.btnRetry = btnRetry;
    }

    /**
     * Returns container, because the root here is stored under that name.
     */
    @Override
    public LinearLayout getRoot() {
        return container;
    }

    public static UiFailedLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the layout params; the view stays unattached.
     */
    public static UiFailedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static UiFailedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ui_failed_layout, parent, false);
        // A null parent together with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a LinearLayout, or the cast throws. The button is null if btn_retry is
     * absent and causes a cast failure if that view is not a Button.
     */
    public static UiFailedLayoutBinding bind(View view) {
        return new UiFailedLayoutBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.btn_retry));
    }
}
