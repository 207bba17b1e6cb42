package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import co.cytadex.player.playback.ExoManager;
import co.cytadex.shorts.presentation.player.PlayerViewPool;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import kotlinx.coroutines.flow.z_2;
import app.result2.UnitValue;

/**
 * Captures the arguments of a ShortsFeedPager call, like ShortsFeedComposable does. Here
 * $isSheetOpen and $isLoading are passed straight through instead of being derived from
 * MutableState, and the pager is invoked on every call with no condition.
 */
public final class ShortsFeedDefaultComposable implements ComposeFunction2 {
    public final ZeroArgFunction $onEmpty;
    public final LazyPagingItems $pagingItems;
    public final PlayerViewPool $controller;
    public final ExoManager $exoManager;
    public final z_2 $playbackState;
    public final z_2 $visibleItems;
    public final z_2 $muteState;
    public final z_2 $progressState;
    public final z_2 $bufferState;
    public final z_2 $errorState;
    public final z_2 $scrollState;
    public final z_2 $focusedItem;
    public final OneArgFunction $onItemChanged;
    public final OneArgFunction $onScrolled;

    public final boolean $isFullscreen;
    public final boolean $isSheetOpen;
    public final boolean $isLoading;
    public final ZeroArgFunction $onBack;
    public final ComposeFunction2 $header;
    public final OneArgFunction $onShare;
    public final OneArgFunction $onLike;
    public final OneArgFunction $onSave;
    public final OneArgFunction $onComment;
    public final ZeroArgFunction $dialogState;
    public final ZeroArgFunction $bottomBar;
    public final String $sourceName;
    public final ZeroArgFunction $onOpenSettings;
    public final ZeroArgFunction $onCloseSettings;
    public final ZeroArgFunction $onSpeedChange;
    public final ZeroArgFunction $onQualityChange;
    public final OneArgFunction $onSeek;
    public final ZeroArgFunction $onTap;
    public final ZeroArgFunction $onDoubleTap;
    public final ZeroArgFunction $onLongPress;
    public final ZeroArgFunction $onPageEnter;
    public final ZeroArgFunction $onPageExit;
    public final ZeroArgFunction $onRefresh;
    public final OneArgFunction $onVolumeChange;
    public final OneArgFunction $onBrightnessChange;
    public final ComposeFunction2 $onDownload;
    public final ComposeFunction2 $onFollow;

