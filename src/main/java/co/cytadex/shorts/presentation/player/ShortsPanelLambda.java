/*
 * Forwards to one of two composables, depending on which constructor built the object. The first
 * constructor sets variant 0 and reaches ShortsSettingsKt.SettingsDrawer; the second sets 1 and
 * reaches ProgramEpisodeCalendarKt.ProgramEpisodeCalendar. The untyped fields subject, source,
 * extra and dependency hold different types in each case and are cast back in invoke, while
 * callback is a Function1 in both. Because variant is final and set only by these constructors, it
 * is always 0 or 1.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase;
import com.jalvatec.program.presentation.component.ProgramEpisodeCalendarKt;
import kotlinx.coroutines.flow.StateFlow;

public final class ShortsPanelLambda implements Function2 {
    // 0 forwards to the settings panel, 1 to the program episode calendar.
    public final int variant;
    /**
     * Holds a ShortsSettingsPanel for variant 0 and the program id String for variant 1.
     */
    public final Object subject;
    /**
     * Holds a StateFlow for variant 0 and a boxed Long for variant 1; a null Long is stored as is.
     */
    public final Object source;
    /**
     * Holds the Function0 onDismiss for variant 0 and a Modifier for variant 1.
     */
    public final Object extra;
    public final Function1 callback;
    /**
     * Holds the Function1 onChange for variant 0 and a GetProgramEpisodeTimeRangesUseCase for
     * variant 1.
     */
    public final Object dependency;
    public final int changedFlags;

    public ShortsPanelLambda(ShortsSettingsPanel panel, StateFlow stateFlow, Function0 onDismiss, Function1 onSelect, Function1 onChange, int changedFlags) {
        this.variant = 0;
        this.subject = panel;
        this.source = stateFlow;
        this.extra = onDismiss;
        this.callback = onSelect;
        this.dependency = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0: {
                ShortsSettingsPanel panel = (ShortsSettingsPanel) subject;
                StateFlow stateFlow = (StateFlow) source;
                Function0 onDismiss = (Function0) extra;
                Function1 onChange = (Function1) dependency;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Example: a changedFlags of 4 becomes 5 before updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShortsSettingsKt.SettingsDrawer(panel, stateFlow, onDismiss, callback, onChange, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                String programId = (String) subject;
                // The cast accepts null, so a null selection reaches the calendar unchanged.
                Long selectedValue = (Long) source;
                Modifier modifier = (Modifier) extra;
                GetProgramEpisodeTimeRangesUseCase useCase = (GetProgramEpisodeTimeRangesUseCase) dependency;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // callback comes before modifier here, matching the constructor's order, and the
                // trailing 0 is fixed.
                ProgramEpisodeCalendarKt.ProgramEpisodeCalendar(programId, selectedValue, callback, modifier, useCase, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }

    public ShortsPanelLambda(String programId, Long selectedValue, Function1 onSelect, Modifier modifier, GetProgramEpisodeTimeRangesUseCase useCase, int changedFlags) {
        this.variant = 1;
        this.subject = programId;
        this.source = selectedValue;
        this.callback = onSelect;
        this.extra = modifier;
        this.dependency = useCase;
        this.changedFlags = changedFlags;
    }
}
