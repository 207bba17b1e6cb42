/*
 * One restart lambda serves two composables, picked by kind. Kind 0 calls
 * ShortsPlayerSurfaceKt.ShortsItemThumbnail with a ShortVideo, and any other kind calls
 * FavoriteVideosScreenKt.d with a DeletionViewState. Both receive the same mask: flags with bit 0
 * set.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import net.jalvatec.features.favoritevideos.DeletionViewState;
import net.jalvatec.features.favoritevideos.FavoriteVideosScreenKt;
import shortvideo.model.ShortVideo;

public final class PlayerOverlayLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object content;
    public final int flags;

    /**
     * The first argument becomes flags. content must match kind, a ShortVideo for 0 and a
     * DeletionViewState otherwise, or the cast in invoke throws ClassCastException.
     */
    public PlayerOverlayLambda(int i, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ((Integer) p1).intValue();
        switch (kind) {
            case 0:
                ShortVideo playerState = (ShortVideo) this.content;
                ShortsPlayerSurfaceKt.ShortsItemThumbnail(playerState, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                DeletionViewState state = (DeletionViewState) this.content;
                FavoriteVideosScreenKt.d(state, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
