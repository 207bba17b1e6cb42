/*
 * Binds MessageDetailFragment's annotated fields to views in the inflated layout, and routes taps
 * on the error panel to onErrorClick. Each lookup is required and typed, so a missing id or a
 * wrong view class fails during binding rather than later on. unbind nulls the fields and detaches
 * the click listener, and calling it a second time throws IllegalStateException.
 */
package net.jalvatec.messgeBox.messageDetail;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  private MessageDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the error panel.
   */
  private View errorView;

  @UiThread
  public MessageDetailFragment_ViewBinding(final MessageDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.message_detail_container_ll, "field 'mDetailsContainer'", LinearLayout.class);
    target.mCreationDateTv = Utils.findRequiredViewAsType(source, R.id.send_date_tv, "field 'mCreationDateTv'", TextView.class);
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'mSubjectTv'", TextView.class);
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.content_wv, "field 'mContentWv'", WebView.class);
    // The error panel is looked up once and used both as the mErrorCl field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.error_cl, "field 'mErrorCl' and method 'onErrorClick'");
    target.mErrorCl = Utils.castView(view, R.id.error_cl, "field 'mErrorCl'", ConstraintLayout.class);
    errorView = view;
    // The debouncing listener ignores taps that come too close together, which limits repeated
    // retries from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorClick();
      }
    });
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mLoadPw = Utils.findRequiredViewAsType(source, R.id.message_detail_progress_wheel, "field 'mLoadPw'", ProgressWheel.class);
  }

    @Override
    public void unbind() {
        MessageDetailFragment target = this.target;
        // Guards against a second unbind, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mDetailsContainer = null;
        target.mCreationDateTv = null;
        target.mSubjectTv = null;
        target.mContentWv = null;
        target.mErrorCl = null;
        target.mErrorTv = null;
        target.mLoadPw = null;
        // Detaching the listener drops its reference to the fragment, which the anonymous class
        // captured.
        errorView.setOnClickListener(null);
        errorView = null;
    }
}
