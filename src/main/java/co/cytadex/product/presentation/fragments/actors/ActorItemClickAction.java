/*
 * Holds one list item, a three-argument callback and an index. When invoked, it forwards the
 * item's mother content id, its title and the boxed index to the callback. Items without a mother
 * content id are ignored, so the callback never receives a null id from here.
 */
package co.cytadex.product.presentation.fragments.actors;

import app.movie.model.Product2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class ActorItemClickAction implements Function0<Unit> {
    public final Product2 actorItem;
    public final Function3 onItemSelected;
    public final int selectedIndex;

    public ActorItemClickAction(Product2 actorItem, Function3 onItemSelected, int selectedIndex) {
        this.actorItem = actorItem;
        this.onItemSelected = onItemSelected;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Unit invoke() {
        Product2 actorItem = this.actorItem;
        String motherContentId = actorItem.getMotherContentId();
        // A null id skips the callback entirely, and the method still returns Unit.
        if (motherContentId != null) {
            String title = actorItem.getTitle();
            Integer selectedIndexValue = selectedIndex;
            onItemSelected.invoke(motherContentId, title, selectedIndexValue);
        }
        return Unit.INSTANCE;
    }
}
