/*
 * Wraps survey_layout, whose root is a CoordinatorLayout holding an ExtendedFloatingActionButton
 * with the id fab. The container field is the root itself, not a child, and getRoot returns it.
 * The inflate overloads all end in the three-argument one, which inflates without attaching, adds
 * the view to the parent when asked, then calls bind.
 */
package surveybindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout survey_layout, written from its callers (no generated binding was kept). */
public final class SurveyLayoutBinding implements ViewBinding {
    public final CoordinatorLayout container;
    public final ExtendedFloatingActionButton fab;

    public SurveyLayoutBinding(CoordinatorLayout container, ExtendedFloatingActionButton fab) {
        this.container = container;
        this.fab = fab;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return container;
    }

    public static SurveyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SurveyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it.
     */
    public static SurveyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.survey_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view is cast to CoordinatorLayout, which throws for any other type. The fab is found by
     * id and stored as returned, which is null if no child has that id.
     */
    public static SurveyLayoutBinding bind(View view) {
        return new SurveyLayoutBinding((CoordinatorLayout) view, ViewBindings.findChildViewById(view, R.id.fab));
    }
}
