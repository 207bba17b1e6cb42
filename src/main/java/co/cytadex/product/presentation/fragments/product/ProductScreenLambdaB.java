package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.MediaItemFactory;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Parameter types match ProductScreenLambdaA position for position; only the field names differ.
 * ProductScreen binds by position, so the names here do not tell which slot a value fills.
 * Comparing the two classes by name will mislead.
 */
public final class ProductScreenLambdaB implements ComposeFunction2 {
    public final ZeroArgFunction onBackClick;
    public final ZeroArgFunction onShareClick;
    public final ZeroArgFunction onLikeClick;
    public final ZeroArgFunction onCommentClick;
    public final ZeroArgFunction onDownloadClick;
    public final ZeroArgFunction onPlayClick;
    public final ZeroArgFunction onFollowClick;
    public final ZeroArgFunction onSubscribeClick;
    /**
     * isPlaying and isFullscreen are copied as primitives. A later change reaches ProductScreen
     * only through a new instance.
     */
    public final boolean isPlaying;
    public final OneArgFunction onSeekChange;
    public final boolean isFullscreen;
    public final ZeroArgFunction onFullscreenClick;
    public final OneArgFunction onSeekTo;
    public final ZeroArgFunction onErrorClick;
    public final ComposeFunction2 content;
    public final MediaItemFactory onItemClick;
    public final MediaItemFactory onItemLongClick;
    public final ComposeFunction2 itemContent;
    /**
     * This ZeroArgFunction goes into the 19th slot, the same slot ProductScreenLambdaA fills with
     * onRetryClick.
     */
    public final ZeroArgFunction sectionContent;
    public final ZeroArgFunction onRetryClick;
    public final ZeroArgFunction onNextClick;
    public final ZeroArgFunction onPreviousClick;
    /**
     * This OneArgFunction goes into the 23rd slot, the same slot ProductScreenLambdaA fills with
     * onTrackSelect.
     */
    public final OneArgFunction onSkipClick;
    public final ZeroArgFunction onMoreClick;
    public final ComposeFunction2 sectionContentAlt;
    public final OneArgFunction onSectionSelect;
    public final ZeroArgFunction onCastClick;
    public final ZeroArgFunction onQualityClick;
    public final ZeroArgFunction onSpeedClick;
    public final ZeroArgFunction onSubtitleClick;
    public final ZeroArgFunction onAudioClick;
    public final ZeroArgFunction onVolumeClick;
    public final ZeroArgFunction onBrightnessClick;
    public final ZeroArgFunction onLockClick;
    public final ZeroArgFunction onCaptureClick;
    public final ZeroArgFunction onReportClick;

    // The trailing flags argument is accepted but not stored.
    public ProductScreenLambdaB(ZeroArgFunction onBackClick, ZeroArgFunction onShareClick, ZeroArgFunction onLikeClick, ZeroArgFunction onCommentClick, ZeroArgFunction onDownloadClick, ZeroArgFunction onPlayClick, ZeroArgFunction onFollowClick, ZeroArgFunction onSubscribeClick, boolean isPlaying, OneArgFunction onSeekChange, boolean isFullscreen, ZeroArgFunction onFullscreenClick, OneArgFunction onSeekTo, ZeroArgFunction onErrorClick, ComposeFunction2 content, MediaItemFactory onItemClick, MediaItemFactory onItemLongClick, ComposeFunction2 itemContent, ZeroArgFunction sectionContent, ZeroArgFunction onRetryClick, ZeroArgFunction onNextClick, ZeroArgFunction onPreviousClick, OneArgFunction onSkipClick, ZeroArgFunction onMoreClick, ComposeFunction2 sectionContentAlt, OneArgFunction onSectionSelect, ZeroArgFunction onCastClick, ZeroArgFunction onQualityClick, ZeroArgFunction onSpeedClick, ZeroArgFunction onSubtitleClick, ZeroArgFunction onAudioClick, ZeroArgFunction onVolumeClick, ZeroArgFunction onBrightnessClick, ZeroArgFunction onLockClick, ZeroArgFunction onCaptureClick, ZeroArgFunction onReportClick, int changed) {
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
        this.sectionContent = sectionContent;
        this.onRetryClick = onRetryClick;
        this.onNextClick = onNextClick;
        this.onPreviousClick = onPreviousClick;
        this.onSkipClick = onSkipClick;
        this.onMoreClick = onMoreClick;
        this.sectionContentAlt = sectionContentAlt;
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

    @Override
    public final Object invoke(Object player, Object i) {
        // The flags value is built from the constant 1 alone. No stored or incoming flags feed it.
        int changed = h3_2.b(1);
        // The argument order must follow ProductScreen's parameter list exactly. Adjacent
        // ZeroArgFunction slots can be swapped without a compile error. player must be a Composer,
        // or the cast throws ClassCastException.
        ProductComposablesKt.ProductScreen(onBackClick, onShareClick, onLikeClick, onCommentClick, onDownloadClick, onPlayClick, onFollowClick, onSubscribeClick, isPlaying, onSeekChange, isFullscreen, onFullscreenClick, onSeekTo, onErrorClick, content, onItemClick, onItemLongClick, itemContent, sectionContent, onRetryClick, onNextClick, onPreviousClick, onSkipClick, onMoreClick, sectionContentAlt, onSectionSelect, onCastClick, onQualityClick, onSpeedClick, onSubtitleClick, onAudioClick, onVolumeClick, onBrightnessClick, onLockClick, onCaptureClick, onReportClick, (Composer) player, changed);
        // Every path returns the shared UnitValue instance.
        return UnitValue.INSTANCE;
    }
}
