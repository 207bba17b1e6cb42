package sharedlayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout survey_fab, written from its callers (no generated binding was kept). */
public final class SurveyFabBinding implements ViewBinding {
    public final FrameLayout root;

    public SurveyFabBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SurveyFabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SurveyFabBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SurveyFabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.survey_fab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SurveyFabBinding bind(View view) {
        return new SurveyFabBinding((FrameLayout) view);
    }
}
