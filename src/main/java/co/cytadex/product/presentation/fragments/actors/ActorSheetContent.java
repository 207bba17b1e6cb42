package co.cytadex.product.presentation.fragments.actors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import androidx.compose.ui.g_2;

import app.movie.model.Actor;
import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.MediaItemFactory;
import functions.ZeroArgFunction;

/**
 * Re-enters ActorTopBar with the captured sheet arguments. The constructor's changed value is
 * dropped.
 */
public final class ActorSheetContent implements ComposeFunction2 {
    public final Actor sheetState;
    public final ZeroArgFunction onDismiss;
    public final MediaItemFactory onSelect;
    public final ZeroArgFunction onClose;
    public final g_2 sheetModifier;

    public ActorSheetContent(Actor sheetState, ZeroArgFunction onDismiss, MediaItemFactory onSelect, ZeroArgFunction onClose, g_2 sheetModifier, int changed) {
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.sheetModifier = sheetModifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The flags always come from the fixed 3073. The incoming integer is only null-checked by
        // the line above.
        int changed = h3_2.b(3073);
        ActorScreenKt.ActorTopBar(sheetState, onDismiss, onSelect, onClose, sheetModifier, composer, changed);
        return UnitValue.INSTANCE;
    }
}
