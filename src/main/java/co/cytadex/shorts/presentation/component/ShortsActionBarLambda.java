package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import shortvideo.model.ShortVideo;

/**
 * Same target as ShortsActionRowLambda. Here onFollow and onSave take the ZeroArgFunction slots
 * that the row fills with onLike and onComment, and onReport and onDismiss take the two
 * OneArgFunction slots.
 */
public final class ShortsActionBarLambda implements ComposeFunction2 {
    public final ShortVideo shortsData;
    public final boolean isEnabled;
    public final ZeroArgFunction onFollow;
    public final ZeroArgFunction onSave;
    public final OneArgFunction onReport;
    public final OneArgFunction onDismiss;
    public final int changeFlags;

    public ShortsActionBarLambda(ShortVideo shortsData, boolean isEnabled, ZeroArgFunction onFollow, ZeroArgFunction onSave, OneArgFunction onReport, OneArgFunction onDismiss, int changeFlags) {
        this.shortsData = shortsData;
        this.isEnabled = isEnabled;
        this.onFollow = onFollow;
        this.onSave = onSave;
        this.onReport = onReport;
        this.onDismiss = onDismiss;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ShortVideo shortsData = this.shortsData;
        boolean isEnabled = this.isEnabled;
        ZeroArgFunction onFollow = this.onFollow;
        ZeroArgFunction onSave = this.onSave;
        OneArgFunction onReport = this.onReport;
        OneArgFunction onDismiss = this.onDismiss;
        // Only the lowest bit of changeFlags is set before h3_2.b. obj must be the Composer, and
        // obj2 is discarded after unboxing.
        int changed = h3_2.b(this.changeFlags | 1);
        ShortsInfoKt.ShortInfoSheet(shortsData, isEnabled, onFollow, onSave, onReport, onDismiss, (Composer) obj, changed);
        return UnitValue.INSTANCE;
    }
}
