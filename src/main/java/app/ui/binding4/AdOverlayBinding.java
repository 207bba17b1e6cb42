/*
 * Binds an inflated ad overlay layout to typed fields. bind looks up child views by resource ID
 * under the given root and, once every required one is found, builds the binding around that root
 * cast to ConstraintLayout; getRoot hands the root back. A missing child stops construction with
 * an exception, so no binding ever holds null views.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvatec.R;
import androidx.viewbinding.ViewBinding;

public final class AdOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView learnMoreButton;

    @NonNull
    public final View progressView;

    @NonNull
    public final CardView skipButton;

    @NonNull
    public final TextView txtSkip;

    public AdOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView learnMoreButton,
                            @NonNull View progressView, @NonNull CardView skipButton, @NonNull TextView txtSkip) {
        this.rootView = rootView;
        this.learnMoreButton = learnMoreButton;
        this.progressView = progressView;
        this.skipButton = skipButton;
        this.txtSkip = txtSkip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdOverlayBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.adCounter;
        TextView adCounter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (adCounter != null) {
            id = R.id.learnMoreButton;
            CardView learnMoreButton = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (learnMoreButton != null) {
                id = R.id.progressView;
                View progressView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (progressView != null) {
                    id = R.id.skipButton;
                    CardView skipButton = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (skipButton != null) {
                        id = R.id.txtSkip;
                        TextView txtSkip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (txtSkip != null) {
                            id = R.id.txtTitle;
                            TextView txtTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (txtTitle != null) {
                                return new AdOverlayBinding((ConstraintLayout) rootView, learnMoreButton,
                                        progressView, skipButton, txtSkip);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName makes the message readable, and the
        // NullPointerException means callers never receive a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
