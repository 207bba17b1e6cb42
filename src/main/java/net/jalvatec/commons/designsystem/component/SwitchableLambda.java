package net.jalvatec.commons.designsystem.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;
import androidx.compose.ui.g_2;

import app.result2.UnitValue;
import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;
import app.ui.headernavigation.HeaderNavigationItemKt;
import app.ui.headernavigation.InnerHeaderNavigationAction;
import net.jalvatec.features.kid.collection.bottomsheet.KidsBottomSheetComponents;

import java.util.List;

/**
 * Serves three composables chosen by kind: 0 is snackbar text with an optional button, 1 is the
 * kids labeled item list, and any other value is a header navigation item.
 */
public final class SwitchableLambda implements ComposeFunction2 {
    public final int kind;
    public final String text;
    public final Object extra;
    public final Object action;

    public SwitchableLambda(String text, Object extra, Object action, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.extra = extra;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // extra and action are cast to the types the chosen branch needs. If kind and the captured
        // objects do not match, ClassCastException is thrown at invoke, not at construction.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                changedArg.getClass();
                int i = h3_2.b(1);
                SnackbarComponentsKt.TextWithOptionalButton(this.text, (String) this.extra, (ZeroArgFunction) this.action, composer, i);
                return UnitValue.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                changedArg.getClass();
                int i2 = h3_2.b(1);
                KidsBottomSheetComponents.labeledItemList(this.text, (List) this.extra, (OneArgFunction) this.action, composer2, i2);
                return UnitValue.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                changedArg.getClass();
                int i3 = h3_2.b(513);
                HeaderNavigationItemKt.HeaderNavigationItem(this.text, (g_2) this.extra, (InnerHeaderNavigationAction) this.action, composer3, i3);
                return UnitValue.INSTANCE;
        }
    }
}
