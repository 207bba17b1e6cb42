/*
 * Binds MessageListFragment's header, list, wheel, error panel, error text and empty text to views
 * in the inflated layout, and routes taps on the error panel to onErrorClick. Each lookup is
 * required and typed, so a missing id or a wrong view class fails during binding. unbind clears
 * those fields and the click listener, and a second call throws IllegalStateException.
 */
package net.jalvatec.messgeBox.messageList;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View errorView;

  @UiThread
  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    View view;
    target.messageBoxHeaderLl = Utils.findRequiredViewAsType(source, R.id.message_box_header_ll, "field 'messageBoxHeaderLl'", LinearLayout.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
    target.loadPw = Utils.findRequiredViewAsType(source, R.id.message_box_pw, "field 'loadPw'", ProgressWheel.class);
    // One lookup serves both as the errorCl field and as the click target.
    view = Utils.findRequiredView(source, R.id.error_cl, "field 'errorCl' and method 'onErrorClick'");
    target.errorCl = Utils.castView(view, R.id.error_cl, "field 'errorCl'", ConstraintLayout.class);
    errorView = view;
    // The debouncing listener ignores taps that come too close together, which limits repeated
    // retries.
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
        // Guards against a second unbind, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.messageBoxHeaderLl = null;
        target.messageRv = null;
        target.loadPw = null;
        target.errorCl = null;
        target.errorTv = null;
        target.emptyTv = null;
        // Detaching the listener drops its reference to the fragment, which the anonymous class
        // captured.
        errorView.setOnClickListener(null);
        errorView = null;
    }
}
