/*
 * Replays an IconWithTitle call with the captured title, painter, modifier and content description
 * when called with a Composer and a flags value. The stored changed flags, with the low bit set,
 * pass through updateChangedFlags, and the stored defaults word is forwarded as is.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;


public final class PainterLambda implements Function2 {
    public final String title;
    public final Painter painter;
    public final Modifier modifier;
    public final String contentDescription;
    public final int changedFlags;
    public final int defaultFlags;

    public PainterLambda(String title, Painter painter, Modifier modifier, String contentDescription, int changedFlags, int defaultFlags) {
        this.title = title;
        this.painter = painter;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Throws NullPointerException if changedArg is null; its value is not read.
        changedArg.getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Argument positions matter: title and contentDescription are both String, so swapping
        // them still compiles.
        IconTitleComponentKt.IconWithTitle(this.title, this.painter, this.modifier, this.contentDescription, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
