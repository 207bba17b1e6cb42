package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.h3_2;

import app.navigation.model.EkranNavigationModel;
import app.result2.UnitValue;

import app.product.tag.ProductTagScreenKt;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.EkranViewModel;
import com.jalvatec.kmp.product.presentation.ProductByTagViewModel;

import functions.ComposeFunction2;
import functions.OneArgFunction;
import functions.ZeroArgFunction;

import viewmodel.BaseViewModel;

/**
 * The constructor decides which screen is drawn. Variant 0 draws EkranRoute and variant 1 draws
 * ProductTagScreen. The casts in invoke rely on that pairing.
 */
public final class EkranSwitchContent implements ComposeFunction2 {
    public final int variant;
    public final ZeroArgFunction onAction;
    public final OneArgFunction onNavigate;
    public final Object firstArg;
    public final BaseViewModel secondArg;
    public final Object thirdArg;

    /**
     * Here the callbacks come before the view model. In the second constructor they come after it.
     * The changed value is ignored in both.
     */
    public EkranSwitchContent(EkranNavigationModel firstArg, ZeroArgFunction onAction, OneArgFunction onNavigate, EkranViewModel secondArg, g1_2 thirdArg, int changed) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public EkranSwitchContent(String firstArg, ProductByTagViewModel secondArg, ZeroArgFunction onAction, OneArgFunction onNavigate, AnalyticsTracker thirdArg, int changed) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                EkranNavigationModel firstArg = (EkranNavigationModel) this.firstArg;
                EkranViewModel secondArg = (EkranViewModel) this.secondArg;
                g1_2 thirdArg = (g1_2) this.thirdArg;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // The flags always come from the fixed 1. A null or non-Integer second argument
                // throws on the line above.
                int changed = h3_2.b(1);
                EkranInformationScreenKt.EkranRoute(firstArg, onAction, onNavigate, secondArg, thirdArg, composer, changed);
                return UnitValue.INSTANCE;
            // Reached only through the second constructor, which sets the variant to 1.
            default:
                String firstArg2 = (String) this.firstArg;
                ProductByTagViewModel secondArg2 = (ProductByTagViewModel) this.secondArg;
                AnalyticsTracker thirdArg2 = (AnalyticsTracker) this.thirdArg;
                Composer composer2 = (Composer) o;
                ((Integer) o1).getClass();
                int changed2 = h3_2.b(1);
                ProductTagScreenKt.ProductTagScreen(firstArg2, secondArg2, onAction, onNavigate, thirdArg2, composer2, changed2);
                return UnitValue.INSTANCE;
        }
    }
}
