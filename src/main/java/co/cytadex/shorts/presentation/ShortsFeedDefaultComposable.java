/*
 * Keeps the arguments for a ShortsFeedPager call and makes that call every time invoke runs, with
 * no skip branch. Unlike ShortsFeedComposable, all three booleans are stored and forwarded as
 * given, so nothing is recomputed from state at call time. The flag word is computed from the
 * constant 65 on every call, and the second invoke argument is not read.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import co.cytadex.player.playback.ExoManager;
import co.cytadex.shorts.presentation.player.PlayerViewPool;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.z_2;

public final class ShortsFeedDefaultComposable implements Function2 {
    /**
     * The first fourteen pager slots, from $onEmpty to $onScrolled, carry the same names and types
     * here as in ShortsFeedComposable.
     */
    public final Function0 $onEmpty;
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
    public final Function1 $onItemChanged;
    public final Function1 $onScrolled;

    /**
     * $isFullscreen, $isSheetOpen and $isLoading fill the pager's three boolean slots directly.
     * ShortsFeedComposable derives the last two from MutableState null tests instead.
     */
    public final boolean $isFullscreen;
    public final boolean $isSheetOpen;
    public final boolean $isLoading;
    public final Function0 $onBack;
    public final Function2 $header;
    public final Function1 $onShare;
    public final Function1 $onLike;
    public final Function1 $onSave;
    public final Function1 $onComment;
    /**
     * The argument types match the ShortsFeedComposable pager call position by position, but the
     * names do not. The slot where that holder passes $onReport gets $dialogState here, and its
     * $onSpeedChange slot gets $onSeek. Trace a callback through the pager by position, not by
     * field name.
     */
    public final Function0 $dialogState;
    public final Function0 $bottomBar;
    public final String $sourceName;
    public final Function0 $onOpenSettings;
    public final Function0 $onCloseSettings;
    public final Function0 $onSpeedChange;
    public final Function0 $onQualityChange;
    public final Function1 $onSeek;
    public final Function0 $onTap;
    public final Function0 $onDoubleTap;
    public final Function0 $onLongPress;
    /**
     * $onPageEnter and $onPageExit are Function0 here but Function2 in the other feed holders, so
     * they cannot be exchanged with those.
     */
    public final Function0 $onPageEnter;
    public final Function0 $onPageExit;
    public final Function0 $onRefresh;
    public final Function1 $onVolumeChange;
    public final Function1 $onBrightnessChange;
    /**
     * $onDownload and $onFollow take the two Function2 slots at the end of the pager call. These
     * are the slots ShortsFeedComposable fills with $onPageEnter and $onPageExit.
     */
    public final Function2 $onDownload;
    public final Function2 $onFollow;

    /**
     * Binding is positional again. This list differs from the other holders: there are three
     * booleans, $onSeek is a Function1, and $onDownload and $onFollow are Function2.
     * Check each type against ShortsFeedPager when editing, since same-typed neighbours can be
     * swapped silently.
     */
    public ShortsFeedDefaultComposable(
        Function0 zeroArgFunction,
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
        Function1 oneArgFunction,
        Function1 oneArgFunction2,
        boolean z,
        boolean z2,
        boolean z3,
        Function0 zeroArgFunction2,
        Function2 composeFunction2,
        Function1 oneArgFunction3,
        Function1 oneArgFunction4,
        Function1 oneArgFunction5,
        Function1 oneArgFunction6,
        Function0 zeroArgFunction3,
        Function0 zeroArgFunction4,
        String str,
        Function0 zeroArgFunction5,
        Function0 zeroArgFunction6,
        Function0 zeroArgFunction7,
        Function0 zeroArgFunction8,
        Function1 oneArgFunction7,
        Function0 zeroArgFunction9,
        Function0 zeroArgFunction10,
        Function0 zeroArgFunction11,
        Function0 zeroArgFunction12,
        Function0 zeroArgFunction13,
        Function0 zeroArgFunction14,
        Function1 oneArgFunction8,
        Function1 oneArgFunction9,
        Function2 composeFunction22,
        Function2 composeFunction23,
        int i
    ) {
        // References are stored as given, without checks, and reach the pager unchanged on each
        // invoke.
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

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // Built from the literal 65 on every call. It depends on neither obj2 nor any field, so
        // each invoke hands the pager the same value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
        // Forty-one stored values go out in field declaration order, followed by the Composer and
        // the flag word.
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
        // Returns Unit whatever the pager does.
        return Unit.INSTANCE;
    }
}
