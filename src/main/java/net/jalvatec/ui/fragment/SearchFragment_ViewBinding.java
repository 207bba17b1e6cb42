/*
 * Connects SearchFragment's view fields to the views of its inflated layout by id, and sends
 * clicks on the cancel view to cancelSearch through a debouncing listener. unbind undoes both the
 * field links and the click listener.
 */
package net.jalvatec.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;
import net.jalvatec.common.view.components.JalvatecSearchBox;

public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SearchFragment target;

    private View cancelSearchView;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the given field description when the view is missing or
        // has another type.
        target.mJalvatecSearchBox = Utils.findRequiredViewAsType(source, R.id.search_box_et, "field 'mJalvatecSearchBox'", JalvatecSearchBox.class);
        // The cancel view is looked up once and serves both the field and the click handler; it is
        // kept in cancelSearchView so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.cancel_search_rl, "field 'mCancelSearch' and method 'cancelSearch'");
        target.mCancelSearch = Utils.castView(view, R.id.cancel_search_rl, "field 'mCancelSearch'", RelativeLayout.class);
        cancelSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancelSearch(clicked);
            }
        });
        target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'mSearchRv'", RecyclerView.class);
        target.mSearchProgressWheel = Utils.findRequiredViewAsType(source, R.id.search_progress_wheel, "field 'mSearchProgressWheel'", ProgressWheel.class);
        target.mHomeErrorRl = Utils.findRequiredViewAsType(source, R.id.search_error_view, "field 'mHomeErrorRl'", RelativeLayout.class);
        target.mHomeErrorLl = Utils.findRequiredViewAsType(source, R.id.search_error_ll, "field 'mHomeErrorLl'", LinearLayout.class);
        target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'mEmptyPage'", RelativeLayout.class);
        target.mEmptyPageIv = Utils.findRequiredViewAsType(source, R.id.empty_page_iv, "field 'mEmptyPageIv'", ImageView.class);
        target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.search_error_tv, "field 'mErrorTv'", TextView.class);
        target.mResultNotFoundPage = Utils.findRequiredViewAsType(source, R.id.result_not_found_page, "field 'mResultNotFoundPage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }
        target.mJalvatecSearchBox = null;
        target.mCancelSearch = null;
        target.mSearchRv = null;
        target.mSearchProgressWheel = null;
        target.mHomeErrorRl = null;
        target.mHomeErrorLl = null;
        target.mEmptyPage = null;
        target.mEmptyPageIv = null;
        target.mErrorTv = null;
        target.mResultNotFoundPage = null;

        // Removing the listener stops a later click from calling cancelSearch on a fragment whose
        // fields are now null.
        this.cancelSearchView.setOnClickListener(null);
        this.cancelSearchView = null;
    }
}
