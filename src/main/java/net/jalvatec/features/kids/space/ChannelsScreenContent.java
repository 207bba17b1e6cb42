/*
 * Provides the two composable bodies of the kids channels screen behind one Function2, chosen by
 * the mode fixed in the constructor. Both read their state from the fragment and follow the usual
 * skip rule on the incoming mask. Mode 0 remembers two fragment-bound callbacks and then draws the
 * panel with the open flag and channel list. Every other mode builds a BackNavigationHeader and
 * hands it to ProductThemeHolder.Theme.
 */
package net.jalvatec.features.kids.space;

import androidx.compose.foundation.lazy.layout.LazyLayoutMergedLambda;
import androidx.compose.material.MaterialMergedLambda;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import io.siahrokh.designsystem.Mode;
import io.siahrokh.designsystem.Product;
import io.siahrokh.designsystem.Tone;

import java.util.List;

import app.brush.ProductThemeHolder;

import o0.ComposableLambdaFactory;


/* Mode 0 draws the channels panel, any other mode wraps the back navigation header in the kids theme. */
public final class ChannelsScreenContent implements Function2 {
    /**
     * Set once by the constructor; 0 picks the panel and any other value picks the themed header.
     */
    public final int mode;
    public final KidsChannelsFragment this$0;

    public ChannelsScreenContent(int mode, KidsChannelsFragment this$0) {
        this.mode = mode;
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        switch (mode) {
            case 0:
                // A low-bits value of 2 means nothing changed and the call is not forced, so this
                // branch may skip. For example, 2 may skip and 3 runs.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    KidsChannelsFragment kidsChannelsFragment = this.this$0;
                    // Read on each executed pass, so the panel follows the fragment's current open
                    // state and channel list.
                    boolean zBooleanValue = (Boolean) kidsChannelsFragment.isChannelsPanelOpen.getValue();
                    List list = (List) kidsChannelsFragment.channels.getValue();
                    boolean zX = composer.changedInstance(kidsChannelsFragment);
                    Object objV = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // A new click callback is made only when the fragment changed or the slot is
                    // empty; the select callback below is remembered after it, in that fixed slot
                    // order.
                    if (zX || objV == empty) {
                        objV = new LazyLayoutMergedLambda(kidsChannelsFragment, 19);
                        composer.updateRememberedValue(objV);
                    }
                    Function0 zeroArgFunction = (Function0) objV;
                    boolean zX2 = composer.changedInstance(kidsChannelsFragment);
                    Object objV2 = composer.rememberedValue();
                    if (zX2 || objV2 == empty) {
                        objV2 = new MaterialMergedLambda(kidsChannelsFragment, 13);
                        composer.updateRememberedValue(objV2);
                    }
                    // A null modifier and a changed mask of 0 are passed, with no trailing value.
                    KidsChannelsUi.AnimatedChannelsPanel(zBooleanValue, list, null, zeroArgFunction, (Function1) objV2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Any mode other than 0 lands here, using the same skip rule.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    Product product = Product.Kids;
                    // A new BackNavigationHeader is built on each executed pass and handed to
                    // ComposableLambdaFactory.remember together with the composer.
                    ProductThemeHolder.Theme(Mode.Base, product, Tone.Light, ComposableLambdaFactory.remember(834865775, new BackNavigationHeader(this.this$0), composer), composer, 3510, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
