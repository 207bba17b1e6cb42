package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import net.jalvatec.commons.designsystem.component.TabComponents;

import app.result2.UnitValue;

/**
 * Restart lambda with two targets. classId 0 calls BookmarkRow with data as the second action;
 * classId 1 calls TabItemLayout with data as the label text.
 */
public final class ToggleComposable implements functions.ComposeFunction2 {
    public final Object data;
    public final functions.ZeroArgFunction action;
    public final boolean flag;
    // selects which composable this instance forwards to
    public final int classId;

    public ToggleComposable(int changed, functions.ZeroArgFunction action, functions.ZeroArgFunction secondAction, boolean flag) {
        this.classId = 0;
        this.flag = flag;
        this.action = action;
        this.data = secondAction;
    }

    public ToggleComposable(String text, boolean flag, functions.ZeroArgFunction action, int changed) {
        this.classId = 1;
        this.data = text;
        this.flag = flag;
        this.action = action;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.classId) {
            case 0:
                ((Integer) changedValue).getClass();
                // Both branches pass only the force bit, not the changed value given to the
                // constructor.
                int bookmarkFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                functions.ZeroArgFunction secondAction = (functions.ZeroArgFunction) this.data;
                EpisodeActionComponents.BookmarkRow(this.flag, this.action, secondAction, (Composer) composer, bookmarkFlags);
                return UnitValue.INSTANCE;
            default:
                ((Integer) changedValue).getClass();
                int tabFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                TabComponents.TabItemLayout((String) this.data, this.flag, this.action, (Composer) composer, tabFlags);
                return UnitValue.INSTANCE;
        }
    }
}
