package co.cytadex.shorts.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import shortvideo.model.ShortVideo;

/**
 * Re-invokes ShortsInfoKt.ShortDetailsSection with the captured title, subtitle, modifier and
 * callbacks.
 */
public final class ShortsTitleLambda implements ComposeFunction2 {
    public final ShortVideo shortsData;
    public final String title;
    public final String subtitle;
    public final OneArgFunction onClick;
    public final androidx.compose.ui.g_2 modifier;
    public final OneArgFunction content;
    public final int changeFlags;
    public final int changeFlags2;

    public ShortsTitleLambda(ShortVideo shortsData, String title, String subtitle, OneArgFunction onClick, androidx.compose.ui.g_2 modifier, OneArgFunction content, int changeFlags, int changeFlags2) {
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
        androidx.compose.ui.g_2 modifier = this.modifier;
        OneArgFunction content = this.content;
        // The two flag words are handled differently. changeFlags gets | 1 and goes through
        // h3_2.b, while changeFlags2 is passed on untouched as the last argument. Swapping them
        // would alter both calls.
        int changed = h3_2.b(this.changeFlags | 1);
        int defaults = this.changeFlags2;
        ShortsInfoKt.ShortDetailsSection(shortsData, this.title, this.subtitle, this.onClick, modifier, content, (Composer) obj, changed, defaults);
        return UnitValue.INSTANCE;
    }
}
