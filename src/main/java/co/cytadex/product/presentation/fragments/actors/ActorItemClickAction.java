package co.cytadex.product.presentation.fragments.actors;

import app.movie.model.Product2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import functions.MediaItemFactory;

/**
 * Forwards a click on an item to onItemSelected with its mother content id, title and index.
 */
public final class ActorItemClickAction implements Function0 {
    public final Product2 actorItem;
    public final MediaItemFactory onItemSelected;
    public final int selectedIndex;

    public ActorItemClickAction(Product2 actorItem, MediaItemFactory onItemSelected, int selectedIndex) {
        this.actorItem = actorItem;
        this.onItemSelected = onItemSelected;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        Product2 actorItem = this.actorItem;
        String motherContentId = actorItem.motherContentId;
        // Items without a motherContentId are ignored: the callback is not invoked and Unit is
        // still returned.
        if (motherContentId != null) {
            String title = actorItem.title;
            Integer selectedIndexValue = selectedIndex;
            onItemSelected.invoke(motherContentId, title, selectedIndexValue);
        }
        return Unit.INSTANCE;
    }
}
