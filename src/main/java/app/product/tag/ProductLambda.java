/*
 * Replays a product-tag screen call: on each invoke, the product id, view model, two callbacks and
 * tracker captured at construction are passed to ProductTagScreen together with the supplied
 * composer.
 */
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
    public ProductLambda(String productId, ProductByTagViewModel productTagViewModel, Function0 onBuy, Function1 onDismiss, AnalyticsTracker analyticsTracker, int changed) {
        this.productId = productId;
        this.viewModel = productTagViewModel;
        this.onBuy = onBuy;
        this.onDismiss = onDismiss;
        this.analytics = analyticsTracker;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Fields are copied to locals in the order ProductTagScreen takes them: onBuy fills the
        // Function0 slot and onDismiss the Function1 slot.
        String productId = this.productId;
        ProductByTagViewModel productTagViewModel = this.viewModel;
        Function0 productTag = this.onBuy;
        Function1 productTag2 = this.onDismiss;
        AnalyticsTracker analyticsTracker = this.analytics;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        int changedFlags = 0x1;
        int c = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        // After the flags, a constant 0 is passed as the last argument; the second argument of
        // invoke is unboxed but not otherwise used.
        ProductTagScreenKt.ProductTagScreen(productId, productTagViewModel, productTag, productTag2, analyticsTracker, composer, c, 0);
        return Unit.INSTANCE;
    }
}
