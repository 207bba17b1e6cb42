package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import co.cytadex.player.playback.ExoManager;
import co.cytadex.shorts.presentation.player.PlayerViewPool;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import kotlinx.coroutines.flow.z_2;
import shortvideo.model.ShortVideo;
import app.result2.UnitValue;

/**
 * Captures the arguments of one ShortsPlayerItem call. invoke passes them back in the same order
 * with no transformation.
 */
public final class ShortsPlayerComposable implements ComposeFunction2 {
    public final ShortVideo $video;
    public final boolean $isHighlighted;
    public final boolean $shouldPlay;
    public final PlayerViewPool $controller;
    public final ExoManager $exoManager;
    public final z_2 $playbackState;
    public final z_2 $visibleItems;
    public final z_2 $progressState;
    public final z_2 $bufferState;
    public final z_2 $errorState;
    public final float $sideOffset;
    public final float $bottomOffset;

    public final boolean $isFullscreen;
    public final boolean $isSheetOpen;
    public final boolean $shouldShowShimmer;
    public final ZeroArgFunction $onSeek;
    public final ComposeFunction2 $onTap;
    public final OneArgFunction $onBack;
    public final OneArgFunction $onRefresh;
    public final OneArgFunction $onShare;
    public final OneArgFunction $onOpenSettings;
    public final ZeroArgFunction $onCloseSettings;
    public final ZeroArgFunction $onDoubleTap;
    public final String $source;
    public final ZeroArgFunction $onLike;
    public final ZeroArgFunction $onDownload;
    public final ZeroArgFunction $onComment;
    public final ZeroArgFunction $onSave;
    public final OneArgFunction $onReport;
    public final ZeroArgFunction $onFollow;
    public final ZeroArgFunction $content;
    public final ZeroArgFunction $header;
    public final ZeroArgFunction $onItemChanged;
    public final ZeroArgFunction $onScrolled;
    public final OneArgFunction $onRetry;

    /**
     * Binding is positional, and same-typed runs are long. There are five z_2 values, two adjacent
     * floats ($sideOffset, $bottomOffset) and three consecutive booleans. There are also four
     * OneArgFunction values in a row and five ZeroArgFunction values at the end. Any swap inside a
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
        ZeroArgFunction zeroArgFunction,
        ComposeFunction2 composeFunction2,
        OneArgFunction oneArgFunction,
        OneArgFunction oneArgFunction2,
        OneArgFunction oneArgFunction3,
        OneArgFunction oneArgFunction4,
        ZeroArgFunction zeroArgFunction2,
        ZeroArgFunction zeroArgFunction3,
        String str,
        ZeroArgFunction zeroArgFunction4,
        ZeroArgFunction zeroArgFunction5,
        ZeroArgFunction zeroArgFunction6,
        ZeroArgFunction zeroArgFunction7,
        OneArgFunction oneArgFunction5,
        ZeroArgFunction zeroArgFunction8,
        ZeroArgFunction zeroArgFunction9,
        ZeroArgFunction zeroArgFunction10,
        ZeroArgFunction zeroArgFunction11,
        ZeroArgFunction zeroArgFunction12,
        OneArgFunction oneArgFunction6,
        int i
    ) {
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
        // Throws ClassCastException if the first argument is not a Composer. The second argument
        // is not read.
        Composer composer = (Composer) obj;
        // The flags are the constant 1, the force bit alone. No captured value feeds them, so
        // every call recomposes ShortsPlayerItem without skipping.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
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
        // ShortsPlayerItem produces no value, so this always returns the shared unit instance.
        return UnitValue.INSTANCE;
    }
}
