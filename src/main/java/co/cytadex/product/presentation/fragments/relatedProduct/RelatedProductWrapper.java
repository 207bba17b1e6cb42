/*
 * Stores the arguments for one of two composables and calls it again on invoke. Branch 0 replays
 * RelatedProductList with a title, an item list, a Function3 factory, an action and a modifier.
 * Branch 1 replays MyVideosMenuItem with a title, a Painter, a label, a modifier and an action.
 * The constructor used fixes the branch, and the types held in content and extra change with it.
 */
package co.cytadex.product.presentation.fragments.relatedProduct;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function3;

import java.util.List;

import net.jalvatec.features.home.MyVideosHomeKt;


public final class RelatedProductWrapper implements Function2 {
    public final int branch;
    public final Object content;
    public final Object extra;
    public final Modifier modifier;
    public final Function0 onAction;
    public final String title;

    /**
     * Sets branch 0, with content holding the List and extra the Function3, which invoke casts
     * back to those types.
     */
    public RelatedProductWrapper(String title, List items, Function3 mediaItemFactory, Function0 onAction, Modifier modifier, int changed) {
        this.branch = 0;
        this.title = title;
        this.content = items;
        this.extra = mediaItemFactory;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    /**
     * Sets branch 1 and takes modifier before onAction, the same order in which MyVideosMenuItem
     * receives them.
     */
    public RelatedProductWrapper(String title, Painter painter, String label, Modifier modifier, Function0 onAction, int changed) {
        this.branch = 1;
        this.title = title;
        this.content = painter;
        this.extra = label;
        this.modifier = modifier;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.branch) {
            case 0:
                List list = (List) this.content;
                Function3 mediaItemFactory = (Function3) this.extra;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Both branches pass updateChangedFlags(1) and a final 0, regardless of the
                // Integer received.
                RelatedItemActionKt.RelatedProductList(this.title, list, mediaItemFactory, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            // Reached for branch 1, the only other value the constructors set.
            default:
                Painter painter = (Painter) this.content;
                String label = (String) this.extra;
                Composer composer2 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                MyVideosHomeKt.MyVideosMenuItem(this.title, painter, label, this.modifier, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
