/*
 * Captures the arguments of SliderKt.SliderItem and replays the call each time Compose invokes it
 * with a Composer and an int. The call uses the fixed changed mask 24577.
 */
package net.jalvatec.features.home.homemain.editorialcomponent;

/**
 * Replays SliderItem with nine captured values and the click handler. All seven strings share one
 * type and go in declaration order, so swapping any two still compiles.
 */
public final class SliderButtonContent implements kotlin.jvm.functions.Function2 {
    public final String id;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String link;
    public final String label;
    public final String tag;
    /**
     * Apart from onClick, only buttonType and date have types the compiler can tell apart from
     * their neighbours.
     */
    public final net.jalvatec.data.sharemodel.home.SliderButtonType buttonType;
    public final kotlinx.datetime.LocalDateTime date;
    public final kotlin.jvm.functions.Function0 onClick;

    public SliderButtonContent(String id, String title, String subtitle, String imageUrl, String link,
                               String label, String tag, net.jalvatec.data.sharemodel.home.SliderButtonType buttonType,
                               kotlinx.datetime.LocalDateTime date, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.link = link;
        this.label = label;
        this.tag = tag;
        this.buttonType = buttonType;
        this.date = date;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object o1) {
        // A non-Composer first argument or a non-Integer second argument throws ClassCastException
        // here or in the unboxing below.
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) o1).intValue();
        int changed = 24577;
        // 24577 goes through updateChangedFlags before SliderItem receives it, the same path the
        // other slider wrappers take with 1.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);
        SliderKt.SliderItem(this.id, this.title, this.subtitle, this.imageUrl, this.link, this.label, this.tag, this.buttonType, this.date, this.onClick, composer1, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
