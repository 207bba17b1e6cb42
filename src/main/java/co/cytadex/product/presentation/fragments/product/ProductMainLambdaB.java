package co.cytadex.product.presentation.fragments.product;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import app.result2.UnitValue;

import functions.ComposeFunction2;
import functions.MediaItemFactory;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

/**
 * Same fields, order and call as ProductMainLambdaA. A change to ProductDetailsBody's parameters
 * has to be made in both classes.
 */
public final class ProductMainLambdaB implements ComposeFunction2 {
    public final ZeroArgFunction onBackClick;
    public final ZeroArgFunction onShareClick;
    public final ZeroArgFunction onLikeClick;
    /**
     * isEnabled and isSelected are copied as primitives. A change reaches ProductDetailsBody only
     * through a new instance.
     */
    public final boolean isEnabled;
    public final ZeroArgFunction onCommentClick;
    public final ZeroArgFunction onDownloadClick;
    public final boolean isSelected;
    public final OneArgFunction onSeekChange;
    public final ZeroArgFunction onPlayClick;
    public final ZeroArgFunction onPauseClick;
    public final ZeroArgFunction onNextClick;
    public final ZeroArgFunction onPreviousClick;
    public final ZeroArgFunction onStopClick;
    public final OneArgFunction onItemSelect;
    public final ComposeFunction2 content;
    public final MediaItemFactory onItemClick;
    public final MediaItemFactory onItemLongClick;
    public final ComposeFunction2 itemContent;
    public final ZeroArgFunction onRetryClick;
    public final ZeroArgFunction onSkipClick;
    public final ZeroArgFunction onMoreClick;
    public final ZeroArgFunction onCancelClick;
    public final ComposeFunction2 sectionContent;
    public final OneArgFunction onSectionSelect;
    public final ZeroArgFunction onCastClick;
    public final OneArgFunction onTrackSelect;
    public final ZeroArgFunction onQualityClick;
    public final ZeroArgFunction onSpeedClick;
    public final ZeroArgFunction onSubtitleClick;
    public final ZeroArgFunction onAudioClick;
    public final ZeroArgFunction onVolumeClick;
    public final ZeroArgFunction onBrightnessClick;
    public final ZeroArgFunction onLockClick;
    public final ZeroArgFunction onCaptureClick;
    public final ZeroArgFunction onReportClick;
    /**
     * The three changed words and defaultFlags keep constructor order and are passed back in that
     * same order. Mixing them up shifts every flag word by one slot.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    public ProductMainLambdaB(ZeroArgFunction onBackClick, ZeroArgFunction onShareClick, ZeroArgFunction onLikeClick, boolean isEnabled, ZeroArgFunction onCommentClick, ZeroArgFunction onDownloadClick, boolean isSelected, OneArgFunction onSeekChange, ZeroArgFunction onPlayClick, ZeroArgFunction onPauseClick, ZeroArgFunction onNextClick, ZeroArgFunction onPreviousClick, ZeroArgFunction onStopClick, OneArgFunction onItemSelect, ComposeFunction2 content, MediaItemFactory onItemClick, MediaItemFactory onItemLongClick, ComposeFunction2 itemContent, ZeroArgFunction onRetryClick, ZeroArgFunction onSkipClick, ZeroArgFunction onMoreClick, ZeroArgFunction onCancelClick, ComposeFunction2 sectionContent, OneArgFunction onSectionSelect, ZeroArgFunction onCastClick, OneArgFunction onTrackSelect, ZeroArgFunction onQualityClick, ZeroArgFunction onSpeedClick, ZeroArgFunction onSubtitleClick, ZeroArgFunction onAudioClick, ZeroArgFunction onVolumeClick, ZeroArgFunction onBrightnessClick, ZeroArgFunction onLockClick, ZeroArgFunction onCaptureClick, ZeroArgFunction onReportClick, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        this.onBackClick = onBackClick;
        this.onShareClick = onShareClick;
        this.onLikeClick = onLikeClick;
        this.isEnabled = isEnabled;
        this.onCommentClick = onCommentClick;
        this.onDownloadClick = onDownloadClick;
        this.isSelected = isSelected;
        this.onSeekChange = onSeekChange;
        this.onPlayClick = onPlayClick;
        this.onPauseClick = onPauseClick;
        this.onNextClick = onNextClick;
        this.onPreviousClick = onPreviousClick;
        this.onStopClick = onStopClick;
        this.onItemSelect = onItemSelect;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.itemContent = itemContent;
        this.onRetryClick = onRetryClick;
        this.onSkipClick = onSkipClick;
        this.onMoreClick = onMoreClick;
        this.onCancelClick = onCancelClick;
        this.sectionContent = sectionContent;
        this.onSectionSelect = onSectionSelect;
        this.onCastClick = onCastClick;
        this.onTrackSelect = onTrackSelect;
        this.onQualityClick = onQualityClick;
        this.onSpeedClick = onSpeedClick;
        this.onSubtitleClick = onSubtitleClick;
        this.onAudioClick = onAudioClick;
        this.onVolumeClick = onVolumeClick;
        this.onBrightnessClick = onBrightnessClick;
        this.onLockClick = onLockClick;
        this.onCaptureClick = onCaptureClick;
        this.onReportClick = onReportClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        int flags = changedFlags;
        // Only the first word gets bit 0 forced on. For example, changedFlags 6 becomes 7 and 7
        // stays 7. The other three words go to h3_2.b exactly as stored.
        int changed = h3_2.b(flags | 1);
        int changed2 = h3_2.b(changedFlags2);
        int changed3 = h3_2.b(changedFlags3);
        int changed4 = h3_2.b(defaultFlags);
        // ProductDetailsBody receives arguments by position. Adjacent ZeroArgFunction slots can be
        // swapped without a compile error. composer must be a Composer, or the cast throws
        // ClassCastException.
        ProductComposablesKt.ProductDetailsBody(onBackClick, onShareClick, onLikeClick, isEnabled, onCommentClick, onDownloadClick, isSelected, onSeekChange, onPlayClick, onPauseClick, onNextClick, onPreviousClick, onStopClick, onItemSelect, content, onItemClick, onItemLongClick, itemContent, onRetryClick, onSkipClick, onMoreClick, onCancelClick, sectionContent, onSectionSelect, onCastClick, onTrackSelect, onQualityClick, onSpeedClick, onSubtitleClick, onAudioClick, onVolumeClick, onBrightnessClick, onLockClick, onCaptureClick, onReportClick, (Composer) composer, changed, changed2, changed3, changed4);
        // Every path returns the shared UnitValue instance.
        return UnitValue.INSTANCE;
    }
}
