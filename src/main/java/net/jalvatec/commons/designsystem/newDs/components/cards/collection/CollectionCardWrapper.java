/*
 * Captures the arguments of one CollectionCardsCarouselPlaceholder call so Compose can replay it
 * later through Function2, whose first argument is the Composer and whose second is an int. The
 * constructor stores them once, and each invoke repeats the same call.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.collection;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class CollectionCardWrapper implements Function2 {
    public final int changed;
    public final int defaults;
    public final androidx.compose.ui.Modifier modifier;
    public final int rowCount;
    public final int columnCount;

    public CollectionCardWrapper(int rowCount, int columnCount, androidx.compose.ui.Modifier modifier, int changed, int defaults) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        {
            // The captured changed word gets its lowest bit set before updateChangedFlags, while
            // defaults passes unchanged, so parameters that were defaulted on the first call stay
            // defaulted on reruns.
            CollectionContentKt.CollectionCardsCarouselPlaceholder(rowCount, columnCount, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        }
        return Unit.INSTANCE;
    }
}
