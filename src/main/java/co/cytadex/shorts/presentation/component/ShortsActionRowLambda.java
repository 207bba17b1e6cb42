package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import shortvideo.model.ShortVideo;

/**
 * Re-invokes ShortsInfoKt.ShortInfoSheet. ShortsActionBarLambda calls the same function with the
 * same slot types, so the order here alone decides the wiring. onLike and onComment fill the two
 * ZeroArgFunction slots, and onShare and onMore fill the two OneArgFunction slots.
 */
public final class ShortsActionRowLambda implements ComposeFunction2 {
    public final ShortVideo shortsData;
    public final boolean isEnabled;
    public final ZeroArgFunction onLike;
    public final ZeroArgFunction onComment;
    public final OneArgFunction onShare;
    public final OneArgFunction onMore;
    public final int changeFlags;

    public ShortsActionRowLambda(ShortVideo shortsData, boolean isEnabled, ZeroArgFunction onLike, ZeroArgFunction onComment, OneArgFunction onShare, OneArgFunction onMore, int changeFlags) {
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
        ZeroArgFunction onLike = this.onLike;
        ZeroArgFunction onComment = this.onComment;
        OneArgFunction onShare = this.onShare;
        OneArgFunction onMore = this.onMore;
        int changed = h3_2.b(this.changeFlags | 1);
        ShortsInfoKt.ShortInfoSheet(shortsData, isEnabled, onLike, onComment, onShare, onMore, (Composer) obj, changed);
        return UnitValue.INSTANCE;
    }
}
