/*
 * Replays ShortsInfoKt.ShortDetailsSection on a Composer with a stored video, title, subtitle,
 * click callback, modifier and content function. Two int words are stored: the first is
 * transformed on each call, and the second is forwarded as given.
 */
package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import shortvideo.model.ShortVideo;

public final class ShortsTitleLambda implements Function2 {
    public final ShortVideo shortsData;
    public final String title;
    public final String subtitle;
    public final Function1 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 content;
    /**
     * Only this word goes through the lowest-bit set and updateChangedFlags.
     */
    public final int changeFlags;
    /**
     * Forwarded unchanged as the last argument, under the local name defaults.
     */
    public final int changeFlags2;

    public ShortsTitleLambda(ShortVideo shortsData, String title, String subtitle, Function1 onClick, androidx.compose.ui.Modifier modifier, Function1 content, int changeFlags, int changeFlags2) {
        this.shortsData = shortsData;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changeFlags = changeFlags;
        this.changeFlags2 = changeFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        ShortVideo shortsData = this.shortsData;
        androidx.compose.ui.Modifier modifier = this.modifier;
        Function1 content = this.content;
        // For example, changeFlags 6 becomes 7 before updateChangedFlags, while a changeFlags2 of
        // 6 stays 6.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        int defaults = this.changeFlags2;
        ShortsInfoKt.ShortDetailsSection(shortsData, this.title, this.subtitle, this.onClick, modifier, content, (Composer) obj, changed, defaults);
        return Unit.INSTANCE;
    }
}
