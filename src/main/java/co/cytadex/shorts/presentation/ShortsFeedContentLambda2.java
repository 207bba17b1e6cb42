/*
 * Captures every argument of a ShortsFeedScreen call together with four int flag words, and
 * replays that call each time invoke runs with a Composer. The forty-four non-int fields go out
 * unchanged in declaration order, so the field list mirrors the screen's parameter list one for
 * one. The flag words come from the stored fields, not from the second invoke argument. Only the
 * first of them has its lowest bit forced on before all four pass through updateChangedFlags.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import co.cytadex.player.playback.ExoManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.z_2;

/**
 * Function2 whose first argument must be a Composer; the second argument plays no part in the
 * call.
 */
public final class ShortsFeedContentLambda2 implements Function2 {
    /**
     * $content is the first argument to ShortsFeedScreen and one of four Function2 fields, with
     * $header, $onPageEnter and $onPageExit.
     */
    public final Function2 $content;
    public final Function1 $onItemChanged;
    public final Function0 $onPageRequested;
    public final LazyPagingItems $pagingItems;
    public final ExoManager $exoManager;
    public final z_2 $playbackState;
    public final z_2 $visibleItems;
    public final z_2 $muteState;
    public final z_2 $progressState;
    public final z_2 $bufferState;
    public final z_2 $errorState;
    public final z_2 $scrollState;
    public final z_2 $focusedItem;
    public final Function1 $onScrolled;
    public final Function1 $onRetry;

