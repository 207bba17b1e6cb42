/*
 * Stores the arguments for one ShortsItemOverlay call plus three int flag words, and makes that
 * call with a Composer whenever invoke runs. The twenty-nine non-int fields pass through unchanged
 * in declaration order. The three ints are normalised with updateChangedFlags first, and only
 * $$changed has its lowest bit forced on.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.z_2;
import shorts.state.ShortsPlayerUiState;
import shortvideo.model.ShortVideo;

public final class ShortsScreenComposable implements Function2 {
    /**
     * Go by the declared types when wiring: $likeState is a ShortVideo, $downloadState a
     * ShortsPlayerUiState and $pagingItems a z_2.
     */
    public final boolean $enabled;
    public final ShortVideo $likeState;
    public final ShortsPlayerUiState $downloadState;
    public final z_2 $pagingItems;
    /**
     * $source and $content are both String and sit fifth and seventeenth in the call, so passing
     * one in the other's place compiles.
     */
    public final String $source;
    public final boolean $shouldPlay;
    public final boolean $isPlaying;

    public final boolean $isFullscreen;
    public final boolean $isSheetOpen;
    public final boolean $shouldShowShimmer;
    /**
     * $onClose is the first callback, and $topContent is the only Function2 in the holder.
     */
    public final Function0 $onClose;
    public final Function2 $topContent;
    public final Function1 $onSeek;
    public final Function1 $callback;
    public final Function1 $onRetry;
    public final Function1 $onRefresh;
    public final String $content;
    public final Function0 $onBack;
    public final Function0 $onShare;
    public final Function0 $onComment;
    public final Function0 $onSave;
    public final Function0 $onReport;
    public final Function0 $onFollow;
    public final Function0 $onOpenSettings;
    public final Function0 $onCloseSettings;
    public final Function0 $header;
    public final Function1 $onItemChanged;
    /**
     * The two floats are adjacent, share a type and close the argument list before the Composer.
     */
    public final float $sideOffset;
    public final float $bottomOffset;
    /**
     * The constructor's first int goes to $$changed, its second to $skipping and its third to
     * $$default. invoke passes them in that same order.
     */
    public final int $$changed;
    public final int $$default;
    public final int $skipping;

    public ShortsScreenComposable(
        boolean z,
        ShortVideo shortVideo,
        ShortsPlayerUiState shortsPlayerUiState,
        z_2 stateFlow,
        String str,
        boolean z2,
        boolean z3,
        boolean z4,
        boolean z5,
        boolean z6,
        Function0 zeroArgFunction,
        Function2 composeFunction2,
        Function1 oneArgFunction,
        Function1 oneArgFunction2,
        Function1 oneArgFunction3,
        Function1 oneArgFunction4,
        String str2,
        Function0 zeroArgFunction2,
        Function0 zeroArgFunction3,
        Function0 zeroArgFunction4,
        Function0 zeroArgFunction5,
        Function0 zeroArgFunction6,
        Function0 zeroArgFunction7,
        Function0 zeroArgFunction8,
        Function0 zeroArgFunction9,
        Function0 zeroArgFunction10,
        Function1 oneArgFunction5,
        float f,
        float f2,
        int i,
        int i2,
        int i3
    ) {
        // Every value is stored as given, without checks, so a null reference reaches
        // ShortsItemOverlay unchanged.
        this.$enabled = z;
        this.$likeState = shortVideo;
        this.$downloadState = shortsPlayerUiState;
        this.$pagingItems = stateFlow;
        this.$source = str;
        this.$shouldPlay = z2;
        this.$isPlaying = z3;
        this.$isFullscreen = z4;
        this.$isSheetOpen = z5;
        this.$shouldShowShimmer = z6;
        this.$onClose = zeroArgFunction;
        this.$topContent = composeFunction2;
        this.$onSeek = oneArgFunction;
        this.$callback = oneArgFunction2;
        this.$onRetry = oneArgFunction3;
        this.$onRefresh = oneArgFunction4;
        this.$content = str2;
        this.$onBack = zeroArgFunction2;
        this.$onShare = zeroArgFunction3;
        this.$onComment = zeroArgFunction4;
        this.$onSave = zeroArgFunction5;
        this.$onReport = zeroArgFunction6;
        this.$onFollow = zeroArgFunction7;
        this.$onOpenSettings = zeroArgFunction8;
        this.$onCloseSettings = zeroArgFunction9;
        this.$header = zeroArgFunction10;
        this.$onItemChanged = oneArgFunction5;
        this.$sideOffset = f;
        this.$bottomOffset = f2;
        this.$$changed = i;
        this.$skipping = i2;
        this.$$default = i3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first invoke argument must be a Composer; the second is not read.
        Composer composer = (Composer) obj;
        // Only this word is ORed with 1 before normalising. For $$changed = 6 the input becomes 7;
        // for 7 it stays 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The other two words go through updateChangedFlags without that change, $skipping first
        // and then $$default.
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$skipping);
        int changedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        // The argument order must match ShortsItemOverlay exactly. It contains five consecutive
        // booleans, four Function1 values and nine Function0 values in a row, and a
        // swap within any of these runs still compiles.
        ShortsFeedScreenKt.ShortsItemOverlay(
            this.$enabled,
            this.$likeState,
            this.$downloadState,
            this.$pagingItems,
            this.$source,
            this.$shouldPlay,
            this.$isPlaying,
            this.$isFullscreen,
            this.$isSheetOpen,
            this.$shouldShowShimmer,
            this.$onClose,
            this.$topContent,
            this.$onSeek,
            this.$callback,
            this.$onRetry,
            this.$onRefresh,
            this.$content,
            this.$onBack,
            this.$onShare,
            this.$onComment,
            this.$onSave,
            this.$onReport,
            this.$onFollow,
            this.$onOpenSettings,
            this.$onCloseSettings,
            this.$header,
            this.$onItemChanged,
            this.$sideOffset,
            this.$bottomOffset,
            composer,
            changedFlags,
            changedFlags2,
            changedFlags3
        );
        // Returns Unit whatever ShortsItemOverlay does.
        return Unit.INSTANCE;
    }
}
