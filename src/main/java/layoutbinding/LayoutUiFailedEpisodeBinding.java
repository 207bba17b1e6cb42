/*
 * Binds the failed-episode layout's frame root and its retry button. The inflate overloads all run
 * through the three-argument one, which inflates the layout and hands it to bind.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout layout_ui_failed_episode, written from its callers (no generated binding was kept). */
public final class LayoutUiFailedEpisodeBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button btnRetry;

    public LayoutUiFailedEpisodeBinding(FrameLayout root, Button btnRetry) {
        this.root = root;
        this.btnRetry = btnRetry;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Without a parent the root has no layout params from any container.
     */
    public static LayoutUiFailedEpisodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutUiFailedEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LayoutUiFailedEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root takes parent's layout params but is not attached here; attachToParent true adds
        // it next, so parent cannot be null then.
        View view = inflater.inflate(R.layout.layout_ui_failed_episode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutUiFailedEpisodeBinding bind(View view) {
        // The cast requires a FrameLayout root, and a retry id not found leaves btnRetry null.
        return new LayoutUiFailedEpisodeBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.btnRetry));
    }
}
