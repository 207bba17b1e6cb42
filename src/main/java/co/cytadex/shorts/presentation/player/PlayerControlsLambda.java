/*
 * Captures the arguments of one ShortsPlayerComponents.drawActionRow call so Compose can replay it
 * with the same inputs. invoke casts its first argument to the Composer and uses the integer
 * second argument only to unbox it. It then passes the sixteen captured values in constructor
 * order, followed by two changed masks.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import shortvideo.model.ShortVideo;

public final class PlayerControlsLambda implements kotlin.jvm.functions.Function2 {
    public final ShortVideo playerState;
    public final boolean live;
    public final boolean landscape;
    /**
     * ratio is forwarded as given; no range check happens here.
     */
    public final float ratio;
    public final kotlin.jvm.functions.Function2 onItemAction;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function1 onSeek;
    public final boolean muted;
    public final String title;
    public final kotlin.jvm.functions.Function0 onLike;
    public final kotlin.jvm.functions.Function0 onDislike;
    public final kotlin.jvm.functions.Function0 onComment;
    public final kotlin.jvm.functions.Function0 onShareClick;
    public final Modifier modifier;
    /**
     * First changed-bit mask. invoke sets bit 0 on it, the bit Compose reads as a forced
     * recomposition.
     */
    public final int flags;
    /**
     * This value is not a position. invoke runs it through updateChangedFlags without setting bit
     * 0 and passes the result as the second changed mask.
     */
    public final int index;

    /**
     * Copies each argument as given. onLike, onDislike, onComment and onShareClick share the
     * Function0 type, and onDismiss, onSelect and onSeek share Function1, so a swap compiles but
     * routes taps to the wrong handler.
     */
    public PlayerControlsLambda(ShortVideo playerState, boolean live, boolean landscape, float ratio,
                                kotlin.jvm.functions.Function2 onItemAction, kotlin.jvm.functions.Function1 onDismiss,
                                kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onRetry,
                                kotlin.jvm.functions.Function1 onSeek, boolean muted, String title,
                                kotlin.jvm.functions.Function0 onLike, kotlin.jvm.functions.Function0 onDislike,
                                kotlin.jvm.functions.Function0 onComment, kotlin.jvm.functions.Function0 onShareClick,
                                Modifier modifier, int flags, int index) {
        this.playerState = playerState;
        this.live = live;
        this.landscape = landscape;
        this.ratio = ratio;
        this.onItemAction = onItemAction;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onSeek = onSeek;
        this.muted = muted;
        this.title = title;
        this.onLike = onLike;
        this.onDislike = onDislike;
        this.onComment = onComment;
        this.onShareClick = onShareClick;
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ((Integer) p1).intValue();
        ShortsPlayerComponents.drawActionRow(playerState, live, landscape, ratio, onItemAction, onDismiss,
                onSelect, onRetry, onSeek, muted, title, onLike, onDislike, onComment, onShareClick,
                modifier, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                RecomposeScopeImplKt.updateChangedFlags(index));
        return Unit.INSTANCE;
    }
}
