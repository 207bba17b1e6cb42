/*
 * Fills SignInActivity's viewPager field from the inflated layout; it fails immediately if the
 * sign_in_vp view is missing or is not a ViewPager.
 */
package net.jalvatec.signin;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class SignInActivity_ViewBinding implements Unbinder {

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.sign_in_vp, "field 'viewPager'", ViewPager.class);
    }

    public void unbind() {}
}
