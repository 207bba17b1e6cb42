/*
 * Composable content for a ComposeView that shows FollowedProgramsScreen with two remembered
 * callbacks: a back action calling popBackStack on the view's NavController, and an item-click
 * handler built from the fragment. Each callback occupies its own remembered slot, and the slots
 * are read in a fixed order. The two checks must therefore keep the same sequence across
 * compositions, or each read would get the other callback's slot.
 */
package net.jalvatec.features.followedvideos;

import androidx.compose.foundation.lazy.layout.q1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import net.jalvatec.features.ugcvideos.UGCVideosFragmentRetryReference;

public final class FollowedVideosContentLambda implements Function2 {
    public final ComposeView composeView;
    public final FollowedVideosFragment fragment;

    public FollowedVideosContentLambda(ComposeView composeView, FollowedVideosFragment followedVideosFragment) {
        this.composeView = composeView;
        this.fragment = followedVideosFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The body is skipped only when the parent reports no change in the low two bits and the
        // composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            NavController navController = Navigation.findNavController(this.composeView);
            boolean navControllerChanged = composer.changed(navController);
            Object remembered = composer.rememberedValue();
            // The back callback is rebuilt only when the controller changed or nothing
            // was remembered yet.
            if (navControllerChanged || remembered == Composer.Companion.getEmpty()) {
                UGCVideosFragmentRetryReference onBack = new UGCVideosFragmentRetryReference(0, navController, NavController.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(onBack);
                remembered = onBack;
            }
            Function0 zeroArgFunction = (Function0) remembered;
            FollowedVideosFragment followedVideosFragment = this.fragment;
            boolean fragmentChanged = composer.changed(followedVideosFragment);
            Object rememberedClick = composer.rememberedValue();
            // The click handler is cached separately, keyed on the fragment. It is rebuilt when
            // the fragment differs or nothing was remembered yet.
            if (fragmentChanged || rememberedClick == Composer.Companion.getEmpty()) {
                // The handler wraps the fragment with the constant 14 and is cast to Function1
                // below, so it receives one argument per click.
                rememberedClick = new q1_2(followedVideosFragment, 14);
                composer.updateRememberedValue(rememberedClick);
            }
            // A null view model with defaults mask 1 (bit 0, the first argument's position) makes
            // the screen supply its own view model. The changed flags are 0.
            FollowedVideosKt.FollowedProgramsScreen((FollowedVideosViewModel) null, zeroArgFunction, (Function1) rememberedClick, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
