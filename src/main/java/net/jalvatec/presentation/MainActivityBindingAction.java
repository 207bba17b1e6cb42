/*
 * Builds the main activity's view binding or returns a value held by the activity, depending on
 * actionId. For id 0 it inflates activity_main without a parent and looks up the required children
 * in a fixed order. It then either returns a MainActivityBinding or throws, naming the first child
 * that is missing. Any other id returns the activity's providedValue field.
 */
package net.jalvatec.presentation;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding3.MainActivityBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.functions.Function0;

import net.jalvatec.R;

public final class MainActivityBindingAction implements Function0 {
    public final int actionId;
    public final MainActivity activity;

    public MainActivityBindingAction(MainActivity mainActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        MainActivity activity = this.activity;
        switch (actionId) {
            case 0:
                int flags = MainActivity.stableFlags;
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root, which is not added to any view hierarchy here.
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_main, null, false);
                // checkedId always holds the id being checked, so on failure it names the first
                // missing view. For example, a missing divider reports the resource name of
                // bottom_navigation_divider.
                int checkedId = R.id.bottomNavigation;
                // Checks run in the order bottomNavigation, divider, container, float player
                // container, fragment container; the first null ends the chain and falls through
                // to the throw.
                BottomNavigationView bottomNavigationView = (BottomNavigationView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.bottomNavigation);
                if (bottomNavigationView != null) {
                    checkedId = R.id.bottom_navigation_divider;
                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.bottom_navigation_divider);
                    if (divider != null) {
                        checkedId = R.id.container;
                        // The container and float player container are only checked for presence;
                        // they are not passed to the binding.
                        if (((ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.container)) != null) {
                            checkedId = R.id.float_player_container;
                            if (((FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.float_player_container)) != null) {
                                checkedId = R.id.fragmentContainer;
                                FragmentContainerView fragmentContainerView = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.fragmentContainer);
                                if (fragmentContainerView != null) {
                                    // The root is cast to CoordinatorLayout; the binding keeps the
                                    // root, navigation view, divider and fragment container.
                                    return new MainActivityBinding((CoordinatorLayout) inflate, bottomNavigationView, divider, fragmentContainerView);
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the full package:type/entry form, so the message ends
                // with a name such as package:id/container rather than the bare number.
                String resourceName = inflate.getResources().getResourceName(checkedId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Every actionId other than 0 returns this field without inflating anything.
                return activity.providedValue;
        }
    }
}
