/*
 * Captures every argument of a BottomSheet.BottomSheet call, including three flag words, and
 * replays that call when invoked with a Composer, returning Unit. No field is read anywhere except
 * in invoke, and the Integer argument is only cast and null-checked.
 */
package net.jalvatec.commons.designsystem.newDs.components.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class BottomSheetContentLambda implements Function2 {
    public final Function0 onDismiss;
    public final int changed;
    /**
     * BottomSheet takes two change-flag words for its fifteen value arguments; this is the second.
     */
    public final int changed1;
    /**
     * Forwarded as is, as the defaults mask of BottomSheet.
     */
    public final int defaults;
    public final Modifier modifier;
    public final BottomSheetType type;
    public final BottomSheetHeight height;
    public final String title;
    public final boolean showHandle;
    public final boolean showCloseIcon;
    public final boolean dismissible;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function3 mediaItemFactory;
    public final LayoutDirection layoutDirection;
    public final BottomSheetStyle appearance;
    /**
     * Holds a Color and is passed fourteenth, between appearance and content.
     */
    public final Color shape;
    public final Function2 content;

    /**
     * Parameter order matches BottomSheet's argument order, followed by the three flag words.
     */
    public BottomSheetContentLambda(Function0 onDismiss, Modifier modifier, BottomSheetType type, BottomSheetHeight height, String title, boolean showHandle, boolean showCloseIcon, boolean dismissible, Function0 onBack, Function0 onClose, Function3 mediaItemFactory, LayoutDirection layoutDirection, BottomSheetStyle appearance, Color shape, Function2 content, int changed, int changed1, int defaults) {
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.type = type;
        this.height = height;
        this.title = title;
        this.showHandle = showHandle;
        this.showCloseIcon = showCloseIcon;
        this.dismissible = dismissible;
        this.onBack = onBack;
        this.onClose = onClose;
        this.mediaItemFactory = mediaItemFactory;
        this.layoutDirection = layoutDirection;
        this.appearance = appearance;
        this.shape = shape;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only changed gets its low bit set; changed1 goes through updateChangedFlags without it,
        // and defaults passes untouched. With changed 0 and changed1 8, BottomSheet receives
        // updateChangedFlags(1) and updateChangedFlags(8).
        BottomSheet.BottomSheet(this.onDismiss, this.modifier, this.type, this.height, this.title, this.showHandle, this.showCloseIcon, this.dismissible, this.onBack, this.onClose, this.mediaItemFactory, this.layoutDirection, this.appearance, this.shape, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
