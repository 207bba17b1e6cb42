/*
 * Binds MainActivity's view fields to views found by id under a given root, and routes clicks on
 * four toolbar views to activity methods through Butterknife helpers. The constructor does every
 * lookup and listener setup at once, keeping the activity and the clickable views in its own
 * fields. Later, unbind nulls the activity's view fields and these references, and it may run only
 * once per binding.
 */
package net.jalvatec.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;
import net.jalvatec.common.CustomDragView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Clickable views are kept here so unbind can still reach them after the activity's fields are
     * cleared.
     */
    private View backButtonView;
    private View debugButtonView;
    private View settingsButtonView;
    private View toolbarTitleView;

    /**
     * Set by the constructor and nulled by unbind, so null marks a binding that has already been
     * released.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity m, View root) {
        this.target = m;
        m.bottomNavigationView = Utils.findRequiredViewAsType(root, R.id.bottom_nav, "field 'bottomNavigationView'", ConstraintLayout.class);
        // Each required lookup throws if the id is absent under root, and the quoted text names
        // the field or method in that error message.
        View v = Utils.findRequiredView(root, R.id.tb_back_btn, "field 'backButtonImageView' and method 'onBackButtonClick'");
        // Looking up the same id on v finds v itself, checked as an AppCompatImageView, so the
        // field and the click target are one view.
        m.backButtonImageView = Utils.findRequiredViewAsType(v, R.id.tb_back_btn, "field 'backButtonImageView'", AppCompatImageView.class);
        this.backButtonView = v;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables it, so a fast double tap calls onBackButtonClick once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                m.onBackButtonClick();
            }
        });
        m.settingsLayout = Utils.findRequiredViewAsType(root, R.id.tb_setting_fl, "field 'settingsLayout'", FrameLayout.class);
        v = Utils.findRequiredView(root, R.id.tb_debug_btn, "field 'debugImageView' and method 'showDebugDialog'");
        m.debugImageView = Utils.findRequiredViewAsType(v, R.id.tb_debug_btn, "field 'debugImageView'", ImageView.class);
        this.debugButtonView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                m.showDebugDialog();
            }
        });
        m.okMinimizeBtn = Utils.findRequiredViewAsType(root, R.id.ok_minimize_btn, "field 'okMinimizeBtn'", TextView.class);
        m.dragView = Utils.findRequiredViewAsType(root, R.id.dragView, "field 'dragView'", CustomDragView.class);
        m.showCaseViewMinimize = Utils.findRequiredViewAsType(root, R.id.showCaseViewMinimize, "field 'showCaseViewMinimize'", ConstraintLayout.class);
        m.playerContainer = Utils.findRequiredViewAsType(root, R.id.playerContainer, "field 'playerContainer'", ConstraintLayout.class);
        m.episodesContainer = Utils.findRequiredViewAsType(root, R.id.episodesContainer, "field 'episodesContainer'", FrameLayout.class);
        m.guideline = Utils.findRequiredViewAsType(root, R.id.gl, "field 'guideline'", Guideline.class);
        // Only the click target is needed for this id, so no activity field is assigned.
        this.settingsButtonView = Utils.findRequiredView(root, R.id.tb_setting_btn, "method 'onSettingBtnClick'");
        this.settingsButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                m.onSettingBtnClick();
            }
        });
        this.toolbarTitleView = Utils.findRequiredView(root, R.id.tb_title, "method 'onToolbarTitleClick'");
        this.toolbarTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                m.onToolbarTitleClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled first while the activity's fields are still
        // cleared through it.
        MainActivity target = this.target;
        // A second unbind fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bottomNavigationView = null;
        target.backButtonImageView = null;
        target.settingsLayout = null;
        target.debugImageView = null;
        target.okMinimizeBtn = null;
        target.dragView = null;
        target.showCaseViewMinimize = null;
        target.playerContainer = null;
        target.episodesContainer = null;
        target.guideline = null;
        // Removing the listener drops the view's path back to the activity through the captured
        // reference.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        debugButtonView.setOnClickListener(null);
        debugButtonView = null;
        settingsButtonView = null;
        toolbarTitleView = null;
    }
}
