/*
 * Captures a style, three strings, a modifier and a float weight, and replays EpisodeInfoColumn
 * with them when Compose invokes this Function2 with a Composer.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;



public final class EpisodeProgramTextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String caption;
    public final androidx.compose.ui.Modifier modifier;
    public final float weight;
    public final EpisodeProgramStyle style;

    public EpisodeProgramTextLambda(EpisodeProgramStyle style, String title, String subtitle, String caption, androidx.compose.ui.Modifier modifier, float weight, int changed) {
        this.style = style;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.modifier = modifier;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Number) object2).intValue();
        {
            // The flag word is a fixed constant and defaults is 0, so every rerun passes the same
            // flags whatever the original call used; weight reaches the column as the float
            // captured at construction.
            EpisodeProgramKt.EpisodeInfoColumn(this.style, this.title, this.subtitle, this.caption, this.modifier, this.weight, composer, RecomposeScopeImplKt.updateChangedFlags(12582913), 0);
        }
        return Unit.INSTANCE;
    }
}
