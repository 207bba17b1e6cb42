package net.jalvatec.features.favoritevideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import navigation.NavController;
import navigation.Navigation;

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
        // The second test is false only when the low two bits of changed equal 2. For example, 2
        // or 6 give false and 3 gives true.
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            NavController navController = Navigation.findNavController(this.composeView);
            boolean navControllerChanged = composer.x(navController);
            Object remembered = composer.v();
            // The popBackStack callback is rebuilt only when the controller changed or v returned
            // Composer.a_2.a. Otherwise the stored instance is reused.
            if (navControllerChanged || remembered == Composer.a_2.a) {
                FavoriteVideosFragment$onCreateView$1$1$1$1 onBack = new FavoriteVideosFragment$onCreateView$1$1$1$1(0, navController, NavController.class, "popBackStack", "popBackStack()Z", 8);
                composer.p(onBack);
                remembered = onBack;
            }
            // The modifier and the fourth argument are passed as null, with flags 0.
            FavoriteVideosScreenKt.FavoriteVideosScreen(this.fragment.navigationCallback, (androidx.compose.ui.Modifier) null, (Function0) remembered, (Function0) null, composer, 0);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
