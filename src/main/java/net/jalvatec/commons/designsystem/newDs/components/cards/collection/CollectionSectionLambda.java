/*
 * Replays either a collection cards content call or a Drawer call, depending on which constructor
 * built the object, and records the choice in kind. Both constructors fill the same generic
 * fields, so what each field means depends on kind, and invoke casts the fields back to the types
 * its branch needs. The drawer path carries both captured flag words, while the content path
 * passes fixed flags.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.unit.LayoutDirection;



import java.util.List;

import net.jalvatec.commons.designsystem.newDs.components.drawer.DrawerKt;

public final class CollectionSectionLambda implements Function2 {
    // 0: carousel content, otherwise: drawer
    public final int kind;
    public final Object subject;
    public final Object action;
    public final androidx.compose.ui.Modifier modifier;
    public final Object option;
    public final Object slot;
    public final int number;
    public final int flags;

    /**
     * Drawer form: action holds the tag callback, option the layout direction, slot the content,
     * number the changed word and flags the defaults word.
     */
    public CollectionSectionLambda(String selectedTag, Function0 onTagSelected, androidx.compose.ui.Modifier modifier, LayoutDirection layoutDirection, ComposableLambdaImpl content, int changed, int defaults) {
        kind = 1;
        this.subject = selectedTag;
        this.action = onTagSelected;
        this.modifier = modifier;
        this.option = layoutDirection;
        this.slot = content;
        this.number = changed;
        this.flags = defaults;
    }

    /**
     * Content form: number holds the column count, action the headline data, option the click
     * handler, slot the load state and flags the item count.
     */
    public CollectionSectionLambda(List items, int columnCount, androidx.compose.ui.Modifier modifier, CollectionHeadlineData headlineData, Function1 onItemClick, CarouselCollectionLoadState loadState, int itemCount, int changed) {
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
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Number) object2).intValue();
                {
                    // Passes updateChangedFlags(1) and 0 for defaults, so flag words from the
                    // first call do not reach reruns.
                    CollectionContentKt.CollectionCardsContent((List) this.subject, this.number, this.modifier, (CollectionHeadlineData) this.action, (Function1) this.option, (CarouselCollectionLoadState) this.slot, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                ((Number) object2).intValue();
                {
                    // Here number carries the changed word, which gets its lowest bit set before
                    // updateChangedFlags, and slot must hold an object that casts to Function2.
                    DrawerKt.Drawer((String) this.subject, (Function0) this.action, this.modifier, (LayoutDirection) this.option, (Function2) this.slot, composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.flags);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
