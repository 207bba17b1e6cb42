/*
 * Packs several small UI actions into one Function0. An integer kind chooses the branch, and two
 * untyped slots hold that branch's arguments, which are cast back only when invoke runs. Kinds 0
 * to 3 are passed to the first constructor, and the second constructor fixes kind 4, which
 * refreshes a home view model and logs error handling. Every other kind opens a video player
 * fragment's quality dialog.
 */
package co.cytadex.product.presentation.fragments.actors;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import co.cytadex.player.models.Selector;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.editorial.presentation.homemain.HomeViewModel;
import com.jalvatec.kmp.productcommon.data.model.content.ContentMetaDto;


import net.jalvatec.newplayer.presentation.vod.VodPlayerFragment;

import shortvideo.model.ShortVideo;

public final class ActorsDispatchAction implements Function0 {
    public final int actionKind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Nothing here ties the slots to the kind, so a mismatch shows up only as a ClassCastException
     * when invoke runs.
     */
    public ActorsDispatchAction(int actionKind, Object firstArg, Object secondArg) {
        this.actionKind = actionKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        // The meaning of firstArg and secondArg depends on actionKind.
        switch (actionKind) {
            case 0:
                AnalyticsTracker tracker = (AnalyticsTracker) this.firstArg;
                Function0 action = (Function0) this.secondArg;
                // The back-navigation event is logged before the action runs, so it is recorded
                // even if the action throws.
                AnalyticsEvents.trackNavigationBack(tracker);
                action.invoke();
                return Unit.INSTANCE;
            // Kinds 1 to 3 each pass the second slot, cast to ShortVideo, Selector or
            // ContentMetaDto respectively, to the Function1 held in the first slot.
            case 1:
                ((Function1) this.firstArg).invoke((ShortVideo) this.secondArg);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.firstArg).invoke((Selector) this.secondArg);
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.firstArg).invoke((ContentMetaDto) this.secondArg);
                return Unit.INSTANCE;
            case 4:
                HomeViewModel viewModel = (HomeViewModel) this.secondArg;
                AnalyticsTracker tracker3 = (AnalyticsTracker) this.firstArg;
                viewModel.refresh();
                AnalyticsEvents.trackErrorHandling(tracker3);
                return Unit.INSTANCE;
            // Any actionKind other than 0 to 4 lands here and needs a VodPlayerFragment and a
            // ExoPlayer.
            default:
                VodPlayerFragment fragment = (VodPlayerFragment) this.firstArg;
                ExoPlayer player = (ExoPlayer) this.secondArg;
                // The dialog receives the fragment's current playback status and the player's
                // current manifest, both read at the moment of invocation.
                fragment.showQualityDialog(fragment.getPlaybackStatus(), player.getCurrentManifest());
                return Unit.INSTANCE;
        }
    }

    /**
     * Storage is the reverse of the parameter order: the view model goes into secondArg and the
     * tracker into firstArg, which matches the casts in case 4.
     */
    public ActorsDispatchAction(HomeViewModel secondArg, AnalyticsTracker firstArg) {
        this.actionKind = 4;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }
}
