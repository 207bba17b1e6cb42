/*
 * Packs up to three composable arguments and a saved changed mask so one Function2 object can
 * re-run one of three composables when invoked with a Composer. The kind fixed at construction
 * selects the target. Each branch casts the stored Object arguments to that target's parameter
 * types, so the arguments must be passed in the order the chosen branch expects, or invoke throws
 * ClassCastException.
 */
package app.compose.actions;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import co.cytadex.general.utils.CommunicationInfoProvider;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


import java.util.List;

import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitSectionsKt;
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitStyle;

import sections.SectionState;
import sections.SectionsKt;

public final class ComposableDispatcher implements Function2 {
    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    /**
     * Changed mask captured from the original call. Invoke sets its lowest bit and routes it
     * through updateChangedFlags before passing it on.
     */
    public final int flags;

    public final int kind;

    public ComposableDispatcher(Object arg1, Object arg2, Object arg3, int flags, int kind) {
        super();
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            // Any kind other than 0 or 1 lands here. For example, kind 2 renders Section with arg3
            // as its content lambda.
            default: {
                final int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SectionsKt.Section((SectionState) arg1, (Modifier) arg2, (ComposableLambdaImpl) arg3, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                final int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                VodPortraitSectionsKt.VodPortraitList((List) arg1, (VodPortraitStyle) arg2, (Function1) arg3, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
            case 0: {
                final int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileSectionsKt.CommunicationChips((Context) arg1, (AnalyticsTracker) arg2, (CommunicationInfoProvider) arg3, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
