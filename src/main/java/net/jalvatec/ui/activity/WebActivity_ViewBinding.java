/*
 * Binds WebActivity's web view and progress bar by resource id when constructed. unbind nulls both
 * fields and may be called only once.
 */
package net.jalvatec.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_screen, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
