/*
 * Connects SplashActivity to its layout. It looks up each required view by id, stores it in the
 * matching activity field, and attaches click listeners that call openCafeBazaar, openGoogle,
 * downloadDirect and configError. A missing view or one of the wrong type throws while binding.
 * The clicked views are also kept here so unbind can detach their listeners. unbind clears every
 * field, drops the target, and throws IllegalStateException on a second call.
 */
package net.jalvatec.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import net.jalvatec.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the three view fields below.
   */
  private View cafeBazaarView;

  private View googlePlayView;

  private View downloadDirectView;

  private View errorView;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mLogoContainer = Utils.findRequiredViewAsType(source, R.id.logo_container, "field 'mLogoContainer'", FrameLayout.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.splash_progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
    target.mForceUpdateCl = Utils.findRequiredViewAsType(source, R.id.force_update_cl, "field 'mForceUpdateCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cafebazaar_badge_fl, "field 'mCafeBazaar' and method 'openCafeBazaar'");
    target.mCafeBazaar = Utils.castView(view, R.id.cafebazaar_badge_fl, "field 'mCafeBazaar'", FrameLayout.class);
    cafeBazaarView = view;
    // The debouncing listener drops a click that arrives right after another debounced click was
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCafeBazaar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_play_badge_fl, "field 'mGooglePlay' and method 'openGoogle'");
    target.mGooglePlay = Utils.castView(view, R.id.google_play_badge_fl, "field 'mGooglePlay'", FrameLayout.class);
    googlePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGoogle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_direct_badge_fl, "field 'mDownloadDirect' and method 'downloadDirect'");
    target.mDownloadDirect = Utils.castView(view, R.id.download_direct_badge_fl, "field 'mDownloadDirect'", FrameLayout.class);
    downloadDirectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadDirect(p0);
      }
    });
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mErrorCl = Utils.findRequiredViewAsType(source, R.id.error_cl, "field 'mErrorCl'", ConstraintLayout.class);
    // error_view has no field on the activity; it is looked up only for its click handler, which
    // retries loading.
    view = Utils.findRequiredView(source, R.id.error_view, "method 'configError'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configError(p0);
      }
    });
  }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind throw instead of touching the activity
        // again.
        this.target = null;
        target.mLogoContainer = null;
        target.mProgressWheel = null;
        target.mForceUpdateCl = null;
        target.mCafeBazaar = null;
        target.mGooglePlay = null;
        target.mDownloadDirect = null;
        target.mErrorTv = null;
        target.mErrorCl = null;
        // Detaching the listeners stops these views from calling into the activity after
        // unbinding.
        cafeBazaarView.setOnClickListener(null);
        cafeBazaarView = null;
        googlePlayView.setOnClickListener(null);
        googlePlayView = null;
        downloadDirectView.setOnClickListener(null);
        downloadDirectView = null;
        errorView.setOnClickListener(null);
        errorView = null;
    }
}
