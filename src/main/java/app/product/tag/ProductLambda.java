package app.product.tag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.h3_2;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;
import com.jalvatec.kmp.product.presentation.ProductByTagViewModel;

import app.functions.ComposeFunction2;
import app.functions.OneArgFunction;
import app.functions.ZeroArgFunction;

import app.result2.UnitValue;

public final class ProductLambda implements ComposeFunction2 {
    public final String productId;
    public final ProductByTagViewModel viewModel;
    public final ZeroArgFunction onBuy;
    public final OneArgFunction onDismiss;
    public final AnalyticsTracker analytics;


    /**
     * The trailing int is not stored; invoke always passes h3_2.b(1). The view model and tracker
     * captured here are passed on every invocation, so each call uses the same instances.
     */
    public ProductLambda(String str, ProductByTagViewModel productTagViewModel, ZeroArgFunction composeFunction, OneArgFunction oneArgFunction, AnalyticsTracker analyticsTracker, int i) {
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
        ZeroArgFunction productTag = this.onBuy;
        OneArgFunction productTag2 = this.onDismiss;
        AnalyticsTracker analyticsTracker = this.analytics;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        int i = 0x1;
        int c = h3_2.b(i);
        // productId, viewModel, onBuy, onDismiss and analytics go to ProductTagScreen in that
        // order.
        ProductTagScreenKt.ProductTagScreen(str, productTagViewModel, productTag, productTag2, analyticsTracker, composer, c);
        return UnitValue.INSTANCE;
    }
}
