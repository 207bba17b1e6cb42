/*
 * Holds all arguments of one ShortsPlayerComponents.shortsScreen call so Compose can run that
 * composable again with the same inputs. invoke takes the Composer from its first argument and
 * ignores the integer second argument apart from unboxing it. It forwards the captured values in
 * the order the constructor received them. Each of the four changed masks goes through
 * updateChangedFlags, with bit 0 set only on the first, while index and count go through as they
 * are.
 */
package co.cytadex.shorts.presentation.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import shortvideo.model.ShortVideo;

/**
 * Every field is final and set once in the constructor, so one instance replays the same call; a
 * new set of inputs needs a new instance.
 */
public final class PlayerContentLambda implements kotlin.jvm.functions.Function2 {
    public final ShortVideo playerState;
    public final boolean autoPlay;
    public final boolean loading;
    /**
     * Kept as given and handed to shortsScreen untouched; nothing here reads or collects it.
     */
    public final kotlinx.coroutines.flow.z_2 progressFlow;
    public final boolean muted;
    public final boolean liked;
    public final String videoTitle;
    public final boolean showControls;
    public final boolean buffering;
    public final boolean ended;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function2 onToggle;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onShare;
    public final kotlin.jvm.functions.Function1 onDownload;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean subscribed;
    public final String shortsId;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function0 onPause;
    public final kotlin.jvm.functions.Function0 onMute;
    public final kotlin.jvm.functions.Function0 onUnmute;
    public final kotlin.jvm.functions.Function0 onReplay;
    public final kotlin.jvm.functions.Function0 onNext;
    public final kotlin.jvm.functions.Function0 onPrevious;
    public final kotlin.jvm.functions.Function0 onExpand;
    public final kotlin.jvm.functions.Function1 onCommentClick;
    /**
     * maxWidth and maxHeight are floats copied straight through; no bounds are checked here.
     */
    public final float maxWidth;
    public final float maxHeight;
    public final boolean landscape;
    public final boolean tablet;
    public final boolean darkTheme;
    /**
     * First changed-bit mask of the call. invoke ORs in bit 0, which Compose treats as forcing
     * recomposition of this scope.
     */
    public final int flags;
    /**
     * Further changed masks. Unlike flags, they pass through updateChangedFlags without bit 0
     * added.
     */
    public final int flags2;
    public final int flags3;
    public final int flags4;
    /**
     * index and count are passed to shortsScreen as raw ints after the four masks, with no
     * updateChangedFlags call.
     */
    public final int index;
    public final int count;

    /**
     * Stores each argument unchanged. Many parameters share a type, such as the nine Function0
     * callbacks and the many booleans. Swapping two of them here or in invoke still compiles but
     * wires the wrong handler or state into shortsScreen.
     */
    public PlayerContentLambda(ShortVideo playerState, boolean autoPlay, boolean loading,
                               kotlinx.coroutines.flow.z_2 progressFlow, boolean muted, boolean liked,
                               String videoTitle, boolean showControls, boolean buffering, boolean ended,
                               kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function2 onToggle,
                               kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onShare,
                               kotlin.jvm.functions.Function1 onDownload, kotlin.jvm.functions.Function1 onSelect, boolean subscribed,
                               String shortsId, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onPause,
                               kotlin.jvm.functions.Function0 onMute, kotlin.jvm.functions.Function0 onUnmute,
                               kotlin.jvm.functions.Function0 onReplay, kotlin.jvm.functions.Function0 onNext,
                               kotlin.jvm.functions.Function0 onPrevious, kotlin.jvm.functions.Function0 onExpand,
                               kotlin.jvm.functions.Function1 onCommentClick, float maxWidth, float maxHeight,
                               boolean landscape, boolean tablet, boolean darkTheme, int flags, int flags2,
                               int flags3, int flags4, int index, int count) {
        this.playerState = playerState;
        this.autoPlay = autoPlay;
        this.loading = loading;
        this.progressFlow = progressFlow;
        this.muted = muted;
        this.liked = liked;
        this.videoTitle = videoTitle;
        this.showControls = showControls;
        this.buffering = buffering;
        this.ended = ended;
        this.onRetry = onRetry;
        this.onToggle = onToggle;
        this.onItemClick = onItemClick;
        this.onShare = onShare;
        this.onDownload = onDownload;
        this.onSelect = onSelect;
        this.subscribed = subscribed;
        this.shortsId = shortsId;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onMute = onMute;
        this.onUnmute = onUnmute;
        this.onReplay = onReplay;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onExpand = onExpand;
        this.onCommentClick = onCommentClick;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.landscape = landscape;
        this.tablet = tablet;
        this.darkTheme = darkTheme;
        this.flags = flags;
        this.flags2 = flags2;
        this.flags3 = flags3;
        this.flags4 = flags4;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer c = (Composer) p0;
        ((Integer) p1).intValue();
        // The argument order here must match shortsScreen's parameter list exactly. The Composer
        // comes after darkTheme, followed by the four masks and then index and count.
        ShortsPlayerComponents.shortsScreen(playerState, autoPlay, loading, progressFlow, muted, liked,
                videoTitle, showControls, buffering, ended, onRetry, onToggle, onItemClick, onShare,
                onDownload, onSelect, subscribed, shortsId, onPlay, onPause, onMute, onUnmute, onReplay,
                onNext, onPrevious, onExpand, onCommentClick, maxWidth, maxHeight, landscape, tablet,
                darkTheme, c, RecomposeScopeImplKt.updateChangedFlags(flags | 1),
                RecomposeScopeImplKt.updateChangedFlags(flags2),
                RecomposeScopeImplKt.updateChangedFlags(flags3),
                RecomposeScopeImplKt.updateChangedFlags(flags4), index, count);
        return Unit.INSTANCE;
    }
}
