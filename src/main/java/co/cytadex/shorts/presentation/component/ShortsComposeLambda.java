/*
 * Replays a PlayerControls.ControlsLayout call on a given Composer with four stored flags, two
 * callbacks, a content lambda and a change-flag word. The second argument is only null-checked
 * through getClass, so a null there throws, but its value is ignored.
 */
package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ShortsComposeLambda implements Function2 {
    public final boolean isVisible;
    public final boolean isSelected;
    public final Function0 onClick;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final Function0 onHide;
    /**
     * Kept as ComposableLambdaImpl and forwarded last before the Composer; invoke never calls it.
     */
    public final ComposableLambdaImpl content;
    public final int changeFlags;

    public ShortsComposeLambda(boolean isVisible, boolean isSelected, Function0 onClick, boolean isEnabled, boolean isExpanded, Function0 onHide, ComposableLambdaImpl content, int changeFlags) {
        this.isVisible = isVisible;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.onHide = onHide;
        this.content = content;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        ComposableLambdaImpl content = this.content;
        // The lowest bit is forced on before updateChangedFlags, as in the other replay lambdas
        // here.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        PlayerControls.ControlsLayout(this.isVisible, this.isSelected, this.onClick, this.isEnabled, this.isExpanded, this.onHide, content, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
