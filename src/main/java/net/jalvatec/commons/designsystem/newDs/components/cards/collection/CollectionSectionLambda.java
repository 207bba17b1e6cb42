package net.jalvatec.commons.designsystem.newDs.components.cards.collection;

import androidx.compose.runtime.h3_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.unit.LayoutDirection;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import java.util.List;

import net.jalvatec.commons.designsystem.newDs.components.drawer.DrawerKt;

/**
 * Replays either CarouselContent or Drawer. The constructor used fixes kind, and kind decides how
 * invoke casts the shared Object fields.
 */
public final class CollectionSectionLambda implements ComposeFunction2 {
    // 0: carousel content, otherwise: drawer
    public final int kind;
    public final Object subject;
    public final Object action;
    public final androidx.compose.ui.g_2 modifier;
    public final Object option;
    public final Object slot;
    /**
     * Holds columnCount when kind is 0 and the changed flags when kind is 1.
     */
    public final int number;
    /**
     * Holds itemCount when kind is 0 and the defaults mask when kind is 1.
     */
    public final int flags;

    public CollectionSectionLambda(String selectedTag, ZeroArgFunction onTagSelected, androidx.compose.ui.g_2 modifier, LayoutDirection layoutDirection, ComposableLambdaImpl content, int changed, int defaults) {
        kind = 1;
        this.subject = selectedTag;
        this.action = onTagSelected;
        this.modifier = modifier;
        this.option = layoutDirection;
        this.slot = content;
        this.number = changed;
        this.flags = defaults;
    }

    public CollectionSectionLambda(List items, int columnCount, androidx.compose.ui.g_2 modifier, CollectionHeadlineData headlineData, OneArgFunction onItemClick, CarouselCollectionLoadState loadState, int itemCount, int changed) {
        kind = 0;
        this.subject = items;
        this.number = columnCount;
        this.modifier = modifier;
        this.action = headlineData;
        this.option = onItemClick;
        this.slot = loadState;
        this.flags = itemCount;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every kind other than 0 takes the drawer branch. Its casts must match the first
        // constructor's argument types, or a ClassCastException follows.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.h composer = (androidx.compose.runtime.h) object;
                ((Number) object2).intValue();
                {
                    CollectionContentKt.CarouselContent((List) this.subject, this.number, this.modifier, (CollectionHeadlineData) this.action, (OneArgFunction) this.option, (CarouselCollectionLoadState) this.slot, this.flags, composer, h3_2.b(1));
                }
                return UnitValue.INSTANCE;
            }
            default: {
                androidx.compose.runtime.h composer = (androidx.compose.runtime.h) object;
                ((Number) object2).intValue();
                {
                    // The stored changed flags go with the lowest bit set. Defaults pass as
                    // stored.
                    DrawerKt.Drawer((String) this.subject, (ZeroArgFunction) this.action, this.modifier, (LayoutDirection) this.option, (ComposableLambdaImpl) this.slot, composer, h3_2.b(this.number | 1), this.flags);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
