/*
 * Fills TrendsFragment's six view fields by looking up each id in the given root view, with
 * findRequiredViewAsType failing when a view is missing or of another type. unbind is empty, so
 * the references stay on the fragment afterwards.
 */
package net.jalvatec.trend.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class TrendsFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup passes a field description that appears in the exception raised when the id is
     * missing or its view has the wrong class.
     */
    public TrendsFragment_ViewBinding(TrendsFragment fragment, View view) {
        fragment.trendsBreadcrumbContainerLayout = Utils.findRequiredViewAsType(view, R.id.trends_breadcrumb_container_layout, "field 'trendsBreadcrumbContainerLayout'", FrameLayout.class);
        fragment.trendsLinearLayout = Utils.findRequiredViewAsType(view, R.id.trends_linear_layout, "field 'trendsLinearLayout'", LinearLayout.class);
        fragment.progressWheel = Utils.findRequiredViewAsType(view, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        fragment.tryAgainButton = Utils.findRequiredViewAsType(view, R.id.try_again_button, "field 'tryAgainButton'", Button.class);
        fragment.errorConstraintLayout = Utils.findRequiredViewAsType(view, R.id.error_cl, "field 'errorConstraintLayout'", ConstraintLayout.class);
        fragment.errorTextView = Utils.findRequiredViewAsType(view, R.id.error_tv, "field 'errorTextView'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
