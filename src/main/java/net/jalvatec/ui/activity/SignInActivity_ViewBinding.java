/*
 * Binds the sign_in_vp view into SignInActivity.mViewPager, throwing if it is missing or of
 * another type. unbind clears the field and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package net.jalvatec.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sign_in_vp, "field 'mViewPager'", ViewPager.class);
  }

    @Override
    public void unbind() {
        SignInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager = null;
    }
}
