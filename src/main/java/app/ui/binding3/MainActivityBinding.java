/*
 * Gathers the main screen's views into final fields set once in the constructor: a
 * CoordinatorLayout root, a bottom navigation bar, a divider view and a fragment container.
 * getRoot exposes that root through the ViewBinding interface.
 */
package app.ui.binding3;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinatorLayout;
    public final BottomNavigationView bottomNavigation;
    public final View bottomNavigationDivider;
    public final FragmentContainerView fragmentContainer;

    public MainActivityBinding(final CoordinatorLayout rootView, final BottomNavigationView bottomNavigation, final View bottomNavigationDivider, final FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        // coordinatorLayout is not a separate view: it aliases rootView, so both final fields
        // always refer to the same CoordinatorLayout.
        this.coordinatorLayout = rootView;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigationDivider = bottomNavigationDivider;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
