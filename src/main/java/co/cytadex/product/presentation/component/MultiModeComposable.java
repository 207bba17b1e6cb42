/*
 * Serves three composables, picked by classId: 0 draws TitleHeader, 1 draws digitFieldCell and 2
 * draws listSection. The generic constructor takes classId from its caller, while the ColorScheme
 * constructor fixes it at 2. invoke casts the untyped fields first and second per mode: Painter
 * and Function0, Modifier and DigitFieldCellContent, or ColorScheme and AdsCallbacks. Callers must
 * therefore pass objects that match the chosen mode.
 */
package co.cytadex.product.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import editorial.adapter.AdsCallbacks;

import digitfield.DigitFieldCell;

import net.jalvatec.commons.designsystem.newDs.components.primitive.digitfield.DigitFieldCellContent;
import net.jalvatec.features.home.homemain.editorialcomponent.EditorialComponents;

import theme.ColorScheme;

import kotlin.Unit;

public final class MultiModeComposable implements kotlin.jvm.functions.Function2 {
    // selects which composable this instance forwards to
    public final int classId;
    public final Object first;
    public final Object second;
    public final String text;

    /**
     * classId comes straight from the caller. Any value other than 0 or 1 falls through to the
     * listSection branch, which casts first to ColorScheme.
     */
    public MultiModeComposable(String text, Object first, Object second, int changed, int classId) {
        this.classId = classId;
        this.text = text;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes classId at 2 and stores the arguments in listSection's order, so first is the
     * ColorScheme and second the AdsCallbacks.
     */
    public MultiModeComposable(ColorScheme colorScheme, String text, AdsCallbacks adsCallbacks, int changed) {
        this.classId = 2;
        this.first = colorScheme;
        this.text = text;
        this.second = adsCallbacks;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedValue) {
        switch (this.classId) {
            case 0:
                // TitleHeader gets the flag word 1, while the other two modes use 385. None of the
                // modes reads changedValue.
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                EpisodeActionComponents.TitleHeader(this.text, (Painter) this.first, (kotlin.jvm.functions.Function0) this.second, (Composer) composer, headerFlags);
                return Unit.INSTANCE;
            case 1:
                int cellFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                DigitFieldCell.digitFieldCell(this.text, (Modifier) this.first, (DigitFieldCellContent) this.second, (Composer) composer, cellFlags);
                return Unit.INSTANCE;
            default:
                int sectionFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                EditorialComponents.listSection((ColorScheme) this.first, this.text, (AdsCallbacks) this.second, (Composer) composer, sectionFlags);
                return Unit.INSTANCE;
        }
    }
}
