/*
 * Holds four composable arguments plus a changed mask so a single Function2 can later redraw one
 * of three composables given a Composer. Kind 0 draws the communication info section, kind 1 the
 * episode-more content, and every other kind a portrait card. Each branch casts the Object fields
 * to its target's types in arg1-to-arg4 order, so a kind paired with the wrong arguments fails
 * with ClassCastException.
 */
package app.compose.actions;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import co.cytadex.general.utils.CommunicationInfoProvider;
import co.cytadex.product.presentation.component.EpisodeMoreSection;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import app.viewstate.EpisodeMoreViewState;

import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitKt;
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitStyle;

public final class ComposableSwitch implements Function2 {
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public final Object arg4;

    /**
     * Changed mask from the first call. Each branch ORs in 1 and normalises the result with
     * updateChangedFlags, so a stored 4 is passed on as updateChangedFlags(5).
     */
    public final int flags;

    public final int kind;

    public ComposableSwitch(Object arg1, Object arg2, Object arg3, Object arg4, int flags, int kind) {
        super();
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            default: {
                VodPortraitKt.VodPortraitCard((String) arg1, (String) arg2, (VodPortraitStyle) arg3, (Modifier) arg4, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 0: {
                ProfileSectionsKt.CommunicationInfoSection((Context) arg1, (AnalyticsTracker) arg2, (CommunicationInfoProvider) arg3, (Function1) arg4, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                // The locals only give arg1 to arg3 readable names. They reach Content in the same
                // order, followed by arg4 as its Modifier.
                final var discoveryEpisodesViewState = (EpisodeMoreViewState) arg1;
                final var episodeViewType = (Function0) arg2;
                final var episodeContentTypeList = (Function0) arg3;
                EpisodeMoreSection.Content(discoveryEpisodesViewState, episodeViewType, episodeContentTypeList, (Modifier) arg4, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
