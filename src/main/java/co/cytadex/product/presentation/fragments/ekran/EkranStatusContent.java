package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.viewstate.TicketDetailViewState;

import co.cytadex.base.enum_.ViewStatus;


/**
 * Renders PaymentSection only once the ticket state reports SUCCESS. Otherwise it leaves an empty
 * group.
 */
public final class EkranStatusContent implements Function2 {
    public final boolean isExpanded;
    public final boolean isEditable;
    public final Function0 onClick;
    public final MutableState titleState;
    public final MutableState statusState;
    public final MutableState textState;
    public final MutableState actionState;

    public EkranStatusContent(boolean isExpanded, boolean isEditable, Function0 onClick, MutableState titleState, MutableState statusState, MutableState textState, MutableState actionState) {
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
        // the composer skips, skipToGroupEnd() is called instead.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            State statusState = this.statusState;
            // The payment section is only shown once the ticket details have loaded.
            if (((TicketDetailViewState) statusState.getValue()).getViewStatus() == ViewStatus.SUCCESS) {
                // Each branch opens its own group key, and the endReplaceGroup() below closes whichever one was
                // opened. Keep the keys distinct and endReplaceGroup() after both branches.
                composer.startReplaceGroup(-1255415217);
                TicketDetailViewState value = (TicketDetailViewState) statusState.getValue();
                MutableState textState = this.textState;
                String text = (String) textState.getValue();
                Function0 action = (Function0) actionState.getValue();
                // The text-change callback is created once, bound to textState, and stored in the
                // composer. Later recompositions reuse the stored instance.
                Object cached = composer.rememberedValue();
                if (cached == Composer.Companion.getEmpty()) {
                    cached = (Function1<String, Unit>) newText -> {
                        textState.setValue(newText);
                        return Unit.INSTANCE;
                    };
                    composer.updateRememberedValue(cached);
                }
                Function1 onTextChange = (Function1) cached;
                // The modifier is passed as null (its default bit, 128, set). 3072 is passed directly as the flags.
                EkranInformationScreenKt.PaymentSection(value, text, isExpanded, onTextChange, action, isEditable, onClick, null, titleState, composer, 3072, 128);
            } else {
                composer.startReplaceGroup(-1261951288);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
