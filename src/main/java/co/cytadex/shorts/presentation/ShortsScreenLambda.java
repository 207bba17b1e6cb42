/*
 * Holds the full argument list of ShortsPageItem for one ShortVideo and replays that call with the
 * Composer passed to invoke. The list includes boolean flags, a PlayerViewPool, an ExoManager,
 * five z_2 flows, the container size, a title and many callbacks. Each value moves strictly by
 * position, from constructor parameter to matching field to the same slot in the ShortsPageItem
 * call.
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

import shortvideo.model.ShortVideo;


public final class ShortsScreenLambda implements Function2 {
    /**
     * Fields are declared in a different order from the constructor and the call, so the
     * constructor, not this list, shows which slot each field fills.
     */
    public final kotlinx.coroutines.flow.z_2 $bufferFlow;
    public final float $containerHeight;
    public final float $containerWidth;
    public final kotlinx.coroutines.flow.z_2 $errorFlow;
    public final kotlinx.coroutines.flow.z_2 $feedFlow;
    public final ExoManager $exoManager;
    public final boolean $isFullscreen;
    public final boolean $isLoading;
    public final boolean $isMuted;
    public final boolean $isPlaying;
    public final boolean $isVisible;
    public final kotlinx.coroutines.flow.z_2 $progressFlow;
    public final Function2 $shortsAdsContent;
    public final PlayerViewPool $shortsPlayer;
    public final kotlinx.coroutines.flow.z_2 $stateFlow;
    /**
     * Holds the ShortVideo passed first to the constructor, and it is passed first again to
     * ShortsPageItem.
     */
    public final ShortVideo $this_ShortsPageItem;
    public final Function1 $toggleLike;
    public final Function1 $togglePlayPause;
    /**
     * Receives the nineteenth argument, the Function1 between togglePlayPause and toggleLike. Each
     * numbered onAction parameter is stored in the field carrying the same number.
     */
    public final Function1 $onAction$inlined;
    public final Function1 $onAction$inlined2;
    public final Function0 $onAction$inlined3;
    public final Function0 $onAction$inlined4;
    public final Function0 $onAction$inlined5;
    public final Function0 $onAction$inlined6;
    public final Function0 $onAction$inlined7;
    public final Function0 $onBack;
    public final Function1 $onError$inlined;
    public final Function1 $onSelect$inlined;
    public final String $title;
    /**
     * Two Function0 fields with nearly identical names, filled from the 28th and 30th arguments,
     * which are separated by onSelect. ZeroArgFunction0 takes toggleFullscreen0 and
     * ZeroArgFunction1 takes toggleFullscreen1.
     */
    public final Function0 $toggleFullscreen$inlined$ZeroArgFunction0;
    public final Function0 $toggleFullscreen$inlined$ZeroArgFunction1;
    public final Function0 $onAction$inlined8;
    public final Function0 $onAction$inlined9;
    public final Function0 $onAction$inlined10;
    public final Function0 $onAction$inlined11;

    /**
     * Every argument is positional, and many share a type: five z_2 flows, two adjacent floats,
     * six Function1 and twelve Function0 values. Swapping two of the same type compiles
     * without error, so this order must match both the field assignments and the ShortsPageItem
     * call.
     */
    public ShortsScreenLambda(ShortVideo shortVideo, boolean isPlaying, boolean isMuted, PlayerViewPool shortsPlayer, ExoManager exoManager, kotlinx.coroutines.flow.z_2 progressFlow, kotlinx.coroutines.flow.z_2 bufferFlow, kotlinx.coroutines.flow.z_2 errorFlow, kotlinx.coroutines.flow.z_2 feedFlow, kotlinx.coroutines.flow.z_2 stateFlow, float containerWidth, float containerHeight, boolean isFullscreen, boolean isLoading, boolean isVisible, Function0 onBack, Function2 shortsAdsContent, Function1 togglePlayPause, Function1 onAction, Function1 toggleLike, Function1 onAction2, Function0 onAction3, Function0 onAction4, String title, Function0 onAction5, Function0 onAction6, Function0 onAction7, Function0 toggleFullscreen0, Function1 onSelect, Function0 toggleFullscreen1, Function0 onAction8, Function0 onAction9, Function0 onAction10, Function0 onAction11, Function1 onError, int i) {
        this.$this_ShortsPageItem = shortVideo;
        this.$isPlaying = isPlaying;
        this.$isMuted = isMuted;
        this.$shortsPlayer = shortsPlayer;
        this.$exoManager = exoManager;
        this.$progressFlow = progressFlow;
        this.$bufferFlow = bufferFlow;
        this.$errorFlow = errorFlow;
        this.$feedFlow = feedFlow;
        this.$stateFlow = stateFlow;
        this.$containerWidth = containerWidth;
        this.$containerHeight = containerHeight;
        // The booleans come in two runs, first isPlaying and isMuted, then isFullscreen, isLoading
        // and isVisible. As with the flows, swapping any two of them compiles without error.
        this.$isFullscreen = isFullscreen;
        this.$isLoading = isLoading;
        this.$isVisible = isVisible;
        this.$onBack = onBack;
        this.$shortsAdsContent = shortsAdsContent;
        this.$togglePlayPause = togglePlayPause;
        this.$onAction$inlined = onAction;
        this.$toggleLike = toggleLike;
        this.$onAction$inlined2 = onAction2;
        this.$onAction$inlined3 = onAction3;
        this.$onAction$inlined4 = onAction4;
        // The title is the only String, and it sits between onAction4 and onAction5 in the
        // constructor, the fields and the call.
        this.$title = title;
        this.$onAction$inlined5 = onAction5;
        this.$onAction$inlined6 = onAction6;
        this.$onAction$inlined7 = onAction7;
        this.$toggleFullscreen$inlined$ZeroArgFunction0 = toggleFullscreen0;
        this.$onSelect$inlined = onSelect;
        this.$toggleFullscreen$inlined$ZeroArgFunction1 = toggleFullscreen1;
        this.$onAction$inlined8 = onAction8;
        this.$onAction$inlined9 = onAction9;
        this.$onAction$inlined10 = onAction10;
        this.$onAction$inlined11 = onAction11;
        // onError is the last value captured and the last one before the Composer in the
        // ShortsPageItem call.
        this.$onError$inlined = onError;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // ShortsPageItem gets 35 captured values, then the Composer, then changed bits that are
        // always updateChangedFlags(1), whatever Integer invoke receives.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ShortsFeedScreenKt.ShortsPageItem(this.$this_ShortsPageItem, this.$isPlaying, this.$isMuted, this.$shortsPlayer, this.$exoManager, this.$progressFlow, this.$bufferFlow, this.$errorFlow, this.$feedFlow, this.$stateFlow, this.$containerWidth, this.$containerHeight, this.$isFullscreen, this.$isLoading, this.$isVisible, this.$onBack, this.$shortsAdsContent, this.$togglePlayPause, this.$onAction$inlined, this.$toggleLike, this.$onAction$inlined2, this.$onAction$inlined3, this.$onAction$inlined4, this.$title, this.$onAction$inlined5, this.$onAction$inlined6, this.$onAction$inlined7, this.$toggleFullscreen$inlined$ZeroArgFunction0, this.$onSelect$inlined, this.$toggleFullscreen$inlined$ZeroArgFunction1, this.$onAction$inlined8, this.$onAction$inlined9, this.$onAction$inlined10, this.$onAction$inlined11, this.$onError$inlined, composer, changed);
        return Unit.INSTANCE;
    }
}
