/*
 * Wraps one ProductDetailsContent call so the composition runtime can run it again later with a
 * Composer. The constructor stores every value. invoke passes the three changed words and the
 * default word through updateChangedFlags, setting bit 0 on the first only, then forwards the 35
 * values, the composer and the four results. Nothing is reassigned after construction, so every
 * invoke on one instance sends the same references and booleans.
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
 * Compose callback that calls ProductDetailsContent again with 35 captured values and four stored
 * flag words. Field order matches the call order one to one.
 */
public final class ProductMainLambdaA implements Function2 {
    /**
     * These fill slots 1 to 3 of ProductDetailsContent. Each of the 35 callback and boolean fields
     * feeds one slot, the composer fills slot 36 and the four flag words fill slots 37 to 40.
     */
    public final Function0 onBackClick;
    public final Function0 onShareClick;
    public final Function0 onLikeClick;
    /**
     * isEnabled and isSelected are copied as primitives. A change reaches ProductDetailsContent only
     * through a new instance.
     */
    public final boolean isEnabled;
    public final Function0 onCommentClick;
    public final Function0 onDownloadClick;
    public final boolean isSelected;
    /**
     * onSeekChange (slot 8) and onItemSelect (slot 14) are Function1 among mostly Function0
     * fields. Swapping either with a Function0 field fails to compile, but swapping it with
     * onSectionSelect or onTrackSelect compiles.
     */
    public final Function1 onSeekChange;
    public final Function0 onPlayClick;
    public final Function0 onPauseClick;
    public final Function0 onNextClick;
    public final Function0 onPreviousClick;
    public final Function0 onStopClick;
    public final Function1 onItemSelect;
    /**
     * content, itemContent and sectionContent share the Function2 type, so their slots 15, 18 and
     * 23 can be mixed up without a compile error.
     */
    public final Function2 content;
    /**
     * onItemClick and onItemLongClick are the only Function3 fields and fill adjacent slots 16 and
     * 17, so swapping them still compiles.
     */
    public final Function3 onItemClick;
    public final Function3 onItemLongClick;
    public final Function2 itemContent;
    public final Function0 onRetryClick;
    public final Function0 onSkipClick;
    public final Function0 onMoreClick;
    public final Function0 onCancelClick;
    public final Function2 sectionContent;
    public final Function1 onSectionSelect;
    public final Function0 onCastClick;
    public final Function1 onTrackSelect;
    public final Function0 onQualityClick;
    public final Function0 onSpeedClick;
    public final Function0 onSubtitleClick;
    public final Function0 onAudioClick;
    public final Function0 onVolumeClick;
    public final Function0 onBrightnessClick;
    public final Function0 onLockClick;
    public final Function0 onCaptureClick;
    public final Function0 onReportClick;
    /**
     * In invoke, changedFlags is the only flag word that gets bit 0 set before it is normalised.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    /**
     * No value is checked or wrapped here. Each field gets exactly the reference or boolean
     * passed, null included, and keeps it for the life of the object.
     */
    public ProductMainLambdaA(Function0 onBackClick, Function0 onShareClick, Function0 onLikeClick, boolean isEnabled, Function0 onCommentClick, Function0 onDownloadClick, boolean isSelected, Function1 onSeekChange, Function0 onPlayClick, Function0 onPauseClick, Function0 onNextClick, Function0 onPreviousClick, Function0 onStopClick, Function1 onItemSelect, Function2 content, Function3 onItemClick, Function3 onItemLongClick, Function2 itemContent, Function0 onRetryClick, Function0 onSkipClick, Function0 onMoreClick, Function0 onCancelClick, Function2 sectionContent, Function1 onSectionSelect, Function0 onCastClick, Function1 onTrackSelect, Function0 onQualityClick, Function0 onSpeedClick, Function0 onSubtitleClick, Function0 onAudioClick, Function0 onVolumeClick, Function0 onBrightnessClick, Function0 onLockClick, Function0 onCaptureClick, Function0 onReportClick, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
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

    /**
     * invoke(Object, Object) is the erased Function2 method the runtime calls. The first argument
     * has to be the Composer, and the call it makes is built from the stored fields plus that
     * composer.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        int flags = changedFlags;
        // OR with 1 sets bit 0 before normalising. For example, 0b0100 (4) becomes 0b0101 (5),
        // while 5 stays 5 because the bit is already set.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // changedFlags2 and changedFlags3 are normalised without the extra bit, so only the first
        // word carries it.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags3);
        // defaultFlags is normalised here as well, while ProductPanelLambda forwards its
        // defaultFlags unchanged.
        int changed4 = RecomposeScopeImplKt.updateChangedFlags(defaultFlags);
        // ProductDetailsContent receives arguments by position. Adjacent Function0 slots can be
        // swapped without a compile error. composer must be a Composer, or the cast throws
        // ClassCastException.
        ProductComposablesKt.ProductDetailsContent(onBackClick, onShareClick, onLikeClick, isEnabled, onCommentClick, onDownloadClick, isSelected, onSeekChange, onPlayClick, onPauseClick, onNextClick, onPreviousClick, onStopClick, onItemSelect, content, onItemClick, onItemLongClick, itemContent, onRetryClick, onSkipClick, onMoreClick, onCancelClick, sectionContent, onSectionSelect, onCastClick, onTrackSelect, onQualityClick, onSpeedClick, onSubtitleClick, onAudioClick, onVolumeClick, onBrightnessClick, onLockClick, onCaptureClick, onReportClick, (Composer) composer, changed, changed2, changed3, changed4);
        // Every path returns the shared Unit instance.
        return Unit.INSTANCE;
    }
}
