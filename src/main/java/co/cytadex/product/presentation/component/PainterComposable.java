package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.result2.UnitValue;

/**
 * Restart lambda for EpisodeHeader. The four actions are passed in the order captured, so swapping
 * constructor arguments swaps which handler goes where.
 */
public final class PainterComposable implements functions.ComposeFunction2 {
    public final boolean flag;
    public final Modifier modifier;
    public final String title;
    public final Painter painter;
    public final functions.ZeroArgFunction firstAction;
    public final functions.ZeroArgFunction secondAction;
    public final functions.ZeroArgFunction thirdAction;
    public final functions.ZeroArgFunction fourthAction;

    public PainterComposable(String title, Painter painter, boolean flag, functions.ZeroArgFunction firstAction, functions.ZeroArgFunction secondAction, functions.ZeroArgFunction thirdAction, functions.ZeroArgFunction fourthAction, Modifier modifier, int changed) {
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
        // Only the force bit is set. No per-argument bits are passed on, whatever changed held
        // when this was built.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        EpisodeActionComponents.EpisodeHeader(this.title, this.painter, this.flag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.modifier, (Composer) composer, flags);
        return UnitValue.INSTANCE;
    }
}
