/*
 * Holds the arguments for one ShortsFeedPager call and replays that call when invoked with a
 * Composer and an int flag word. Most fields are forwarded unchanged in declaration order. The
 * three MutableState fields are not forwarded. Instead they are read on every invocation and
 * folded into the two booleans that follow $isFullscreen in the pager call, so each call sees
 * their current values. When the test at the start of invoke fails, the pager is not called and B
 * is called on the Composer instead.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.paging.compose.LazyPagingItems;

import co.cytadex.player.playback.ExoManager;
import co.cytadex.shorts.presentation.player.PlayerViewPool;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.z_2;

/**
 * invoke receives the Composer and the flag word as plain Objects and casts them, so a caller
 * passing other types gets a ClassCastException.
 */
public final class ShortsFeedComposable implements Function2 {
    public final Function0 $onEmpty;
    public final LazyPagingItems $pagingItems;
    public final PlayerViewPool $controller;
    public final ExoManager $exoManager;
    /**
     * All eight z_2 fields share one type and reach the pager in declaration order, so only their
     * position tells them apart.
     */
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
     * $isFullscreen reaches the pager as stored, while $isSheetOpen is first combined with the
     * $likeState null test.
     */
    public final boolean $isFullscreen;
    public final boolean $isSheetOpen;
    public final Function0 $onBack;
    public final Function2 $header;
    public final Function1 $onShare;
    public final Function1 $onLike;
    public final Function1 $onSave;
    public final Function1 $onComment;
    public final Function0 $onReport;
    public final Function0 $onFollow;
    public final String $sourceName;
    public final Function0 $dialogState;
    public final Function0 $bottomBar;
    public final Function0 $onOpenSettings;
    public final Function0 $onCloseSettings;
    public final Function1 $onSpeedChange;
    public final Function0 $onQualityChange;
    public final Function0 $onDownload;
    public final Function0 $onSubtitleChange;
    public final Function0 $onCaptionToggle;
    public final Function0 $onVolumeChange;
    public final Function0 $onSeek;
    public final Function1 $onTap;
    public final Function1 $onDoubleTap;
    public final Function2 $onPageEnter;
    public final Function2 $onPageExit;
    /**
     * Read only inside invoke, where each value is tested against null. The results feed the
     * pager's two computed boolean slots.
     */
    public final MutableState $settingsState;
    public final MutableState $downloadState;
    public final MutableState $likeState;

    /**
     * The parameter order, not the field names, decides which value lands in which field, and
     * adjacent arguments of the same type can be swapped without a compile error. This list
     * differs from the one in ShortsFeedContentLambda2; for example, $onReport and $onFollow are
     * Function0 here. The two lists cannot be copied across.
     */
    public ShortsFeedComposable(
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
        MutableState mutableState,
        MutableState mutableState2,
        MutableState mutableState3
    ) {
        // Each reference is stored as given, without checks, so a null passed here reaches the
        // pager unchanged.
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
        this.$onBack = zeroArgFunction2;
        this.$header = composeFunction2;
        this.$onShare = oneArgFunction3;
        this.$onLike = oneArgFunction4;
        this.$onSave = oneArgFunction5;
        this.$onComment = oneArgFunction6;
        this.$onReport = zeroArgFunction3;
        this.$onFollow = zeroArgFunction4;
        this.$sourceName = str;
        this.$dialogState = zeroArgFunction5;
        this.$bottomBar = zeroArgFunction6;
        this.$onOpenSettings = zeroArgFunction7;
        this.$onCloseSettings = zeroArgFunction8;
        this.$onSpeedChange = oneArgFunction7;
        this.$onQualityChange = zeroArgFunction9;
        this.$onDownload = zeroArgFunction10;
        this.$onSubtitleChange = zeroArgFunction11;
        this.$onCaptionToggle = zeroArgFunction12;
        this.$onVolumeChange = zeroArgFunction13;
        this.$onSeek = zeroArgFunction14;
        this.$onTap = oneArgFunction8;
        this.$onDoubleTap = oneArgFunction9;
        this.$onPageEnter = composeFunction22;
        this.$onPageExit = composeFunction23;
        this.$settingsState = mutableState;
        this.$downloadState = mutableState2;
        this.$likeState = mutableState3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer;
        // obj2 must be a Number, and its int value is the flag word tested below.
        int changed = ((Number) obj2).intValue();
        Composer composer2 = (Composer) obj;
        // Two values derived from the flag word go to o: the lowest bit, and whether the two
        // lowest bits differ from binary 10. For changed = 2 that gives 0 and false; for 3 it
        // gives 1 and true; for 0 it gives 0 and true. The pager is called only when o returns
        // true.
        if (composer2.o(changed & 1, (changed & 3) != 2)) {
            // The pager's second and third booleans are built on each call. The first is true only
            // when $settingsState, $downloadState and $likeState all hold null. The second is true
            // only when $isSheetOpen is true and $likeState holds null. A non-null $likeState
            // makes both false; a non-null $downloadState alone clears only the first. The
            // trailing 64 is a literal, not taken from changed.
            composer = composer2;
            // The feed only takes input while no overlay state is showing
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
                this.$settingsState.getValue() == null
                    && this.$downloadState.getValue() == null
                    && this.$likeState.getValue() == null,
                this.$isSheetOpen && this.$likeState.getValue() == null,
                this.$onBack,
                this.$header,
                this.$onShare,
                this.$onLike,
                this.$onSave,
                this.$onComment,
                this.$onReport,
                this.$onFollow,
                this.$sourceName,
                this.$dialogState,
                this.$bottomBar,
                this.$onOpenSettings,
                this.$onCloseSettings,
                this.$onSpeedChange,
                this.$onQualityChange,
                this.$onDownload,
                this.$onSubtitleChange,
                this.$onCaptionToggle,
                this.$onVolumeChange,
                this.$onSeek,
                this.$onTap,
                this.$onDoubleTap,
                this.$onPageEnter,
                this.$onPageExit,
                composer,
                64
            );
        } else {
            // Reached when o returns false. No field is read on this path, so the MutableStates
            // are not touched.
            composer2.B();
        }
        // Returns Unit on both paths, so the caller cannot tell which branch ran.
        return Unit.INSTANCE;
    }
}
