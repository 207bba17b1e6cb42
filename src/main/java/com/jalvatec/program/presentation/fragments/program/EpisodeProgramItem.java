/*
 * Renders one episode row from an index and a nullable Episode2 by building a design-system
 * EpisodeProgramItem and drawing it with EpisodeProgramVertical at full width. Watch progress is
 * looked up in progressById by episode id and converted with ExtentionsKt.progressRatio.
 * highlightFirst can mark only the row at index 0 as focused. The click lambda hands the built
 * item to onClick and is kept in the composer until onClick or the item changes; a null episode or
 * an empty id produces no card.
 */
package com.jalvatec.program.presentation.fragments.program;

import app.evdetix.MelneNiaItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import java.util.Map;
import app.tv.model.Episode2;
import net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgramKt;
import utility.ExtentionsKt;

public final class EpisodeProgramItem implements Function4 {
    public final Map progressById;
    public final boolean highlightFirst;
    public final Function1 onClick;

    public EpisodeProgramItem(Map progressById, boolean highlightFirst, Function1 onClick) {
        this.progressById = progressById;
        this.highlightFirst = highlightFirst;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int index = (Integer) obj;
        Episode2 episode = (Episode2) obj2;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgramItem uiState = null;
        String id;
        MelneNiaItem progressItem;
        Float progressRatio;
        // progressRatio stays null when the episode, its id or its progressById entry is missing.
        // For example, an id with no key in the map yields null rather than 0.
        if (episode != null && (id = episode.getEpisodeId()) != null
                && (progressItem = (MelneNiaItem) this.progressById.get(id)) != null) {
            progressRatio = ExtentionsKt.progressRatio(progressItem);
        } else {
            progressRatio = null;
        }
        if (episode != null) {
            // Only index 0 can be focused, and only when highlightFirst is true; index 3 gives
            // false whatever highlightFirst is.
            boolean hasFocus = index == 0 && this.highlightFirst;
            String episodeId = episode.getEpisodeId();
            if (episodeId != null) {
                // Episodes without an id are not shown
                if (episodeId.length() <= 0) {
                    episodeId = null;
                }
                if (episodeId != null) {
                    String title;
                    // A null title becomes an empty string; the remaining Episode2 values are
                    // passed exactly as their getters return them.
                    uiState = new net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgramItem(
                            episodeId, episode.isClip(), episode.getImageUrl(),
                            episode.getReadableDuration(), hasFocus, (title = episode.getTitle()) == null ? "" : title,
                            episode.getViewCountText(), episode.getPublishedAgoText(), progressRatio);
                }
            }
        }
        // Each branch calls startReplaceGroup with its own key before the shared endReplaceGroup below.
        if (uiState != null) {
            composer.startReplaceGroup(1690849268);
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion,
                    1.0F);
            Function1 onClick = this.onClick;
            net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram.EpisodeProgramItem state = uiState;
            // The | operator does not short-circuit, so both composer.changed(onClick) and
            // composer.changedInstance(uiState) run on every call. A true result from either
            // rebuilds the click lambda.
            boolean changed = composer.changed(onClick) | composer.changedInstance(uiState);
            Object clickAction = composer.rememberedValue();
            if (changed || clickAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The lambda captures state, a final copy of this call's uiState, so a click
                // reports the item that was built in the same pass.
                clickAction = (Function0<Unit>) () -> {
                    onClick.invoke(state);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(clickAction);
            }
            // Only the built uiState reaches the card. The episode itself and progressById are not
            // passed further.
            EpisodeProgramKt.EpisodeProgramVertical(uiState, modifier, (Function0) clickAction, composer, 48);
        } else {
            composer.startReplaceGroup(1660368394);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
