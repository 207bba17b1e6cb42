/*
 * Captures a product-click callback, a back callback, a ProductViewModel and an AnalyticsTracker
 * so that RelatedProductScreen can be called again later with the same four values. invoke takes a
 * Composer and an Integer, which is the shape Compose uses for composable lambdas.
 */
package co.cytadex.product.presentation.fragments.relatedProduct;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.ProductViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class RelatedProductContent implements Function2 {
    public final Function1 onProductClick;
    public final Function0 onBack;
    public final ProductViewModel viewModel;
    public final AnalyticsTracker analytics;

    public RelatedProductContent(Function1 onProductClick, Function0 onBack, ProductViewModel viewModel, AnalyticsTracker analytics, int changed) {
        this.onProductClick = onProductClick;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke(Object changed, Object force) {
        Composer composer = (Composer) changed;
        ((Integer) force).intValue();
        // The callee always gets updateChangedFlags(1) as its changed bits and 0 as its final
        // argument, whatever Integer arrives.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
        RelatedProductScreenKt.RelatedProductScreen(onProductClick, onBack, viewModel, analytics, composer, changed2, 0);
        return Unit.INSTANCE;
    }
}
