package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.graphics.painter.Painter;

import app.result2.UnitValue;
import functions.ComposeFunction2;

/**
 * Replays one IconWithTitle call with the captured title, painter, modifier and description.
 */
public final class PainterLambda implements ComposeFunction2 {
    public final String title;
    public final Painter painter;
    public final g_2 modifier;
    public final String contentDescription;
    public final int changedFlags;
    public final int defaultFlags;

    public PainterLambda(String title, Painter painter, g_2 modifier, String contentDescription, int changedFlags, int defaultFlags) {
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
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        int i = h3_2.b(this.changedFlags | 1);
        // title and contentDescription are both String, so swapping them compiles but shows the
        // wrong text.
        IconTitleComponentKt.IconWithTitle(this.title, this.painter, this.modifier, this.contentDescription, composer, i, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
