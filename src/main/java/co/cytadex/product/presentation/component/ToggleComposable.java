/*
 * Serves two composables, chosen by classId. The constructor taking two Function0 actions sets 0,
 * and invoke draws BookmarkRow. The String constructor sets 1, and invoke draws TabItemLayout.
 * data holds the second action in mode 0 and the tab text in mode 1, and flag goes to both
 * targets.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import net.jalvatec.commons.designsystem.component.TabComponents;

import kotlin.Unit;

public final class ToggleComposable implements kotlin.jvm.functions.Function2 {
    public final Object data;
    public final kotlin.jvm.functions.Function0 action;
    public final boolean flag;
    // selects which composable this instance forwards to
    public final int classId;

    /**
     * Mode 0 stores the second action in data, which invoke casts back to Function0 for
     * BookmarkRow.
     */
    public ToggleComposable(int changed, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 secondAction, boolean flag) {
        this.classId = 0;
        this.flag = flag;
        this.action = action;
        this.data = secondAction;
    }

    /**
     * Mode 1 stores the String in data, and TabItemLayout receives only that text and the flag.
     */
    public ToggleComposable(String text, boolean flag, kotlin.jvm.functions.Function0 action, int changed) {
        this.classId = 1;
        this.data = text;
        this.flag = flag;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.classId) {
            case 0:
                ((Integer) changedValue).getClass();
                // Both branches use the constant flag word 1 and cast changedValue only to check
                // that it is an Integer.
                int bookmarkFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.data;
                EpisodeActionComponents.BookmarkRow(this.flag, this.action, secondAction, (Composer) composer, bookmarkFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedValue).getClass();
                int tabFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                TabComponents.TabItemLayout((String) this.data, this.flag, (Composer) composer, tabFlags);
                return Unit.INSTANCE;
        }
    }
}
