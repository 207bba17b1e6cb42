/*
 * Captures an Actor, three callbacks and a Modifier. When the composition invokes it with a
 * Composer, it renders ActorScreenKt.ActorScreenContent with exactly those values, in constructor
 * order.
 */
package co.cytadex.product.presentation.fragments.actors;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.movie.model.Actor;

import kotlin.jvm.functions.Function3;

/**
 * Re-enters ActorScreenContent (the name ActorTopBar stands for) with the captured sheet arguments.
 * The constructor's changed value is dropped.
 */
public final class ActorSheetContent implements Function2 {
    public final Actor sheetState;
    public final Function0 onDismiss;
    public final Function3 onSelect;
    public final Function0 onClose;
    public final Modifier sheetModifier;

    public ActorSheetContent(Actor sheetState, Function0 onDismiss, Function3 onSelect, Function0 onClose, Modifier sheetModifier, int changed) {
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
        // The forwarded flags are derived from the fixed value 3073 rather than from the incoming
        // Integer, which is cast and then ignored. A non-Integer o1 throws ClassCastException
        // before anything is drawn, and the final 0 is forwarded unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        ActorScreenKt.ActorScreenContent(sheetState, onDismiss, onSelect, onClose, sheetModifier, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
