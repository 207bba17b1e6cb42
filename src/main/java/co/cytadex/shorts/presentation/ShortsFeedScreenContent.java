/*
 * Captures every argument of ShortsFeedScreenKt.ActiveShortsContent in final fields so the call
 * can be replayed later as a Function2 that takes a Composer and an Integer. The constructor only
 * stores values, and invoke reads them back and forwards them in the same order, then appends the
 * Composer and three flag words derived from index, count and mode. All fields are final, so every
 * invocation passes identical arguments, and a caller that needs new values must build a new
 * instance.
 */
package co.cytadex.shorts.presentation;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import shorts.state.ShortsPlayerUiState;
import shortvideo.model.ShortVideo;

public final class ShortsFeedScreenContent implements Function2 {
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
    public final Function0 onBack;
    /**
     * A second Function2, passed through untouched right after onBack; this class never calls it
     * itself.
     */
    public final Function2 content;
    public final Function1 onItemClick;
    public final Function1 onPageChange;
    public final Function1 onRetry;
    public final Function1 onSeek;
    public final String source;
    public final Function0 onClose;
    public final Function0 onShare;
    public final Function0 onLike;
    public final Function0 onComment;
    public final Function0 onFollow;
    public final Function0 onReport;
    public final Function0 onSave;
    public final Function0 onMore;
    public final Function0 onDismiss;
    public final Function1 onVolumeChange;
    public final float offsetX;
    public final float offsetY;
    /**
     * index, count and mode are never forwarded as data; each goes only through updateChangedFlags
     * and becomes one of the three trailing int arguments.
     */
    public final int index;
    public final int count;
    public final int mode;

    /**
     * Stores each argument as given, with no null or range checks, so any null reaches
     * ActiveShortsContent unchanged.
     */
    public ShortsFeedScreenContent(boolean isActive, ShortVideo shortsData, ShortsPlayerUiState progressState, kotlinx.coroutines.flow.z_2 uiStateFlow, String videoId, boolean isMuted, boolean isLoading, boolean isPaused, boolean isFullscreen, boolean isFavorite, Function0 onBack, Function2 content, Function1 onItemClick, Function1 onPageChange, Function1 onRetry, Function1 onSeek, String source, Function0 onClose, Function0 onShare, Function0 onLike, Function0 onComment, Function0 onFollow, Function0 onReport, Function0 onSave, Function0 onMore, Function0 onDismiss, Function1 onVolumeChange, float offsetX, float offsetY, int index, int count, int mode) {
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
     * obj must be a Composer and obj2 an Integer. The Integer is unboxed and discarded, so a null
     * or non-Integer second argument throws before any field is read, and the return value is
     * always Unit.INSTANCE.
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
        Function0 onBack = this.onBack;
        Function2 content = this.content;
        Function1 onItemClick = this.onItemClick;
        Function1 onPageChange = this.onPageChange;
        Function1 onSeek = this.onSeek;
        String source = this.source;
        Function0 onClose = this.onClose;
        Function0 onShare = this.onShare;
        Function0 onLike = this.onLike;
        Function0 onComment = this.onComment;
        Function0 onFollow = this.onFollow;
        Function0 onReport = this.onReport;
        Function0 onSave = this.onSave;
        Function0 onMore = this.onMore;
        Function0 onDismiss = this.onDismiss;
        Function1 onVolumeChange = this.onVolumeChange;
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        // Only the first flag word has its lowest bit forced on before updateChangedFlags, while
        // count and mode go through unchanged; for example, index 4 becomes 5 but count 4 stays 4.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.count);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.mode);
        // onRetry is read straight from the field rather than from a local, but the value is the
        // same; the Composer follows offsetY, then come the three flag words in the order index,
        // count, mode.
        ShortsFeedScreenKt.ActiveShortsContent(isActive, shortsData, progressState, uiStateFlow, videoId, isMuted, isLoading, isPaused, isFullscreen, isFavorite, onBack, content, onItemClick, onPageChange, this.onRetry, onSeek, source, onClose, onShare, onLike, onComment, onFollow, onReport, onSave, onMore, onDismiss, onVolumeChange, offsetX, offsetY, (Composer) obj, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
