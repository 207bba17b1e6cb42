/*
 * Holds the inputs of EpisodeHeader and replays them when a Composer invokes it: a title, a
 * Painter, a flag, four Function0 actions and a Modifier. Every replay uses the same flag word of
 * 1 and a trailing 0, so nothing from an earlier composition feeds into the flags.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

public final class PainterComposable implements kotlin.jvm.functions.Function2 {
    public final boolean flag;
    public final Modifier modifier;
    public final String title;
    public final Painter painter;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    public final kotlin.jvm.functions.Function0 fourthAction;

    /**
     * The four actions are stored by position and forwarded in the same order, so EpisodeHeader's
     * reading of each slot decides what each one triggers.
     */
    public PainterComposable(String title, Painter painter, boolean flag, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, kotlin.jvm.functions.Function0 fourthAction, Modifier modifier, int changed) {
        this.title = title;
        this.painter = painter;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The constant 1 and the trailing 0 are passed on every call, whatever state the Composer
        // is in.
        EpisodeActionComponents.EpisodeHeader(this.title, this.painter, this.flag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.modifier, (Composer) composer, flags, 0);
        return Unit.INSTANCE;
    }
}
