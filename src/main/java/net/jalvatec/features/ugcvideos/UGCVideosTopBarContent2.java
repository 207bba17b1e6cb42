package net.jalvatec.features.ugcvideos;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import navigation.BackStackController;
import navigation.ViewNavigation;


/**
 * Top-bar content for the UGC videos screen. Back navigation goes to the BackStackController found
 * from the hosting ComposeView.
 */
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
        // Only the low two bits of the flags are tested here. For example, 6 gives (6 & 3) == 2,
        // which makes the second operand false.
        if (composer.o(intValue & 1, (intValue & 3) != 2)) {
            BackStackController controller = ViewNavigation.find(this.composeView);
            boolean changed = composer.x(controller);
            Object remembered = composer.v();
            // remember the back-navigation callback for this controller
            if (changed || remembered == Composer.Companion.Empty) {
                // A new popBackStack callback is built only when the controller changed or nothing
                // was stored yet, so recompositions reuse one instance.
                UGCVideosFragment$onCreateView$1$1$1$1 uGCVideosFragment$onCreateView$1$1$1$1 = new UGCVideosFragment$onCreateView$1$1$1$1(0, controller, BackStackController.class, "popBackStack", "popBackStack()Z", 8);
                composer.p(uGCVideosFragment$onCreateView$1$1$1$1);
                remembered = uGCVideosFragment$onCreateView$1$1$1$1;
            }
            // The listener is read from the fragment on every pass, not captured at construction.
            UGCVideosScreenKt.UgcVideosRoute(null, (Function0) remembered, this.fragment.onTextSubmittedListener, null, composer, 0);
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
