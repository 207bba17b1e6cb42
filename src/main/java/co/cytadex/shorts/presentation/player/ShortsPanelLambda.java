package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.Modifier;
import com.jalvatec.kmp.program.domain.usecase.GetProgramEpisodeTimeRangesUseCase;
import com.jalvatec.program.presentation.component.ProgramEpisodeCalendarKt;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import kotlinx.coroutines.flow.z_2;
import app.result2.UnitValue;

/**
 * Two composables share this class. The constructor used fixes variant, and the Object fields are
 * read back with casts that only hold for that constructor's argument types.
 */
public final class ShortsPanelLambda implements ComposeFunction2 {
    // 0 forwards to the settings panel, 1 to the program episode calendar.
    public final int variant;
    public final Object subject;
    public final Object source;
    public final Object extra;
    public final OneArgFunction callback;
    public final Object dependency;
    public final int changedFlags;

    public ShortsPanelLambda(ShortsSettingsPanel panel, z_2 stateFlow, ZeroArgFunction onDismiss, OneArgFunction onSelect, OneArgFunction onChange, int changedFlags) {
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
        // Any variant other than 0 takes the calendar path, so a new kind would need its own case
        // placed before default.
        switch (variant) {
            case 0: {
                // A field of the wrong type throws ClassCastException here, when invoke runs, not
                // when the object is built.
                ShortsSettingsPanel panel = (ShortsSettingsPanel) subject;
                z_2 stateFlow = (z_2) source;
                ZeroArgFunction onDismiss = (ZeroArgFunction) extra;
                OneArgFunction onChange = (OneArgFunction) dependency;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updatedFlags = h3_2.b(changedFlags | 1);
                // Here callback holds the onSelect passed to the settings-panel constructor.
                ShortsSettingsKt.SettingsPanel(panel, stateFlow, onDismiss, callback, onChange, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                String programId = (String) subject;
                Long selectedValue = (Long) source;
                Modifier modifier = (Modifier) extra;
                GetProgramEpisodeTimeRangesUseCase useCase = (GetProgramEpisodeTimeRangesUseCase) dependency;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int updatedFlags = h3_2.b(changedFlags | 1);
                // Here callback holds the calendar's onSelect.
                ProgramEpisodeCalendarKt.ProgramEpisodeCalendar(programId, selectedValue, callback, modifier, useCase, composer, updatedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * In this constructor extra holds the modifier and dependency holds the use case. In the
     * settings-panel constructor the same fields carry onDismiss and onChange.
     */
    public ShortsPanelLambda(String programId, Long selectedValue, OneArgFunction onSelect, Modifier modifier, GetProgramEpisodeTimeRangesUseCase useCase, int changedFlags) {
        this.variant = 1;
        this.subject = programId;
        this.source = selectedValue;
        this.callback = onSelect;
        this.extra = modifier;
        this.dependency = useCase;
        this.changedFlags = changedFlags;
    }
}
