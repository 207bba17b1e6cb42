package net.jalvatec.commons.designsystem.component;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import co.cytadex.general.utils.DialogBottomSheetTheme;

/**
 * Captures the arguments of one BaseModalBottomSheet call and replays them each time invoke runs
 * with a composer.
 */
public final class SheetContentLambda implements Function2 {
    public final boolean visible;
    public final Function0 onDismiss;
    public final ComposableLambdaImpl content;
    public final Modifier modifier;
    public final DialogBottomSheetTheme theme;
    public final SheetState sheetState;
    public final int changedFlags;

    public SheetContentLambda(boolean visible, Function0 onDismiss, ComposableLambdaImpl content, Modifier modifier, DialogBottomSheetTheme theme, SheetState sheetState, int changedFlags) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.content = content;
        this.modifier = modifier;
        this.theme = theme;
        this.sheetState = sheetState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        // The captured flags always get their low bit set before being passed on, for example 6
        // becomes 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BaseBottomSheet.BaseModalBottomSheet(this.visible, this.onDismiss, (Function3) this.content, this.modifier, this.theme, this.sheetState, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
