/*
 * Lets the composition runtime call ProductDetailsBody again. The runtime passes a Composer to
 * invoke, which forwards all 36 stored values and that composer. Unlike ProductMainLambdaA, the
 * flag words here are built from constants alone: the first is updateChangedFlags(1) and the other
 * three are zero. Because of this, the flags sent are the same for every instance, whatever was
 * passed to the constructor.
 */
package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.jvm.functions.Function3;

/**
 * Compose callback that calls ProductDetailsBody again with the 36 values captured at construction. It
 * holds only final fields, so repeated calls pass the same references.
 */
public final class ProductScreenLambdaA implements Function2 {
    /**
     * These eight Function0 fields fill slots 1 to 8, and any two of them can be exchanged without
     * a compile error.
     */
    public final Function0 onBackClick;
    public final Function0 onShareClick;
    public final Function0 onLikeClick;
    public final Function0 onCommentClick;
    public final Function0 onDownloadClick;
    public final Function0 onPlayClick;
    public final Function0 onFollowClick;
    public final Function0 onSubscribeClick;
    /**
     * isPlaying and isFullscreen are copied as primitives. A later change reaches ProductDetailsBody
     * only through a new instance.
     */
    public final boolean isPlaying;
    /**
     * onSeekChange takes slot 10, between the boolean slots 9 and 11. onSeekTo in slot 13 has the
     * same Function1 type, so those two can be swapped unnoticed.
     */
    public final Function1 onSeekChange;
    public final boolean isFullscreen;
    public final Function0 onFullscreenClick;
    public final Function1 onSeekTo;
    public final Function0 onErrorClick;
    /**
     * content, itemContent and sectionContent share the Function2 type and fill slots 15, 18 and
     * 25.
     */
    public final Function2 content;
    /**
     * The only Function3 fields, in adjacent slots 16 and 17, so reversing them still compiles.
     */
    public final Function3 onItemClick;
    public final Function3 onItemLongClick;
    public final Function2 itemContent;
    public final Function0 onRetryClick;
    public final Function0 onNextClick;
    public final Function0 onPreviousClick;
    public final Function0 onSkipClick;
    /**
     * onTrackSelect fills slot 23, which ProductScreenLambdaB fills with its Function1 field
     * onSkipClick.
     */
    public final Function1 onTrackSelect;
    public final Function0 onMoreClick;
    public final Function2 sectionContent;
    public final Function1 onSectionSelect;
    public final Function0 onCastClick;
    public final Function0 onQualityClick;
    public final Function0 onSpeedClick;
    public final Function0 onSubtitleClick;
    public final Function0 onAudioClick;
    public final Function0 onVolumeClick;
    public final Function0 onBrightnessClick;
    public final Function0 onLockClick;
    public final Function0 onCaptureClick;
    /**
     * Slot 36, the last value before the composer and the four flag words.
     */
    public final Function0 onReportClick;

    // The trailing flags argument is accepted but not stored.
    public ProductScreenLambdaA(Function0 onBackClick, Function0 onShareClick, Function0 onLikeClick, Function0 onCommentClick, Function0 onDownloadClick, Function0 onPlayClick, Function0 onFollowClick, Function0 onSubscribeClick, boolean isPlaying, Function1 onSeekChange, boolean isFullscreen, Function0 onFullscreenClick, Function1 onSeekTo, Function0 onErrorClick, Function2 content, Function3 onItemClick, Function3 onItemLongClick, Function2 itemContent, Function0 onRetryClick, Function0 onNextClick, Function0 onPreviousClick, Function0 onSkipClick, Function1 onTrackSelect, Function0 onMoreClick, Function2 sectionContent, Function1 onSectionSelect, Function0 onCastClick, Function0 onQualityClick, Function0 onSpeedClick, Function0 onSubtitleClick, Function0 onAudioClick, Function0 onVolumeClick, Function0 onBrightnessClick, Function0 onLockClick, Function0 onCaptureClick, Function0 onReportClick, int changed) {
        // Each field receives exactly the reference or boolean passed, null included, with no
        // checks, and never changes afterwards.
        this.onBackClick = onBackClick;
        this.onShareClick = onShareClick;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
        this.onDownloadClick = onDownloadClick;
        this.onPlayClick = onPlayClick;
        this.onFollowClick = onFollowClick;
        this.onSubscribeClick = onSubscribeClick;
        this.isPlaying = isPlaying;
        this.onSeekChange = onSeekChange;
        this.isFullscreen = isFullscreen;
        this.onFullscreenClick = onFullscreenClick;
        this.onSeekTo = onSeekTo;
        this.onErrorClick = onErrorClick;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.itemContent = itemContent;
        this.onRetryClick = onRetryClick;
        this.onNextClick = onNextClick;
        this.onPreviousClick = onPreviousClick;
        this.onSkipClick = onSkipClick;
        this.onTrackSelect = onTrackSelect;
        this.onMoreClick = onMoreClick;
        this.sectionContent = sectionContent;
        this.onSectionSelect = onSectionSelect;
        this.onCastClick = onCastClick;
        this.onQualityClick = onQualityClick;
        this.onSpeedClick = onSpeedClick;
        this.onSubtitleClick = onSubtitleClick;
        this.onAudioClick = onAudioClick;
        this.onVolumeClick = onVolumeClick;
        this.onBrightnessClick = onBrightnessClick;
        this.onLockClick = onLockClick;
        this.onCaptureClick = onCaptureClick;
        this.onReportClick = onReportClick;
    }

    /**
     * The runtime calls this erased Function2 method with the Composer as the first argument, and
     * the call below is built from the stored fields and that composer.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // Starting from the constant 1 means only bit 0 is set before updateChangedFlags. The
        // remaining three words are literal zeros.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // ProductDetailsBody receives arguments by position. Many neighbouring parameters share the
        // type Function0, so swapping two of them still compiles but wires the wrong action
        // to a control. composer must be a Composer, or the cast throws ClassCastException.
        ProductComposablesKt.ProductDetailsBody(onBackClick, onShareClick, onLikeClick, onCommentClick, onDownloadClick, onPlayClick, onFollowClick, onSubscribeClick, isPlaying, onSeekChange, isFullscreen, onFullscreenClick, onSeekTo, onErrorClick, content, onItemClick, onItemLongClick, itemContent, onRetryClick, onNextClick, onPreviousClick, onSkipClick, onTrackSelect, onMoreClick, sectionContent, onSectionSelect, onCastClick, onQualityClick, onSpeedClick, onSubtitleClick, onAudioClick, onVolumeClick, onBrightnessClick, onLockClick, onCaptureClick, onReportClick, (Composer) composer, changed, 0, 0, 0);
        // Every path returns the shared Unit instance, so callers get no result from this
        // call.
        return Unit.INSTANCE;
    }
}
