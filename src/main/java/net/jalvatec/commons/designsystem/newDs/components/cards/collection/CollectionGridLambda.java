package net.jalvatec.commons.designsystem.newDs.components.cards.collection;

import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;

import java.util.List;

/**
 * Keeps the arguments of one CarouselWithHeadline call so that invoke can repeat it with a new
 * composer. The second invoke argument must be a Number and is otherwise ignored.
 */
public final class CollectionGridLambda implements ComposeFunction2 {
    public final int columnCount;
    public final int changed;
    public final androidx.compose.ui.g_2 modifier;
    public final CollectionHeadlineData headlineData;
    public final List items;
    public final OneArgFunction onItemClick;

    public CollectionGridLambda(List items, int columnCount, androidx.compose.ui.g_2 modifier, CollectionHeadlineData headlineData, OneArgFunction onItemClick, int changed) {
        this.items = items;
        this.columnCount = columnCount;
        this.modifier = modifier;
        this.headlineData = headlineData;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.h composer = (androidx.compose.runtime.h) object;
        ((Number) object2).intValue();
        {
            // Changed flags are forwarded with the lowest bit forced on.
            CollectionContentKt.CarouselWithHeadline(items, columnCount, modifier, headlineData, onItemClick, composer, h3_2.b(this.changed | 1));
        }
        return UnitValue.INSTANCE;
    }
}
