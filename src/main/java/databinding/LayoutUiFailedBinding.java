/*
 * Binds layout_ui_failed: a LinearLayout root holding a container, the failure message text and a
 * retry button. Both inflate overloads finish in bind. Unlike the plain lookups in the other
 * bindings, bind builds no binding when a required view is missing and throws instead, so each
 * returned binding has all three children set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvatec.R;

/**
 * Views of layout_ui_failed: the message shown when a page fails to load, and its retry button.
 */
public final class LayoutUiFailedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Button retryButton;

    public LayoutUiFailedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView errorText, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.container = container;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUiFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUiFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the layout's own root reaches bind. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_ui_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUiFailedBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails the error below names
        // exactly the view that was missing. The checks run in order: container, then text, then
        // button.
        int id = R.id.layout_ui_failed_container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.txt_ui_failed;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText != null) {
                id = R.id.btn_ui_failed_retry;
                Button retryButton = ViewBindings.findChildViewById(rootView, id);
                if (retryButton != null) {
                    // All three views were found. The root is cast to LinearLayout, which throws
                    // ClassCastException for any other root type.
                    return new LayoutUiFailedBinding((LinearLayout) rootView, container, errorText, retryButton);
                }
            }
        }
        // Example: the container and text are found but the button is not. id is still
        // R.id.btn_ui_failed_retry, and the message is "Missing required view with ID: " followed
        // by that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
