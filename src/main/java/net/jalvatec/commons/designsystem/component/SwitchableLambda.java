/*
 * Replays one of three composables, chosen by kind: 0 calls TextWithOptionalButton, 1 calls
 * labeledItemList, and any other value calls HeaderNavigationItem. text is always the first
 * argument. extra and action are held as Object and cast to the types each branch needs. Each
 * branch builds its flags from a constant, not from a stored value.
 */
package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.headernavigation.HeaderNavigationItemKt;
import app.ui.headernavigation.InnerHeaderNavigationAction;
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetScreenKt;

import java.util.List;

public final class SwitchableLambda implements Function2 {
    /**
     * Chooses the branch in invoke; values other than 0 and 1, including negatives, fall to the
     * default branch.
     */
    public final int kind;
    public final String text;
    public final Object extra;
    public final Object action;

    /**
     * extra and action must match kind: a String and a Function0 for 0, a List and a Function1 for
     * 1, and a Modifier and an InnerHeaderNavigationAction otherwise. Any other pairing makes the
     * casts in invoke throw ClassCastException.
     */
    public SwitchableLambda(String text, Object extra, Object action, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.extra = extra;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                changedArg.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SnackbarComponentsKt.TextWithOptionalButton(this.text, (String) this.extra, (Function0) this.action, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                changedArg.getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                KidsBottomSheetScreenKt.labeledItemList(this.text, (List) this.extra, (Function1) this.action, composer2, updatedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                changedArg.getClass();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(513);
                HeaderNavigationItemKt.HeaderNavigationItem(this.text, (Modifier) this.extra, (InnerHeaderNavigationAction) this.action, composer3, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
