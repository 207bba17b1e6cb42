package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.foundation.text.l2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.e3_2;
import androidx.compose.runtime.g1_2;

import app.result2.UnitValue;
import app.viewstate.TicketDetailViewState;

import com.jalvatec.kmp.ui.viewmodel.core.ViewStatus;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Renders PaymentSection only once the ticket state reports SUCCESS. Otherwise it leaves an empty
 * group.
 */
public final class EkranStatusContent implements ComposeFunction2 {
    public final boolean isExpanded;
    public final boolean isEditable;
    public final ZeroArgFunction onClick;
    public final g1_2 titleState;
    public final g1_2 statusState;
    public final g1_2 textState;
    public final g1_2 actionState;

    public EkranStatusContent(boolean isExpanded, boolean isEditable, ZeroArgFunction onClick, g1_2 titleState, g1_2 statusState, g1_2 textState, g1_2 actionState) {
        this.isExpanded = isExpanded;
        this.isEditable = isEditable;
        this.onClick = onClick;
        this.titleState = titleState;
        this.statusState = statusState;
        this.textState = textState;
        this.actionState = actionState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // The second test is false only when the low two bits equal 2, for example 2 or 6. When
        // composer.o returns false, B() is called instead.
        if (composer.o(intValue & 1, (intValue & 3) != 2)) {
            e3_2 statusState = this.statusState;
            // The payment section is only shown once the ticket details have loaded.
            if (((TicketDetailViewState) statusState.getValue()).viewStatus == ViewStatus.SUCCESS) {
                // Each branch opens its own group key, and the E() below closes whichever one was
                // opened. Keep the keys distinct and E() after both branches.
                composer.K(-1255415217);
                TicketDetailViewState value = (TicketDetailViewState) statusState.getValue();
                g1_2 textState = this.textState;
                String text = (String) textState.getValue();
                ZeroArgFunction action = (ZeroArgFunction) actionState.getValue();
                // The text-change callback is created once, bound to textState, and stored in the
                // composer. Later recompositions reuse the stored instance.
                Object cached = composer.v();
                if (cached == Composer.a_2.a) {
                    cached = new l2_2(1, textState);
                    composer.p(cached);
                }
                OneArgFunction onTextChange = (OneArgFunction) cached;
                // The modifier is passed as null. 3072 is passed directly as the flags.
                EkranInformationScreenKt.PaymentSection(value, text, isExpanded, onTextChange, action, isEditable, onClick, null, titleState, composer, 3072);
            } else {
                composer.K(-1261951288);
            }
            composer.E();
        } else {
            composer.B();
        }
        return UnitValue.INSTANCE;
    }
}
