package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import shortvideo.model.ShortVideo;

/**
 * Re-invokes ShortsInfoKt.ShortInfoSheet. ShortsActionBarLambda calls the same function with the
 * same slot types, so the order here alone decides the wiring. onLike and onComment fill the two
 * Function0 slots, and onShare and onMore fill the two Function1 slots.
 */
public final class ShortsActionRowLambda implements Function2 {
    public final ShortVideo shortsData;
    public final boolean isEnabled;
    public final Function0 onLike;
    public final Function0 onComment;
    public final Function1 onShare;
    public final Function1 onMore;
    public final int changeFlags;

    public ShortsActionRowLambda(ShortVideo shortsData, boolean isEnabled, Function0 onLike, Function0 onComment, Function1 onShare, Function1 onMore, int changeFlags) {
        this.shortsData = shortsData;
        this.isEnabled = isEnabled;
        this.onLike = onLike;
        this.onComment = onComment;
        this.onShare = onShare;
        this.onMore = onMore;
        this.changeFlags = changeFlags;
    }

    /**
     * obj must be the Composer. obj2 is unboxed and discarded, and it throws on null or a
     * non-Integer value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ShortVideo shortsData = this.shortsData;
        boolean isEnabled = this.isEnabled;
        Function0 onLike = this.onLike;
        Function0 onComment = this.onComment;
        Function1 onShare = this.onShare;
        Function1 onMore = this.onMore;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        ShortsInfoKt.ShortInfoSheet(shortsData, isEnabled, onLike, onComment, onShare, onMore, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
