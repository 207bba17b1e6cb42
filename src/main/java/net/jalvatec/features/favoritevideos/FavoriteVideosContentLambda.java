/*
 * Composable content for a ComposeView that shows FavoriteVideosScreen with the fragment's
 * navigation callback and a back action wired to the view's NavController. The back action is
 * remembered in the composition, so it survives recompositions and is replaced only when a
 * different controller is found.
 */
package net.jalvatec.features.favoritevideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import net.jalvatec.features.ugcvideos.UGCVideosFragmentRetryReference;

public final class FavoriteVideosContentLambda implements Function2 {
    public final ComposeView composeView;
    public final FavoriteVideosFragment fragment;

    public FavoriteVideosContentLambda(ComposeView composeView, FavoriteVideosFragment favoriteVideosFragment) {
        this.composeView = composeView;
        this.fragment = favoriteVideosFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The low two bits equal 2 only when the parent reports no change. If the composer can
        // also skip, the whole body is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            NavController navController = Navigation.findNavController(this.composeView);
            boolean navControllerChanged = composer.changed(navController);
            Object remembered = composer.rememberedValue();
            // The popBackStack callback is rebuilt only when the controller changed or nothing
            // was remembered yet. Otherwise the stored instance is reused.
            if (navControllerChanged || remembered == Composer.Companion.getEmpty()) {
                UGCVideosFragmentRetryReference onBack = new UGCVideosFragmentRetryReference(0, navController, NavController.class, "popBackStack", "popBackStack()Z", 8);
                composer.updateRememberedValue(onBack);
                remembered = onBack;
            }
            // A null modifier and view model with defaults mask 10 (bits 1 and 3, the positions of
            // those two arguments) make the screen fall back to its own defaults. The changed
            // flags are 0.
            FavoriteVideosScreenKt.FavoriteVideosScreen(this.fragment.getNavigationCallback(), (androidx.compose.ui.Modifier) null, (Function0) remembered, (FavoriteVideosViewModel) null, composer, 0, 10);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
