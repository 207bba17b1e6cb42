/*
 * Stores every argument of an EditorialFabKt.EditorialFab call and replays that call when Compose
 * invokes it. The arguments are a content lambda, click handler, modifier, enabled flag, shape,
 * two long colour values, an elevation value and an interaction source. Extra changed bits are
 * kept alongside them. The flag mask is built from those bits on each invocation, and the content
 * is cast to Function2 at the call.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class EditorialCardLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Kept as ComposableLambdaImpl and only cast to Function2 when passed on. ComposableLambdaImpl
     * implements that interface, so the cast succeeds.
     */
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.ui.graphics.Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final androidx.compose.material3.FloatingActionButtonElevation colors;
    public final androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
    public final int changedBits;

    public EditorialCardLambda(androidx.compose.runtime.internal.ComposableLambdaImpl content,
                               kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
                               boolean enabled, androidx.compose.ui.graphics.Shape shape,
                               long containerColor, long contentColor,
                               androidx.compose.material3.FloatingActionButtonElevation colors,
                               androidx.compose.foundation.interaction.MutableInteractionSource interactionSource,
                               int changedBits) {
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 1;
        // changedBits is ORed onto 1. For example, changedBits 0 still gives 1, and 8 gives 9,
        // before updateChangedFlags runs.
        changed |= this.changedBits;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // containerColor and contentColor are both longs passed by position, so swapping them
        // compiles silently. The trailing 0 is EditorialFab's last int argument.
        EditorialFabKt.EditorialFab((kotlin.jvm.functions.Function2) this.content, this.onClick, this.modifier, this.enabled, this.shape, this.containerColor, this.contentColor, this.colors, this.interactionSource, composer1, updatedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
