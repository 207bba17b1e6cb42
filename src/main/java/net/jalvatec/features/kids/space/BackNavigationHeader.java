/*
 * Draws the header bar of the kids channels screen. It has a localized title in the small style
 * and a single chevron item. Both click callbacks are built on the fragment and remembered in the
 * composer's slots, so recompositions reuse them until the fragment instance changes.
 */
package net.jalvatec.features.kids.space;

import androidx.compose.animation.core.MultiCaseAction;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.contextmenu.internal.ContextMenuLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.vector.cache.DrawableResolver;

import java.util.Collection;

import kotlinx.coroutines.CoreUtils;

import net.jalvatec.R;
import net.jalvatec.commons.designsystem.newDs.components.headernavigation.HeaderNavigationTitleStyle;


import app.ui.headernavigation.HeaderNavigationItem;
import app.ui.headernavigation.HeaderNavigationKt;

import yy.ItemList;

import zy.ImmutableVector;

public final class BackNavigationHeader implements Function2 {
    public final KidsChannelsFragment this$0;

    public BackNavigationHeader(KidsChannelsFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = (Integer) obj2;
        // When the low two bits of the mask equal 2, nothing was reported changed and the call is
        // not forced, so the composer may skip. For example, 2 may skip and 3 runs.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            Fragment fragment = this.this$0;
            String strJ = fragment.getString(R.string.kids_channels_back_title);
            HeaderNavigationTitleStyle headerNavigationTitleStyle = HeaderNavigationTitleStyle.Small;
            Painter painterPainterResource = DrawableResolver.painterResource(R.drawable.ic_chevron_right_line, 0, composer);
            // A new item callback is made only when the fragment differs from the recorded
            // instance or the slot is still empty.
            boolean zX = composer.changedInstance(fragment);
            // Each rememberedValue call reads the next slot, so this block and the one below must
            // keep their order and both run on every pass.
            Object objV = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (zX || objV == empty) {
                objV = new ContextMenuLambda(fragment, 16);
                composer.updateRememberedValue(objV);
            }
            Function0 zeroArgFunction = (Function0) objV;
            // One item with the chevron painter and the remembered callback; the remaining
            // constructor arguments are null or fixed.
            HeaderNavigationItem[] headerNavigationItems = {new HeaderNavigationItem(painterPainterResource, null, zeroArgFunction, null, 46)};
            // Wraps the one-element array as a list and adds it to the empty ImmutableVector to
            // get the item list.
            ItemList dVarB = ImmutableVector.EMPTY.addAll((Collection) CoreUtils.asListView(headerNavigationItems));
            Modifier gVarC = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // A second remembered callback, rebuilt under the same rule, which goes to the bar
            // itself as its Function0 argument.
            boolean zX2 = composer.changedInstance(fragment);
            Object objV2 = composer.rememberedValue();
            if (zX2 || objV2 == empty) {
                objV2 = new MultiCaseAction(fragment, 21);
                composer.updateRememberedValue(objV2);
            }
            HeaderNavigationKt.HeaderNavigationBar(gVarC, strJ, headerNavigationTitleStyle, (Function0) objV2, dVarB, null, composer, 2097542, 176);
        } else {
            // The skip branch leaves the group's earlier output in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
