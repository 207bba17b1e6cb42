/*
 * Renders one of two composables from the same captured values. Variant 0 passes a
 * TicketDetailViewState to EkranInformationScreenKt.TicketDetailContent, and every other variant
 * passes a String title to SlideShowKidsKt.AgeLabel. Both branches share the selected flag, the
 * modifier and the stored count. The shared placeholderContent slot must hold the type its variant
 * casts to.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import app.viewstate.TicketDetailViewState;


import net.jalvatec.commons.designsystem.newDs.components.slideshow.SlideShowKidsKt;

public final class EkranPlaceholderContent implements Function2 {
    public final int variant;
    public final Object placeholderContent;
    public final boolean isSelected;
    public final Modifier placeholderModifier;
    public final int placeholderCount;

    /**
     * Unlike the other wrappers here, variant is the last parameter, and no separate changed value
     * is accepted.
     */
    public EkranPlaceholderContent(Object placeholderContent, boolean isSelected, Modifier placeholderModifier, int placeholderCount, int variant) {
        this.variant = variant;
        this.placeholderContent = placeholderContent;
        this.isSelected = isSelected;
        this.placeholderModifier = placeholderModifier;
        this.placeholderCount = placeholderCount;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                TicketDetailViewState state = (TicketDetailViewState) this.placeholderContent;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Here placeholderCount serves as the changed flags, not as a count. Its lowest
                // bit is forced on before updateChangedFlags, so 4 becomes 5 and 5 stays 5; the
                // default branch does the same.
                int changed = RecomposeScopeImplKt.updateChangedFlags(placeholderCount | 1);
                EkranInformationScreenKt.TicketDetailContent(state, isSelected, placeholderModifier, composer, changed);
                return Unit.INSTANCE;
            default:
                String title = (String) this.placeholderContent;
                Composer composer2 = (Composer) o;
                ((Integer) o1).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(placeholderCount | 1);
                SlideShowKidsKt.AgeLabel(title, isSelected, placeholderModifier, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
