/*
 * Holds the arguments for one of two screens and renders that screen when the composition invokes
 * the object. The first constructor sets variant 0 and stores an EkranNavigationModel, an
 * EkranViewModel and a MutableState for EkranInformationScreenKt.EkranRoute. The second sets
 * variant 1 and stores a tag String, a ProductByTagViewModel and an AnalyticsTracker for
 * ProductTagScreenKt.ProductTagScreen. Both share the onAction and onNavigate callbacks, and the
 * three generic slots are cast back in invoke according to variant.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.navigation.model.EkranNavigationModel;

import app.product.tag.ProductTagScreenKt;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.EkranViewModel;
import com.jalvatec.kmp.product.presentation.ProductByTagViewModel;


import co.cytadex.base.BaseViewModel;

public final class EkranSwitchContent implements Function2 {
    public final int variant;
    public final Function0 onAction;
    public final Function1 onNavigate;
    public final Object firstArg;
    /**
     * The assignments in both constructors require EkranViewModel and ProductByTagViewModel to be
     * BaseViewModel subtypes. invoke casts this field back to the concrete type.
     */
    public final BaseViewModel secondArg;
    public final Object thirdArg;

    /**
     * The changed argument is discarded here and in the second constructor.
     */
    public EkranSwitchContent(EkranNavigationModel firstArg, Function0 onAction, Function1 onNavigate, EkranViewModel secondArg, MutableState thirdArg, int changed) {
        this.variant = 0;
        this.firstArg = firstArg;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    public EkranSwitchContent(String firstArg, ProductByTagViewModel secondArg, Function0 onAction, Function1 onNavigate, AnalyticsTracker thirdArg, int changed) {
        this.variant = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.onAction = onAction;
        this.onNavigate = onNavigate;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Only the two constructors set variant, so it is always 0 or 1, and the default branch
        // always means the tag screen. In both branches the flags come from updateChangedFlags(1),
        // and the trailing 0 is forwarded unchanged.
        switch (variant) {
            case 0:
                EkranNavigationModel firstArg = (EkranNavigationModel) this.firstArg;
                EkranViewModel secondArg = (EkranViewModel) this.secondArg;
                MutableState thirdArg = (MutableState) this.thirdArg;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                EkranInformationScreenKt.EkranRoute(firstArg, onAction, onNavigate, secondArg, thirdArg, composer, changed, 0);
                return Unit.INSTANCE;
            default:
                String firstArg2 = (String) this.firstArg;
                ProductByTagViewModel secondArg2 = (ProductByTagViewModel) this.secondArg;
                AnalyticsTracker thirdArg2 = (AnalyticsTracker) this.thirdArg;
                Composer composer2 = (Composer) o;
                ((Integer) o1).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ProductTagScreenKt.ProductTagScreen(firstArg2, secondArg2, onAction, onNavigate, thirdArg2, composer2, changed2, 0);
                return Unit.INSTANCE;
        }
    }
}