    public final boolean $isFullscreen;
    public final boolean $isSheetOpen;
    public final Function0 $onBack;
    public final Function2 $header;
    public final Function1 $onShare;
    public final Function1 $onLike;
    public final Function1 $onSave;
    public final Function1 $onComment;
    /**
     * Here $dialogState and $bottomBar come before $sourceName, while ShortsFeedComposable stores
     * $sourceName before them. The order differs between the two holders even where the names
     * match.
     */
    public final Function1 $onReport;
    public final Function1 $onFollow;
    public final Function0 $dialogState;
    public final Function0 $bottomBar;
    public final String $sourceName;
    public final Function0 $onOpenSettings;
    public final Function0 $onCloseSettings;
    /**
     * $onSpeedChange is a Function0 here, but ShortsFeedComposable holds it as a Function1, so the
     * types do not carry over between holders.
     */
    public final Function0 $onSpeedChange;
    public final Function0 $onQualityChange;
    public final Function1 $onDownload;
    public final Function0 $onSubtitleChange;
    public final Function0 $onCaptionToggle;
    /**
     * $onVolumeChange and $onBrightnessChange are adjacent Function1 values. $onTap is a Function0
     * here but a Function1 in ShortsFeedComposable.
     */
    public final Function1 $onVolumeChange;
    public final Function1 $onBrightnessChange;
    public final Function0 $onSeek;
    public final Function0 $onTap;
    public final Function1 $onDoubleTap;
    public final Function1 $onLongPress;
    public final Function2 $onPageEnter;
    public final Function2 $onPageExit;
    public final Function0 $onRefresh;
    /**
     * Four flag words kept from construction. invoke passes each through updateChangedFlags, the
     * first after ORing in 1. For $$changed = 4 the input becomes 5; for 5 it stays 5.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$changed3;

    /**
     * Arguments are bound by position only. Many neighbours share a type: eight z_2 values in a
     * row, and long runs of Function1 and Function0. A swapped pair therefore still
     * compiles and quietly wires the wrong state or callback. Keep this order in step with the
     * ShortsFeedScreen parameter list.
     */
    public ShortsFeedContentLambda2(
        Function2 composeFunction2,
        Function1 oneArgFunction,
        Function0 zeroArgFunction,
        LazyPagingItems lazyPagingItems,
        ExoManager exoManager,
        z_2 stateFlow,
        z_2 stateFlow2,
        z_2 stateFlow3,
        z_2 stateFlow4,
        z_2 stateFlow5,
        z_2 stateFlow6,
        z_2 stateFlow7,
        z_2 stateFlow8,
        Function1 oneArgFunction2,
        Function1 oneArgFunction3,
        boolean z,
        boolean z2,
        Function0 zeroArgFunction2,
        Function2 composeFunction22,
        Function1 oneArgFunction4,
        Function1 oneArgFunction5,
        Function1 oneArgFunction6,
        Function1 oneArgFunction7,
        Function1 oneArgFunction8,
        Function1 oneArgFunction9,
        Function0 zeroArgFunction3,
        Function0 zeroArgFunction4,
        String str,
        Function0 zeroArgFunction5,
        Function0 zeroArgFunction6,
        Function0 zeroArgFunction7,
        Function0 zeroArgFunction8,
        Function1 oneArgFunction10,
        Function0 zeroArgFunction9,
        Function0 zeroArgFunction10,
        Function1 oneArgFunction11,
        Function1 oneArgFunction12,
        Function0 zeroArgFunction11,
        Function0 zeroArgFunction12,
        Function1 oneArgFunction13,
        Function1 oneArgFunction14,
        Function2 composeFunction23,
        Function2 composeFunction24,
        Function0 zeroArgFunction13,
        int i,
        int i2,
        int i3,
        int i4
    ) {
        // References are stored as given, without checks, so a null passed here reaches
        // ShortsFeedScreen unchanged.
        this.$content = composeFunction2;
        this.$onItemChanged = oneArgFunction;
        this.$onPageRequested = zeroArgFunction;
        this.$pagingItems = lazyPagingItems;
        this.$exoManager = exoManager;
        this.$playbackState = stateFlow;
        this.$visibleItems = stateFlow2;
        this.$muteState = stateFlow3;
        this.$progressState = stateFlow4;
        this.$bufferState = stateFlow5;
        this.$errorState = stateFlow6;
        this.$scrollState = stateFlow7;
        this.$focusedItem = stateFlow8;
        this.$onScrolled = oneArgFunction2;
        this.$onRetry = oneArgFunction3;
        this.$isFullscreen = z;
        this.$isSheetOpen = z2;
        this.$onBack = zeroArgFunction2;
        this.$header = composeFunction22;
        this.$onShare = oneArgFunction4;
        this.$onLike = oneArgFunction5;
        this.$onSave = oneArgFunction6;
        this.$onComment = oneArgFunction7;
        this.$onReport = oneArgFunction8;
        this.$onFollow = oneArgFunction9;
        this.$dialogState = zeroArgFunction3;
        this.$bottomBar = zeroArgFunction4;
        this.$sourceName = str;
        this.$onOpenSettings = zeroArgFunction5;
        this.$onCloseSettings = zeroArgFunction6;
        this.$onSpeedChange = zeroArgFunction7;
        this.$onQualityChange = zeroArgFunction8;
        this.$onDownload = oneArgFunction10;
        this.$onSubtitleChange = zeroArgFunction9;
        this.$onCaptionToggle = zeroArgFunction10;
        this.$onVolumeChange = oneArgFunction11;
        this.$onBrightnessChange = oneArgFunction12;
        this.$onSeek = zeroArgFunction11;
        this.$onTap = zeroArgFunction12;
        this.$onDoubleTap = oneArgFunction13;
        this.$onLongPress = oneArgFunction14;
        this.$onPageEnter = composeFunction23;
        this.$onPageExit = composeFunction24;
        this.$onRefresh = zeroArgFunction13;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$changed2 = i3;
        this.$$changed3 = i4;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // Arguments follow field declaration order, then the Composer and the four normalised flag
        // words. Only $$changed is ORed with 1. The other three words go to updateChangedFlags
        // exactly as stored.
        ShortsFeedScreenKt.ShortsFeedScreen(
            this.$content,
            this.$onItemChanged,
            this.$onPageRequested,
            this.$pagingItems,
            this.$exoManager,
            this.$playbackState,
            this.$visibleItems,
            this.$muteState,
            this.$progressState,
            this.$bufferState,
            this.$errorState,
            this.$scrollState,
            this.$focusedItem,
            this.$onScrolled,
            this.$onRetry,
            this.$isFullscreen,
            this.$isSheetOpen,
            this.$onBack,
            this.$header,
            this.$onShare,
            this.$onLike,
            this.$onSave,
            this.$onComment,
            this.$onReport,
            this.$onFollow,
            this.$dialogState,
            this.$bottomBar,
            this.$sourceName,
            this.$onOpenSettings,
            this.$onCloseSettings,
            this.$onSpeedChange,
            this.$onQualityChange,
            this.$onDownload,
            this.$onSubtitleChange,
            this.$onCaptionToggle,
            this.$onVolumeChange,
            this.$onBrightnessChange,
            this.$onSeek,
            this.$onTap,
            this.$onDoubleTap,
            this.$onLongPress,
            this.$onPageEnter,
            this.$onPageExit,
            this.$onRefresh,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
            RecomposeScopeImplKt.updateChangedFlags(this.$$changed1),
            RecomposeScopeImplKt.updateChangedFlags(this.$$changed2),
            RecomposeScopeImplKt.updateChangedFlags(this.$$changed3)
        );
        // Returns Unit whatever ShortsFeedScreen does.
        return Unit.INSTANCE;
    }
}
