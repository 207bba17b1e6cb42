package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.h3_2;

import androidx.compose.ui.g_2;

import app.result2.UnitValue;
import app.viewstate.TicketDetailViewState;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Re-enters PaymentSection with the nine captured values in the same order. The changed value is
 * not kept.
 */
public final class EkranContent implements ComposeFunction2 {
    public final TicketDetailViewState ekranState;
    public final String ekranTitle;
    public final boolean isLoading;
    public final OneArgFunction onItemClick;
    public final ZeroArgFunction onRetry;
    public final boolean isEnabled;
    public final ZeroArgFunction onBack;
    public final g_2 ekranModifier;
    public final g1_2 listState;

    public EkranContent(TicketDetailViewState ekranState, String ekranTitle, boolean isLoading, OneArgFunction onItemClick, ZeroArgFunction onRetry, boolean isEnabled, ZeroArgFunction onBack, g_2 ekranModifier, g1_2 listState, int changed) {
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
        // 3073 is 3072 | 1, the same base that EkranStatusContent passes straight to
        // PaymentSection, with the low bit set. The incoming integer only has to be non-null.
        int changed = h3_2.b(3073);
        EkranInformationScreenKt.PaymentSection(ekranState, ekranTitle, isLoading, onItemClick, onRetry, isEnabled, onBack, ekranModifier, listState, composer, changed);
        return UnitValue.INSTANCE;
    }
}
