/*
 * Holds the arguments of one ChannelKidsComposables.ChannelKidsCard call and re-runs that call
 * each time Compose invokes it as a Function2 of (Composer, Integer). The constructor copies its
 * arguments into final fields. invoke forwards them unchanged and in the same order, together with
 * the Composer it receives, so every replay draws the card from the same values.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ChannelKidsCardContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final float elevation;
    public final Modifier modifier;
    public final Integer badgeCount;
    public final boolean isSelected, isEnabled, isFocused;
    public final String imageUrl;
    public final Function0 onClick;

    public ChannelKidsCardContent(String title, String subtitle, float elevation, Modifier modifier, Integer badgeCount, boolean isSelected, boolean isEnabled, boolean isFocused, String imageUrl, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.elevation = elevation;
        this.modifier = modifier;
        this.badgeCount = badgeCount;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.isFocused = isFocused;
        this.imageUrl = imageUrl;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).intValue();
        int changed;
        // The mask comes from updateChangedFlags applied to a literal 1, not from the
        // constructor's changedFlags or the incoming Integer. The trailing 0 fills
        // ChannelKidsCard's last int slot.
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ChannelKidsComposables.ChannelKidsCard(title, subtitle, elevation, modifier, badgeCount, isSelected, isEnabled, isFocused, imageUrl, onClick, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
