/*
 * Fills a SearchFragment's view fields from an inflated layout and wires the cancel control's
 * clicks to its cancelSearch method. Each lookup is required, so a layout lacking one of these ids
 * or holding a view of another type fails here rather than later with a null field.
 */
package net.jalvatec.search.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;
import net.jalvatec.common.view.components.JalvatecSearchBox;

public class SearchFragment_ViewBinding implements Unbinder {

    private View cancelSearchView;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        // The quoted description names the field in the exception message raised if the id is
        // absent or the view has the wrong type.
        target.searchEntriesLinearLayout = Utils.findRequiredViewAsType(source, R.id.search_entries_linear_layout, "field 'searchEntriesLinearLayout'", LinearLayout.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.search_progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.try_again_button, "field 'tryAgainButton'", Button.class);
        target.errorConstraintLayout = Utils.findRequiredViewAsType(source, R.id.error_cl, "field 'errorConstraintLayout'", ConstraintLayout.class);
        target.errorTextView= Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box_et, "field 'searchBox'", JalvatecSearchBox.class);
        View view;
        // One lookup serves both the field and the click method, hence the description names both;
        // castView then checks it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.cancel_search_rl, "field 'cancelSearchRelativeLayout' and method 'cancelSearch'");
        target.cancelSearchRelativeLayout = Utils.castView(view, R.id.cancel_search_rl, "field 'cancelSearchRelativeLayout'", RelativeLayout.class);
        cancelSearchView = view;
        // The debouncing listener suppresses rapid repeated clicks, so one burst of taps calls
        // cancelSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {target.cancelSearch(v); }
        });
        target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.no_result_text_view, "field 'noResultTextView'", TextView.class);
    }

    public void unbind() {}

}
