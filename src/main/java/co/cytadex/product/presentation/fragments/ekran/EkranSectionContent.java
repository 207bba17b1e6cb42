/*
 * Captures a ticket detail state, two callbacks and a visibility flag. It passes them to
 * EkranInformationScreenKt.TicketDetailScreen each time the composition invokes it with a
 * Composer.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.viewstate.TicketDetailViewState;


public final class EkranSectionContent implements Function2 {
    public final TicketDetailViewState ekranState;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final boolean isVisible;

    public EkranSectionContent(TicketDetailViewState ekranState, Function0 onPrimary, Function0 onSecondary, boolean isVisible, int changed) {
        this.ekranState = ekranState;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The constructor's changed value is dropped and the Integer argument is only cast, so the
        // flags come from the fixed value 1 alone.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        EkranInformationScreenKt.TicketDetailScreen(ekranState, onPrimary, onSecondary, isVisible, composer, changed);
        return Unit.INSTANCE;
    }
}
