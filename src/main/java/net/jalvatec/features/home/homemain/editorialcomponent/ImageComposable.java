/*
 * Captures the ten arguments of EditorialListKt2.EpisodeCard and replays the call with the fixed
 * mask 100884481 each time Compose invokes it. The arguments are two strings, two nullable Integer
 * sizes, two floats, a modifier, a long, a layout value and a click handler.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

public final class ImageComposable implements kotlin.jvm.functions.Function2 {
    public final String url;
    public final String contentDescription;
    /**
     * A boxed Integer, so width and height may be null and are forwarded as they are, without any
     * unboxing here.
     */
    public final Integer width;
    public final Integer height;
    public final float aspectX;
    public final float aspectY;
    public final androidx.compose.ui.Modifier modifier;
    public final long color;
    public final androidx.compose.ui.layout.e_2 layout;
    public final kotlin.jvm.functions.Function0 onClick;

    public ImageComposable(String url, String contentDescription, Integer width, Integer height,
                           float aspectX, float aspectY, androidx.compose.ui.Modifier modifier,
                           long color, androidx.compose.ui.layout.e_2 layout,
                           kotlin.jvm.functions.Function0 onClick, int i) {
        this.url = url;
        this.contentDescription = contentDescription;
        this.width = width;
        this.height = height;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.modifier = modifier;
        this.color = color;
        this.layout = layout;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 100884481;
        int j = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        // aspectX and aspectY are both floats, and url and contentDescription are both Strings.
        // Swapping either pair still compiles.
        EditorialListKt2.EpisodeCard(this.url, this.contentDescription, this.width, this.height, this.aspectX, this.aspectY, this.modifier, this.color, this.layout, this.onClick, composer1, j);
        return kotlin.Unit.INSTANCE;
    }
}
