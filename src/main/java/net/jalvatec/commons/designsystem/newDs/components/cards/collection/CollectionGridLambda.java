/*
 * Holds the inputs of one CollectionCardsCarousel call (items, column count, modifier, headline
 * data and click handler) and replays that call each time Compose invokes it with a Composer and
 * an int. All fields are final, so every rerun sees the values captured at construction.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



import java.util.List;

public final class CollectionGridLambda implements Function2 {
    public final int columnCount;
    public final int changed;
    public final androidx.compose.ui.Modifier modifier;
    public final CollectionHeadlineData headlineData;
    public final List items;
    public final Function1 onItemClick;

    public CollectionGridLambda(List items, int columnCount, androidx.compose.ui.Modifier modifier, CollectionHeadlineData headlineData, Function1 onItemClick, int changed) {
        this.items = items;
        this.columnCount = columnCount;
        this.modifier = modifier;
        this.headlineData = headlineData;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        {
            // Unlike the placeholder wrapper, the carousel takes a single flag word and no
            // defaults word; the captured changed word gets its lowest bit set and goes through
            // updateChangedFlags.
            CollectionContentKt.CollectionCardsCarousel(items, columnCount, modifier, headlineData, onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        }
        return Unit.INSTANCE;
    }
}