    /**
     * Binding is positional again. This list differs from the other holders: there are three
     * booleans, $onSeek is a OneArgFunction, and $onDownload and $onFollow are ComposeFunction2.
     * Check each type against ShortsFeedPager when editing, since same-typed neighbours can be
     * swapped silently.
     */
    public ShortsFeedDefaultComposable(
        ZeroArgFunction zeroArgFunction,
        LazyPagingItems lazyPagingItems,
        PlayerViewPool playerViewPool,
        ExoManager exoManager,
        z_2 stateFlow,
        z_2 stateFlow2,
        z_2 stateFlow3,
        z_2 stateFlow4,
        z_2 stateFlow5,
        z_2 stateFlow6,
        z_2 stateFlow7,
        z_2 stateFlow8,
        OneArgFunction oneArgFunction,
        OneArgFunction oneArgFunction2,
        boolean z,
        boolean z2,
        boolean z3,
        ZeroArgFunction zeroArgFunction2,
        ComposeFunction2 composeFunction2,
        OneArgFunction oneArgFunction3,
        OneArgFunction oneArgFunction4,
        OneArgFunction oneArgFunction5,
        OneArgFunction oneArgFunction6,
        ZeroArgFunction zeroArgFunction3,
        ZeroArgFunction zeroArgFunction4,
        String str,
        ZeroArgFunction zeroArgFunction5,
        ZeroArgFunction zeroArgFunction6,
        ZeroArgFunction zeroArgFunction7,
        ZeroArgFunction zeroArgFunction8,
        OneArgFunction oneArgFunction7,
        ZeroArgFunction zeroArgFunction9,
        ZeroArgFunction zeroArgFunction10,
        ZeroArgFunction zeroArgFunction11,
        ZeroArgFunction zeroArgFunction12,
        ZeroArgFunction zeroArgFunction13,
        ZeroArgFunction zeroArgFunction14,
        OneArgFunction oneArgFunction8,
        OneArgFunction oneArgFunction9,
        ComposeFunction2 composeFunction22,
        ComposeFunction2 composeFunction23,
        int i
    ) {
        this.$onEmpty = zeroArgFunction;
        this.$pagingItems = lazyPagingItems;
        this.$controller = playerViewPool;
        this.$exoManager = exoManager;
        this.$playbackState = stateFlow;
        this.$visibleItems = stateFlow2;
        this.$muteState = stateFlow3;
        this.$progressState = stateFlow4;
        this.$bufferState = stateFlow5;
        this.$errorState = stateFlow6;
        this.$scrollState = stateFlow7;
        this.$focusedItem = stateFlow8;
        this.$onItemChanged = oneArgFunction;
        this.$onScrolled = oneArgFunction2;
        this.$isFullscreen = z;
        this.$isSheetOpen = z2;
        this.$isLoading = z3;
        this.$onBack = zeroArgFunction2;
        this.$header = composeFunction2;
        this.$onShare = oneArgFunction3;
        this.$onLike = oneArgFunction4;
        this.$onSave = oneArgFunction5;
        this.$onComment = oneArgFunction6;
        this.$dialogState = zeroArgFunction3;
        this.$bottomBar = zeroArgFunction4;
        this.$sourceName = str;
        this.$onOpenSettings = zeroArgFunction5;
        this.$onCloseSettings = zeroArgFunction6;
        this.$onSpeedChange = zeroArgFunction7;
        this.$onQualityChange = zeroArgFunction8;
        this.$onSeek = oneArgFunction7;
        this.$onTap = zeroArgFunction9;
        this.$onDoubleTap = zeroArgFunction10;
        this.$onLongPress = zeroArgFunction11;
        this.$onPageEnter = zeroArgFunction12;
        this.$onPageExit = zeroArgFunction13;
        this.$onRefresh = zeroArgFunction14;
        this.$onVolumeChange = oneArgFunction8;
        this.$onBrightnessChange = oneArgFunction9;
        this.$onDownload = composeFunction22;
        this.$onFollow = composeFunction23;
    }

    @Override // functions.ComposeFunction2
    public Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer. The second argument
        // is not read.
        Composer composer = (Composer) obj;
        // 65 is 64 | 1: the same 64 that ShortsFeedComposable passes, plus the force bit, so this
        // call recomposes instead of skipping. The value is a constant and never varies with the
        // caller's flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
        ShortsFeedScreenKt.ShortsFeedPager(
            this.$onEmpty,
            this.$pagingItems,
            this.$controller,
            this.$exoManager,
            this.$playbackState,
            this.$visibleItems,
            this.$muteState,
            this.$progressState,
            this.$bufferState,
            this.$errorState,
            this.$scrollState,
            this.$focusedItem,
            this.$onItemChanged,
            this.$onScrolled,
            this.$isFullscreen,
            this.$isSheetOpen,
            this.$isLoading,
            this.$onBack,
            this.$header,
            this.$onShare,
            this.$onLike,
            this.$onSave,
            this.$onComment,
            this.$dialogState,
            this.$bottomBar,
            this.$sourceName,
            this.$onOpenSettings,
            this.$onCloseSettings,
            this.$onSpeedChange,
            this.$onQualityChange,
            this.$onSeek,
            this.$onTap,
            this.$onDoubleTap,
            this.$onLongPress,
            this.$onPageEnter,
            this.$onPageExit,
            this.$onRefresh,
            this.$onVolumeChange,
            this.$onBrightnessChange,
            this.$onDownload,
            this.$onFollow,
            composer,
            changedFlags
        );
        // ShortsFeedPager produces no value, so this always returns the shared unit instance.
        return UnitValue.INSTANCE;
    }
}
