/*
 * ButterKnife binding for MessageDetailFragment. The constructor assigns every annotated view
 * field from the inflated source and attaches a click listener to the error panel that calls
 * onErrorClick. unbind nulls the fields and the saved error view.
 */
package net.jalvatec.messgebox.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
    /**
     * Keeps the error panel found for both the field and the click handler so that unbind can drop
     * it.
     */
    private View errorView;

    private MessageDetailFragment target;

    public MessageDetailFragment_ViewBinding(final MessageDetailFragment fragment, View source) {
        this.target = fragment;
        fragment.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.message_detail_container_ll,
                "field 'mDetailsContainer'", LinearLayout.class);
        fragment.mCreationDateTv = Utils.findRequiredViewAsType(source, R.id.send_date_tv,
                "field 'mCreationDateTv'", TextView.class);
        fragment.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv,
                "field 'mSubjectTv'", TextView.class);
        fragment.mContentWv = Utils.findRequiredViewAsType(source, R.id.content_wv,
                "field 'mContentWv'", WebView.class);
        // Fetched once as a plain View because it serves both the field and the click handler; the
        // description names both, so a missing view reports each.
        errorView = Utils.findRequiredView(source, R.id.error_cl,
                "field 'mErrorCl' and method 'onErrorClick'");
        // Searching errorView for its own id returns errorView itself, since findViewById checks
        // the view's own id first, so this only adds the type check and cast.
        fragment.mErrorCl = Utils.findRequiredViewAsType(errorView, R.id.error_cl,
                "field 'mErrorCl'", ConstraintLayout.class);
        // DebouncingOnClickListener ignores clicks that arrive before the reset from the previous
        // click has run on the main thread, so a double tap calls onErrorClick once.
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onErrorClick();
            }
        });
        fragment.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv,
                "field 'mErrorTv'", TextView.class);
        fragment.mLoadPw = Utils.findRequiredViewAsType(source, R.id.message_detail_progress_wheel,
                "field 'mLoadPw'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
        MessageDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mDetailsContainer = null;
        target.mCreationDateTv = null;
        target.mSubjectTv = null;
        target.mContentWv = null;
        target.mErrorCl = null;
        target.mErrorTv = null;
        target.mLoadPw = null;
        errorView = null;
    }
}
