package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;
import app.viewstate.TicketDetailViewState;

import functions.ComposeFunction2;
import functions.ZeroArgFunction;

/**
 * Re-enters TicketDetailScreen with the captured state, both callbacks and the visibility flag.
 */
public final class EkranSectionContent implements ComposeFunction2 {
    public final TicketDetailViewState ekranState;
    public final ZeroArgFunction onPrimary;
    public final ZeroArgFunction onSecondary;
    public final boolean isVisible;

    public EkranSectionContent(TicketDetailViewState ekranState, ZeroArgFunction onPrimary, ZeroArgFunction onSecondary, boolean isVisible, int changed) {
        this.ekranState = ekranState;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The flags always come from the fixed 1. A null or non-Integer second argument throws on
        // the line above.
        int changed = h3_2.b(1);
        EkranInformationScreenKt.TicketDetailScreen(ekranState, onPrimary, onSecondary, isVisible, composer, changed);
        return UnitValue.INSTANCE;
    }
}
