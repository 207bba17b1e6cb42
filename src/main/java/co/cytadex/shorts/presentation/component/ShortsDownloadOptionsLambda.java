package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import shortvideo.model.ShortVideo;

/**
 * Re-invokes ShortsDownloadOptionsKt.ShortsDownloadOptions with the captured arguments. All fields
 * are final, so changed inputs need a new instance.
 */
public final class ShortsDownloadOptionsLambda implements ComposeFunction2 {
    public final ShortVideo shortsData;
    public final boolean isEnabled;
    public final ComposeFunction2 content;
    public final OneArgFunction onSelect;
    public final ZeroArgFunction onDismiss;
    public final int changeFlags;

    public ShortsDownloadOptionsLambda(ShortVideo shortsData, boolean isEnabled, ComposeFunction2 content, OneArgFunction onSelect, ZeroArgFunction onDismiss, int changeFlags) {
        this.shortsData = shortsData;
        this.isEnabled = isEnabled;
        this.content = content;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changeFlags = changeFlags;
    }

    /**
     * obj must be the Composer. obj2 is unboxed and then discarded, and a null or non-Integer
     * value there throws. changeFlags gets its lowest bit set with | 1 before h3_2.b.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ShortVideo shortsData = this.shortsData;
        boolean isEnabled = this.isEnabled;
        ComposeFunction2 content = this.content;
        OneArgFunction onSelect = this.onSelect;
        ZeroArgFunction onDismiss = this.onDismiss;
        int changed = h3_2.b(this.changeFlags | 1);
        ShortsDownloadOptionsKt.ShortsDownloadOptions(shortsData, isEnabled, content, onSelect, onDismiss, (Composer) obj, changed);
        return UnitValue.INSTANCE;
    }
}
