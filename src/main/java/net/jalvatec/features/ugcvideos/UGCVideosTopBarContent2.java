/*
 * Composable body for the user-video screen. It looks up the NavController for the hosting
 * ComposeView and remembers a back callback built from that controller's popBackStack. It then
 * renders UGCVideosRoute with that callback and the fragment's text-submitted listener. The lookup
 * and the route call happen only when the composer cannot skip.
 */
package net.jalvatec.features.ugcvideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;


public final class UGCVideosTopBarContent2 implements Function2 {
    public final ComposeView composeView;
    public final UGCVideosFragment fragment;

    public UGCVideosTopBarContent2(ComposeView composeView, UGCVideosFragment uGCVideosFragment) {
        this.composeView = composeView;
        this.fragment = uGCVideosFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports skipping. For example, flags 6 give 6 & 3 = 2, so with skipping on, the group
        // ends at once.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Navigation.findNavController throws IllegalStateException if no controller is set on
            // the view or its parents.
            NavController controller = Navigation.findNavController(this.composeView);
            boolean changed = composer.changed(controller);
            Object remembered = composer.rememberedValue();
            // remember the back-navigation callback for this controller
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // Built from the controller, NavController.class and the popBackStack name and
                // signature, so invoking it targets this controller.
                UGCVideosFragmentRetryReference uGCVideosFragment$onCreateView$1$1$1$1 = new UGCVideosFragmentRetryReference(0, controller, NavController.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(uGCVideosFragment$onCreateView$1$1$1$1);
                remembered = uGCVideosFragment$onCreateView$1$1$1$1;
            }
            UGCVideosScreenKt.UGCVideosRoute(null, (Function0) remembered, this.fragment.onTextSubmittedListener, null, composer, 0, 9);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
