/*
 * Draws the channels list for the kids screen from the fragment's current state. Each pass reads
 * the image URL, the channel list, the loading flag and the view status, and derives a second flag
 * that is true only for ViewStatus.LOADING. It also takes two remembered callbacks: a reference to
 * the fragment's retryPlayback and a one-argument callback. It hands all of these to
 * ChannelsSection.
 */
package net.jalvatec.features.kids.space;

import androidx.compose.foundation.text.contextmenu.internal.ContextMenuMergedLambda;
import androidx.compose.runtime.Composer;

import com.jalvatec.kmp.ui.viewmodel.core.ViewStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

import kw.ReferenceFunction;


public final class ChannelsListContent implements Function2 {
    public final KidsChannelsFragment this$0;

    public ChannelsListContent(KidsChannelsFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        // Stays false unless the view status is exactly LOADING; any other status, such as an
        // error, leaves it false.
        boolean z = false;
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            KidsChannelsFragment kidsChannelsFragment = this.this$0;
            // These getValue reads run on every executed pass, so the section is drawn from
            // whatever the fragment holds at that moment.
            String str = (String) kidsChannelsFragment.imageUrl.getValue();
            List list = (List) kidsChannelsFragment.channels.getValue();
            boolean zBooleanValue = (Boolean) kidsChannelsFragment.isLoading.getValue();
            if (kidsChannelsFragment.viewStatus.getValue() == ViewStatus.LOADING) {
                z = true;
            }
            boolean zX = composer.changedInstance(kidsChannelsFragment);
            Object objV = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new retry reference is made only when the fragment instance changed or the slot is
            // empty, so the same reference is reused across recompositions.
            if (zX || objV == empty) {
                objV = new KidsChannelsFragment$bindContentCompose$1$1$1$1(0, kidsChannelsFragment, KidsChannelsFragment.class,
                        "retryPlayback", "retryPlayback()V", 0);
                composer.updateRememberedValue(objV);
            }
            ReferenceFunction retryReference = (ReferenceFunction) objV;
            boolean zX2 = composer.changedInstance(kidsChannelsFragment);
            Object objV2 = composer.rememberedValue();
            // The second slot is read after the first and is rebuilt under the same rule; the two
            // blocks must stay in this order.
            if (zX2 || objV2 == empty) {
                objV2 = new ContextMenuMergedLambda(kidsChannelsFragment, 13);
                composer.updateRememberedValue(objV2);
            }
            Function1 oneArgFunction = (Function1) objV2;
            // The isLoading value and the LOADING-status flag go in the last two positions, in
            // that order.
            KidsChannelsUi.ChannelsSection(0, composer, null, (Function0) retryReference, oneArgFunction, str, list, zBooleanValue, z);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
