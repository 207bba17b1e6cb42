/*
 * Draws a calendar date-filter button for the program episode list, and only while the captured
 * ProgramEpisodeSearchState reports no query. The constructor captures the search state, label,
 * selection flag, focus requester and selected-date MutableState, and invoke later reads them with
 * the composer and changed flags it is handed. When isSelected is true, the plain Modifier is
 * replaced by one built from a 0.5F value, the theme's primary border colour and a rounded shape
 * using the theme corner radius. The click callback captures focusRequester and selectedDate and
 * is kept in a composer slot between calls.
 */
package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.j0_2;
import androidx.compose.ui.graphics.painter.Painter;

import app.designsystem.button.ButtonKt2;
import com.jalvatec.kmp.program.presentation.ProgramEpisodeSearchState;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonEmphasis;
import net.jalvatec.commons.designsystem.newDs.components.primitive.button.ButtonSize;
import app.vector.cache.DrawableResolver;
import shapes.CornerShapes;
import app.brush.ProductThemeHolder;
import app.design.tokens.DesignTokens;

public final class DateFilterButton implements Function2 {
    public final ProgramEpisodeSearchState state;
    public final String label;
    public final boolean isSelected;
    public final androidx.compose.ui.focus.l_2 focusRequester;
    public final MutableState selectedDate;

    public DateFilterButton(ProgramEpisodeSearchState programEpisodeSearchState, String label, boolean isSelected,
            androidx.compose.ui.focus.l_2 focusRequester, MutableState selectedDate) {
        this.state = programEpisodeSearchState;
        this.label = label;
        this.isSelected = isSelected;
        this.focusRequester = focusRequester;
        this.selectedDate = selectedDate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // The body runs only when composer.o(changed & 1, (changed & 3) != 2) returns true; for
        // example changed = 2 passes false as the second argument. Otherwise composer.B() is the
        // only call and no button is emitted.
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            // When hasQuery() is true, no button is emitted and only composer.K with key
            // -1032112214 runs. The composer.E() after this if/else closes whichever branch ran.
            if (!this.state.hasQuery()) {
                composer.K(-996150571);
                boolean selected = this.isSelected;
                androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
                // Both branches pair a keyed composer.K with composer.E(), so the same sequence of
                // calls is made whether or not the outline modifier is built.
                if (selected) {
                    composer.K(-996012063);
                    // Outline the button while a date filter is selected
                    j0_2 themeLocal = ProductThemeHolder.themeLocal;
                    // Both design tokens come from the same themeLocal lookup; the unselected path
                    // keeps Modifier.Companion unchanged.
                    modifier = androidx.compose.foundation.k_2.a(0.5F,
                            ((DesignTokens) composer.L(themeLocal)).colors.primary.border, modifier,
                            CornerShapes.rounded(((DesignTokens) composer.L(themeLocal)).dimensions.cornerRadius));
                    composer.E();
                } else {
                    composer.K(-995657206);
                    composer.E();
                }
                ButtonSize size = ButtonSize.Small;
                ButtonEmphasis emphasis = ButtonEmphasis.Secondary;
                Painter painter = DrawableResolver.resolvePainter(net.jalvatec.R.drawable.ic_calender, 0, composer);
                androidx.compose.ui.focus.l_2 focusRequester = this.focusRequester;
                // The | operator does not short-circuit, so composer.J(selectedDate) is always
                // called even when composer.x(focusRequester) already returned true.
                boolean focusRequesterChanged = composer.x(focusRequester);
                MutableState selectedDate = this.selectedDate;
                boolean callbackChanged = focusRequesterChanged | composer.J(selectedDate);
                Object onClick = composer.v();
                // The stored callback is reused unless callbackChanged is true or the slot still
                // holds Composer.Companion.getEmpty(). In either of those cases a new c_2 is built
                // from focusRequester and selectedDate and written back with composer.p.
                if (callbackChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    onClick = new androidx.compose.foundation.text.contextmenu.internal.c_2(6, focusRequester,
                            selectedDate);
                    composer.p(onClick);
                }
                Function0 onClickAction = (Function0) onClick;
                // The three nulls fill the positional slots between emphasis and painter. The
                // cached onClickAction goes in after the calendar painter, followed by the
                // composer and the flag ints 3456, 0 and 1776.
                ButtonKt2.Button(this.label, modifier, size, emphasis, null, null, null, painter, onClickAction,
                        composer, 3456, 0, 1776);
            } else {
                composer.K(-1032112214);
            }
            composer.E();
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
