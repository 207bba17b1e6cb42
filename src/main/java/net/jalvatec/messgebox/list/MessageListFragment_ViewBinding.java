/*
 * Looks up each view of a MessageListFragment in the given root view by id, casts it to its
 * field's type and stores it on the fragment, and gives the error container a debouncing click
 * listener that calls onErrorClick. unbind undoes all of this: it nulls every field, detaches the
 * listener and drops its reference to the fragment.
 */
package net.jalvatec.messgebox.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class MessageListFragment_ViewBinding implements Unbinder {
    /**
     * Held apart from the fragment's own errorCl field, so unbind can still detach the click
     * listener after that field has been nulled.
     */
    private View errorClView;

    private MessageListFragment target;

    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        this.target = target;
        View view;
        target.messageBoxHeaderLl = Utils.findRequiredViewAsType(source, R.id.message_box_header_ll, "field 'messageBoxHeaderLl'", LinearLayout.class);
        target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
        target.loadPw = Utils.findRequiredViewAsType(source, R.id.message_box_pw, "field 'loadPw'", ProgressWheel.class);
        // Fetched once as a plain view because it backs both the errorCl field and the click
        // handler; the description names both, so a lookup failure points at either use.
        view = Utils.findRequiredView(source, R.id.error_cl, "field 'errorCl' and method 'onErrorClick'");
        target.errorCl = Utils.castView(view, R.id.error_cl, "field 'errorCl'", ConstraintLayout.class);
        errorClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onErrorClick();
            }
        });
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageListFragment target = this.target;
        // The first unbind clears target, so a second call finds null and throws; each binding can
        // be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageBoxHeaderLl = null;
        target.messageRv = null;
        target.loadPw = null;
        target.errorCl = null;
        target.errorTv = null;
        target.emptyTv = null;
        errorClView.setOnClickListener(null);
        errorClView = null;
    }
}
