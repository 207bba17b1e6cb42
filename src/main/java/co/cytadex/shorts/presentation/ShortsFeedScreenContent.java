package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import shorts.state.ShortsPlayerUiState;
import shortvideo.model.ShortVideo;

/**
 * Re-invokes ShortsFeedScreenKt.ActiveShortsContent with the arguments captured at construction.
 * Every field is final, so each call passes the same inputs, and changed values need a new
 * instance.
 */
public final class ShortsFeedScreenContent implements ComposeFunction2 {
    public final boolean isActive;
    public final ShortVideo shortsData;
    public final ShortsPlayerUiState progressState;
    public final kotlinx.coroutines.flow.z_2 uiStateFlow;
    public final String videoId;
    public final boolean isMuted;
    public final boolean isLoading;
    public final boolean isPaused;
    public final boolean isFullscreen;
    public final boolean isFavorite;
    public final ZeroArgFunction onBack;
    public final ComposeFunction2 content;
    public final OneArgFunction onItemClick;
    public final OneArgFunction onPageChange;
    public final OneArgFunction onRetry;
    public final OneArgFunction onSeek;
    public final String source;
    public final ZeroArgFunction onClose;
    public final ZeroArgFunction onShare;
    public final ZeroArgFunction onLike;
    public final ZeroArgFunction onComment;
    public final ZeroArgFunction onFollow;
    public final ZeroArgFunction onReport;
    public final ZeroArgFunction onSave;
    public final ZeroArgFunction onMore;
    public final ZeroArgFunction onDismiss;
    public final OneArgFunction onVolumeChange;
    public final float offsetX;
    public final float offsetY;
    public final int index;
    public final int count;
    public final int mode;

    /**
     * Arguments are handed on purely by position. Five booleans from isMuted to isFavorite, four
     * OneArgFunctions from onItemClick to onSeek and nine ZeroArgFunctions from onClose to
     * onDismiss sit side by side. A swapped pair still compiles and only shows up as the wrong
     * flag or callback at run time.
     */
    public ShortsFeedScreenContent(boolean isActive, ShortVideo shortsData, ShortsPlayerUiState progressState, kotlinx.coroutines.flow.z_2 uiStateFlow, String videoId, boolean isMuted, boolean isLoading, boolean isPaused, boolean isFullscreen, boolean isFavorite, ZeroArgFunction onBack, ComposeFunction2 content, OneArgFunction onItemClick, OneArgFunction onPageChange, OneArgFunction onRetry, OneArgFunction onSeek, String source, ZeroArgFunction onClose, ZeroArgFunction onShare, ZeroArgFunction onLike, ZeroArgFunction onComment, ZeroArgFunction onFollow, ZeroArgFunction onReport, ZeroArgFunction onSave, ZeroArgFunction onMore, ZeroArgFunction onDismiss, OneArgFunction onVolumeChange, float offsetX, float offsetY, int index, int count, int mode) {
        this.isActive = isActive;
        this.shortsData = shortsData;
        this.progressState = progressState;
        this.uiStateFlow = uiStateFlow;
        this.videoId = videoId;
        this.isMuted = isMuted;
        this.isLoading = isLoading;
        this.isPaused = isPaused;
        this.isFullscreen = isFullscreen;
        this.isFavorite = isFavorite;
        this.onBack = onBack;
        this.content = content;
        this.onItemClick = onItemClick;
        this.onPageChange = onPageChange;
        this.onRetry = onRetry;
        this.onSeek = onSeek;
        this.source = source;
        this.onClose = onClose;
        this.onShare = onShare;
        this.onLike = onLike;
        this.onComment = onComment;
        this.onFollow = onFollow;
        this.onReport = onReport;
        this.onSave = onSave;
        this.onMore = onMore;
        this.onDismiss = onDismiss;
        this.onVolumeChange = onVolumeChange;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.index = index;
        this.count = count;
        this.mode = mode;
    }

    /**
     * obj must be the Composer. obj2 is unboxed and then discarded, so a null or non-Integer value
     * there throws before anything is drawn.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        boolean isActive = this.isActive;
        ShortVideo shortsData = this.shortsData;
        ShortsPlayerUiState progressState = this.progressState;
        kotlinx.coroutines.flow.z_2 uiStateFlow = this.uiStateFlow;
        String videoId = this.videoId;
        boolean isMuted = this.isMuted;
        boolean isLoading = this.isLoading;
        boolean isPaused = this.isPaused;
        boolean isFullscreen = this.isFullscreen;
        boolean isFavorite = this.isFavorite;
        ZeroArgFunction onBack = this.onBack;
        ComposeFunction2 content = this.content;
        OneArgFunction onItemClick = this.onItemClick;
        OneArgFunction onPageChange = this.onPageChange;
        OneArgFunction onSeek = this.onSeek;
        String source = this.source;
        ZeroArgFunction onClose = this.onClose;
        ZeroArgFunction onShare = this.onShare;
        ZeroArgFunction onLike = this.onLike;
        ZeroArgFunction onComment = this.onComment;
        ZeroArgFunction onFollow = this.onFollow;
        ZeroArgFunction onReport = this.onReport;
        ZeroArgFunction onSave = this.onSave;
        ZeroArgFunction onMore = this.onMore;
        ZeroArgFunction onDismiss = this.onDismiss;
        OneArgFunction onVolumeChange = this.onVolumeChange;
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        // index, count and mode are not content values. They fill the three trailing int arguments
        // after going through h3_2.b, and only the first gets its lowest bit set with | 1.
        int changed = h3_2.b(this.index | 1);
        int changed1 = h3_2.b(this.count);
        int changed2 = h3_2.b(this.mode);
        // Argument order must follow ActiveShortsContent's parameter list exactly. The Composer
        // goes after offsetY and before the three flag words.
        ShortsFeedScreenKt.ActiveShortsContent(isActive, shortsData, progressState, uiStateFlow, videoId, isMuted, isLoading, isPaused, isFullscreen, isFavorite, onBack, content, onItemClick, onPageChange, this.onRetry, onSeek, source, onClose, onShare, onLike, onComment, onFollow, onReport, onSave, onMore, onDismiss, onVolumeChange, offsetX, offsetY, (Composer) obj, changed, changed1, changed2);
        return UnitValue.INSTANCE;
    }
}
