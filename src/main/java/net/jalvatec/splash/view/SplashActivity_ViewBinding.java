/*
 * Connects SplashActivity's fields and click handlers to views from its layout. The constructor
 * finds each required view by id, assigns the typed view to its field and attaches a debounced
 * listener that forwards to the matching click method. unbind reverses this by nulling the fields
 * and detaching the listeners, and works only once per binding.
 */
package net.jalvatec.splash.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import net.jalvatec.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    /**
     * Each required lookup throws if the id is missing from source, and uses the quoted field and
     * method names in its message.
     */
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.logoContainerLayout = Utils.findRequiredViewAsType(source, R.id.logo_container, "field 'logoContainerLayout'", FrameLayout.class);
        target.forcedUpdateLayout = Utils.findRequiredViewAsType(source, R.id.force_update_cl, "field 'forcedUpdateLayout'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.downloadFromCafeBazaarButton, "field 'cafeBazaarButton' and method 'openCafeBazaar'");
        target.cafeBazaarButton = Utils.castView(view, R.id.downloadFromCafeBazaarButton, "field 'cafeBazaarButton'", MaterialButton.class);
        // The view is kept so that unbind can remove its listener later.
        cafeBazaarView = view;
        // The debouncing listener drops taps that arrive before the previous click has been
        // handled, so a quick double tap calls openCafeBazaar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCafeBazaar(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloadFromGooglePlayButton, "field 'googlePlayButton' and method 'openGoogle'");
        target.googlePlayButton = Utils.castView(view, R.id.downloadFromGooglePlayButton, "field 'googlePlayButton'", MaterialButton.class);
        googlePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGoogle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.directDownloadButton, "field 'directDownloadButton' and method 'downloadDirect'");
        target.directDownloadButton = Utils.castView(view, R.id.directDownloadButton, "field 'directDownloadButton'", MaterialButton.class);
        directDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadDirect(p0);
            }
        });
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTextView'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_cl, "field 'errorLayout'", ConstraintLayout.class);
        // The retry button has no field, only a click handler, so only its view is kept.
        view = Utils.findRequiredView(source, R.id.try_again_button, "method 'configError'");
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.configError(p0);
            }
        });
    }

    /**
     * These views hold listeners and are kept only so unbind can detach them.
     */
    private View cafeBazaarView;

    private View directDownloadView;

    private View googlePlayView;

    private View tryAgainView;

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call throws instead of touching an activity whose bindings are already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.logoContainerLayout = null;
        target.forcedUpdateLayout = null;
        target.cafeBazaarButton = null;
        target.googlePlayButton = null;
        target.directDownloadButton = null;
        target.errorTextView = null;
        target.errorLayout = null;
        // Detaching the listeners stops later clicks from reaching an activity whose view fields
        // are already null.
        cafeBazaarView.setOnClickListener(null);
        cafeBazaarView = null;
        directDownloadView.setOnClickListener(null);
        directDownloadView = null;
        googlePlayView.setOnClickListener(null);
        googlePlayView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
