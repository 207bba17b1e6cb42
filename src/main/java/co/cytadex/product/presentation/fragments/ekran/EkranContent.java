/*
 * Captures every argument of EkranInformationScreenKt.PaymentSection and replays them, in
 * constructor order, each time the composition invokes this object with a Composer. The nine
 * values sit in final fields, so every invocation passes the same references.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.viewstate.TicketDetailViewState;


public final class EkranContent implements Function2 {
    public final TicketDetailViewState ekranState;
    public final String ekranTitle;
    public final boolean isLoading;
    public final Function1 onItemClick;
    public final Function0 onRetry;
    public final boolean isEnabled;
    public final Function0 onBack;
    public final Modifier ekranModifier;
    public final MutableState listState;

    public EkranContent(TicketDetailViewState ekranState, String ekranTitle, boolean isLoading, Function1 onItemClick, Function0 onRetry, boolean isEnabled, Function0 onBack, Modifier ekranModifier, MutableState listState, int changed) {
        this.ekranState = ekranState;
        this.ekranTitle = ekranTitle;
        this.isLoading = isLoading;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.isEnabled = isEnabled;
        this.onBack = onBack;
        this.ekranModifier = ekranModifier;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The constructor's changed value is discarded, so the flags come from the fixed value
        // 3073 and the trailing 0 is passed unchanged. The Integer argument is cast and otherwise
        // ignored, and a non-Integer throws ClassCastException before PaymentSection is reached.
        int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
        EkranInformationScreenKt.PaymentSection(ekranState, ekranTitle, isLoading, onItemClick, onRetry, isEnabled, onBack, ekranModifier, listState, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
