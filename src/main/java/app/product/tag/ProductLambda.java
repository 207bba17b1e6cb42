package app.product.tag;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.ProductByTagViewModel;



public final class ProductLambda implements Function2 {
    public final String productId;
    public final ProductByTagViewModel viewModel;
    public final Function0 onBuy;
    public final Function1 onDismiss;
    public final AnalyticsTracker analytics;


    /**
     * The trailing int is not stored; invoke always passes RecomposeScopeImplKt.updateChangedFlags(1). The view model and tracker
     * captured here are passed on every invocation, so each call uses the same instances.
     */
    public ProductLambda(String str, ProductByTagViewModel productTagViewModel, Function0 composeFunction, Function1 oneArgFunction, AnalyticsTracker analyticsTracker, int i) {
        this.productId = str;
        this.viewModel = productTagViewModel;
        this.onBuy = composeFunction;
        this.onDismiss = oneArgFunction;
        this.analytics = analyticsTracker;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        String str = this.productId;
        ProductByTagViewModel productTagViewModel = this.viewModel;
        Function0 productTag = this.onBuy;
        Function1 productTag2 = this.onDismiss;
        AnalyticsTracker analyticsTracker = this.analytics;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        int i = 0x1;
        int c = RecomposeScopeImplKt.updateChangedFlags(i);
        // productId, viewModel, onBuy, onDismiss and analytics go to ProductTagScreen in that
        // order.
        ProductTagScreenKt.ProductTagScreen(str, productTagViewModel, productTag, productTag2, analyticsTracker, composer, c, 0);
        return Unit.INSTANCE;
    }
}
