package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Re-invokes PlayerControls.ControlsLayout with the fields in declared order. Four booleans and
 * two ZeroArgFunctions are among them, so a swap compiles unnoticed.
 */
public final class ShortsComposeLambda implements ComposeFunction2 {
    public final boolean isVisible;
    public final boolean isSelected;
    public final ZeroArgFunction onClick;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final ZeroArgFunction onHide;
    public final ComposableLambdaImpl content;
    public final int changeFlags;

    public ShortsComposeLambda(boolean isVisible, boolean isSelected, ZeroArgFunction onClick, boolean isEnabled, boolean isExpanded, ZeroArgFunction onHide, ComposableLambdaImpl content, int changeFlags) {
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
        int changed = h3_2.b(this.changeFlags | 1);
        PlayerControls.ControlsLayout(this.isVisible, this.isSelected, this.onClick, this.isEnabled, this.isExpanded, this.onHide, content, (Composer) obj, changed);
        return UnitValue.INSTANCE;
    }
}
