/*
 * Stores the arguments for one ShortsPlayerItem call for a single ShortVideo and makes that call
 * whenever invoke runs with a Composer. All thirty-five fields go out unchanged in declaration
 * order, followed by the Composer and a flag word built from the constant 1, so every invocation
 * passes the same flags. No state is read here. The values of $shouldPlay, $isHighlighted and the
 * offsets at construction are what the item receives.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.cytadex.player.playback.ExoManager;
import co.cytadex.shorts.presentation.player.PlayerViewPool;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.z_2;
import shortvideo.model.ShortVideo;

public final class ShortsPlayerComposable implements Function2 {
    /**
     * $video, $isHighlighted and $shouldPlay lead the call in that order. The two booleans are
     * adjacent and share a type.
     */
    public final ShortVideo $video;
    public final boolean $isHighlighted;
    public final boolean $shouldPlay;
    public final PlayerViewPool $controller;
    public final ExoManager $exoManager;
    /**
     * This holder has five z_2 values, not the eight the feed holders carry. It has no mute,
     * scroll or focus value, so $visibleItems is followed directly by $progressState.
     */
    public final z_2 $playbackState;
    public final z_2 $visibleItems;
    public final z_2 $progressState;
    public final z_2 $bufferState;
    public final z_2 $errorState;
    /**
     * Plain floats, forwarded as stored. No unit or range is applied in this class.
     */
    public final float $sideOffset;
    public final float $bottomOffset;

    public final boolean $isFullscreen;
    public final boolean $isSheetOpen;
    public final boolean $shouldShowShimmer;
    /**
     * $onTap is a Function2 here, while the feed holders keep it as Function0 or Function1.
     * Callbacks with the same name are not interchangeable across holders.
     */
    public final Function0 $onSeek;
    public final Function2 $onTap;
    public final Function1 $onBack;
    public final Function1 $onRefresh;
    public final Function1 $onShare;
    public final Function1 $onOpenSettings;
    public final Function0 $onCloseSettings;
    public final Function0 $onDoubleTap;
    /**
     * $source is the only non-function value among the callbacks, sitting between $onDoubleTap and
     * $onLike.
     */
    public final String $source;
    public final Function0 $onLike;
    public final Function0 $onDownload;
    public final Function0 $onComment;
    public final Function0 $onSave;
    public final Function1 $onReport;
    public final Function0 $onFollow;
    /**
     * $header is a Function0 here but a Function2 in the feed holders. $content is a Function0
     * here but a Function2 in ShortsFeedContentLambda2.
     */
    public final Function0 $content;
    public final Function0 $header;
    public final Function0 $onItemChanged;
    public final Function0 $onScrolled;
    public final Function1 $onRetry;

    /**
     * Binding is positional, and same-typed runs are long. There are five z_2 values, two adjacent
     * floats ($sideOffset, $bottomOffset) and three consecutive booleans. There are also four
     * Function1 values in a row and five Function0 values at the end. Any swap inside a
     * run compiles silently, so keep this in step with ShortsPlayerItem.
     */
    public ShortsPlayerComposable(
        ShortVideo shortVideo,
        boolean z,
        boolean z2,
        PlayerViewPool playerViewPool,
        ExoManager exoManager,
        z_2 stateFlow,
        z_2 stateFlow2,
        z_2 stateFlow3,
        z_2 stateFlow4,
        z_2 stateFlow5,
        float f,
        float f2,
        boolean z3,
        boolean z4,
        boolean z5,
        Function0 zeroArgFunction,
        Function2 composeFunction2,
        Function1 oneArgFunction,
        Function1 oneArgFunction2,
        Function1 oneArgFunction3,
        Function1 oneArgFunction4,
        Function0 zeroArgFunction2,
        Function0 zeroArgFunction3,
        String str,
        Function0 zeroArgFunction4,
        Function0 zeroArgFunction5,
        Function0 zeroArgFunction6,
        Function0 zeroArgFunction7,
        Function1 oneArgFunction5,
        Function0 zeroArgFunction8,
        Function0 zeroArgFunction9,
        Function0 zeroArgFunction10,
        Function0 zeroArgFunction11,
        Function0 zeroArgFunction12,
        Function1 oneArgFunction6,
        int i
    ) {
        // Primitives are copied into the fields at construction, so later changes to the caller's
        // variables do not reach this holder. References are stored without checks.
        this.$video = shortVideo;
        this.$isHighlighted = z;
        this.$shouldPlay = z2;
        this.$controller = playerViewPool;
        this.$exoManager = exoManager;
        this.$playbackState = stateFlow;
        this.$visibleItems = stateFlow2;
        this.$progressState = stateFlow3;
        this.$bufferState = stateFlow4;
        this.$errorState = stateFlow5;
        this.$sideOffset = f;
        this.$bottomOffset = f2;
        this.$isFullscreen = z3;
        this.$isSheetOpen = z4;
        this.$shouldShowShimmer = z5;
        this.$onSeek = zeroArgFunction;
        this.$onTap = composeFunction2;
        this.$onBack = oneArgFunction;
        this.$onRefresh = oneArgFunction2;
        this.$onShare = oneArgFunction3;
        this.$onOpenSettings = oneArgFunction4;
        this.$onCloseSettings = zeroArgFunction2;
        this.$onDoubleTap = zeroArgFunction3;
        this.$source = str;
        this.$onLike = zeroArgFunction4;
        this.$onDownload = zeroArgFunction5;
        this.$onComment = zeroArgFunction6;
        this.$onSave = zeroArgFunction7;
        this.$onReport = oneArgFunction5;
        this.$onFollow = zeroArgFunction8;
        this.$content = zeroArgFunction9;
        this.$header = zeroArgFunction10;
        this.$onItemChanged = zeroArgFunction11;
        this.$onScrolled = zeroArgFunction12;
        this.$onRetry = oneArgFunction6;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first invoke argument must be a Composer; the second is not read.
        Composer composer = (Composer) obj;
        // Built from the constant 1 on every call rather than from a stored flag word, so the
        // flags never vary between invocations.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments follow field declaration order exactly, with the Composer and the flag word
        // last.
        ShortsFeedScreenKt.ShortsPlayerItem(
            this.$video,
            this.$isHighlighted,
            this.$shouldPlay,
            this.$controller,
            this.$exoManager,
            this.$playbackState,
            this.$visibleItems,
            this.$progressState,
            this.$bufferState,
            this.$errorState,
            this.$sideOffset,
            this.$bottomOffset,
            this.$isFullscreen,
            this.$isSheetOpen,
            this.$shouldShowShimmer,
            this.$onSeek,
            this.$onTap,
            this.$onBack,
            this.$onRefresh,
            this.$onShare,
            this.$onOpenSettings,
            this.$onCloseSettings,
            this.$onDoubleTap,
            this.$source,
            this.$onLike,
            this.$onDownload,
            this.$onComment,
            this.$onSave,
            this.$onReport,
            this.$onFollow,
            this.$content,
            this.$header,
            this.$onItemChanged,
            this.$onScrolled,
            this.$onRetry,
            composer,
            changedFlags
        );
        // Returns Unit whatever ShortsPlayerItem does.
        return Unit.INSTANCE;
    }
}
