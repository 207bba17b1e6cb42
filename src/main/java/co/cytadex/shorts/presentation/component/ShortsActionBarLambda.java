/*
 * Replays a ShortsInfoKt.ShortInfoSheet call as a Function2 on a Composer. The constructor stores
 * the video, the enabled flag, four callbacks and a flag word, and invoke forwards them unchanged.
 * The trailing Integer argument is unboxed and ignored.
 */
package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import shortvideo.model.ShortVideo;

/**
 * Same target as ShortsActionRowLambda. Here onFollow and onSave take the Function0 slots
 * that the row fills with onLike and onComment, and onReport and onDismiss take the two
 * Function1 slots.
 */
public final class ShortsActionBarLambda implements Function2 {
    public final ShortVideo shortsData;
    public final boolean isEnabled;
    public final Function0 onFollow;
    public final Function0 onSave;
    public final Function1 onReport;
    public final Function1 onDismiss;
    /**
     * Never passed on as is: invoke sets its lowest bit and runs it through updateChangedFlags, so
     * a stored 0 reaches ShortInfoSheet as the result for 1.
     */
    public final int changeFlags;

    public ShortsActionBarLambda(ShortVideo shortsData, boolean isEnabled, Function0 onFollow, Function0 onSave, Function1 onReport, Function1 onDismiss, int changeFlags) {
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
        Function0 onFollow = this.onFollow;
        Function0 onSave = this.onSave;
        Function1 onReport = this.onReport;
        Function1 onDismiss = this.onDismiss;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        // Argument order alone binds onFollow and onSave to the sheet's Function0 slots and
        // onReport and onDismiss to its Function1 slots; swapping two same-typed fields still
        // compiles but rewires the sheet.
        ShortsInfoKt.ShortInfoSheet(shortsData, isEnabled, onFollow, onSave, onReport, onDismiss, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
