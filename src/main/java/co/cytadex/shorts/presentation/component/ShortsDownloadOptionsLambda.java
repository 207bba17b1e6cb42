/*
 * Replays ShortsDownloadOptionsKt.ShortsDownloadOptions on a Composer with a stored video, an
 * enabled flag, a content lambda, and selection and dismiss callbacks, with the change-flag word
 * added last. Each invocation forwards the same captured values, and the Integer argument is
 * unboxed only to enforce its type.
 */
package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import shortvideo.model.ShortVideo;

public final class ShortsDownloadOptionsLambda implements Function2 {
    public final ShortVideo shortsData;
    public final boolean isEnabled;
    /**
     * Forwarded untouched; this class never invokes content, onSelect or onDismiss itself.
     */
    public final Function2 content;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changeFlags;

    public ShortsDownloadOptionsLambda(ShortVideo shortsData, boolean isEnabled, Function2 content, Function1 onSelect, Function0 onDismiss, int changeFlags) {
        this.shortsData = shortsData;
        this.isEnabled = isEnabled;
        this.content = content;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        ShortVideo shortsData = this.shortsData;
        boolean isEnabled = this.isEnabled;
        Function2 content = this.content;
        Function1 onSelect = this.onSelect;
        Function0 onDismiss = this.onDismiss;
        // The lowest bit is set on a copy for each invocation, so the stored changeFlags itself is
        // never altered.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        ShortsDownloadOptionsKt.ShortsDownloadOptions(shortsData, isEnabled, content, onSelect, onDismiss, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
