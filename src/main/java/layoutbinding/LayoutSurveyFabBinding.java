/*
 * Binds the survey layout's frame root, an inner frame and the fab view. Each inflate overload
 * ends in the three-argument one, which inflates and then calls bind.
 */
package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout layout_survey_fab, written from its callers (no generated binding was kept). */
public final class LayoutSurveyFabBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout layoutSurvey;
    /**
     * Typed as plain View, so callers get no widget-specific methods without casting.
     */
    public final View fabSurvey;

    public LayoutSurveyFabBinding(FrameLayout root, FrameLayout layoutSurvey, View fabSurvey) {
        this.root = root;
        this.layoutSurvey = layoutSurvey;
        this.fabSurvey = fabSurvey;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LayoutSurveyFabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSurveyFabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflated with parent only for layout params; attaching happens by hand when attachToParent
     * is true, so parent must then be non-null.
     */
    public static LayoutSurveyFabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_survey_fab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutSurveyFabBinding bind(View view) {
        // Both children are found by id under the root; a missing id gives a null field.
        return new LayoutSurveyFabBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.layoutSurvey),
                ViewBindings.findChildViewById(view, R.id.fabSurvey));
    }
}
