/*
 * Composable body for the watched-videos screen. It finds the NavController for the hosting
 * ComposeView and remembers a callback built around that controller's popBackStack. It then
 * renders WatchedVideosRoute with the fragment's shorts component and that callback. It reuses the
 * callback class from the ugcvideos package, so the same remember and skip rules apply as for that
 * screen's top bar.
 */
package net.jalvatec.features.watchedvideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import net.jalvatec.features.ugcvideos.UGCVideosFragmentRetryReference;


public final class WatchedVideosTopBarContent implements Function2 {
    public final ComposeView composeView;
    public final WatchedVideosFragment fragment;

    public WatchedVideosTopBarContent(ComposeView composeView, WatchedVideosFragment watchedVideosFragment) {
        this.composeView = composeView;
        this.fragment = watchedVideosFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The body is skipped only when (flags & 3) == 2 and the composer is skipping. Flags 0
        // give 0 & 3 = 0, so the body runs whenever it is called with no flags.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            NavController controller = Navigation.findNavController(this.composeView);
            boolean changed = composer.changed(controller);
            Object remembered = composer.rememberedValue();
            // remember the back-navigation callback for this controller
            if (changed || remembered == Composer.Companion.getEmpty()) {
                UGCVideosFragmentRetryReference watchedVideosFragment$onCreateView$1$1$1$1 = new UGCVideosFragmentRetryReference(0, controller, NavController.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(watchedVideosFragment$onCreateView$1$1$1$1);
                remembered = watchedVideosFragment$onCreateView$1$1$1$1;
            }
            // getShortsComponent() is read on each run of the body; it is not kept with the
            // remembered callback.
            WatchedVideosScreenKt.WatchedVideosRoute(this.fragment.getShortsComponent(), null, (Function0) remembered, null, composer, 0, 10);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
