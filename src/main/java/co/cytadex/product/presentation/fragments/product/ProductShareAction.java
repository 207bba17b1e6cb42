/*
 * Handles a share click. It records a share attempt, then reads the current ProductViewState from
 * the held Compose State, and when a product with a non-null title is present it passes the
 * context, title, content id and discount flag to b1_2.INSTANCE.shareProduct.
 */
package co.cytadex.product.presentation.fragments.product;

import android.content.Context;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.movie.model.Product2;
import app.viewstate.ProductViewState;

import com.google.android.gms.internal.measurement.b1_2;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;


public final class ProductShareAction implements Function0 {
    public final AnalyticsTracker analytics;
    public final State productState;
    public final Context context;

    public ProductShareAction(AnalyticsTracker analytics, State productState, Context context) {
        this.analytics = analytics;
        this.productState = productState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The attempt is recorded before any null check, so it is logged even when nothing ends up
        // shared.
        AnalyticsEvents.trackContentShareAttempt(analytics, false);
        // getValue() is cast to ProductViewState, and any other type throws ClassCastException. A
        // null product ends the call with no share.
        Product2 productNullable = ((ProductViewState) productState.getValue()).getProduct();
        if (productNullable != null) {
            String title = productNullable.getTitle();
            if (title != null) {
                // The state is read a second time for hasDiscountOffer instead of reusing the
                // first value.
                b1_2.INSTANCE.shareProduct(context, title, productNullable.getContentId(), ((ProductViewState) productState.getValue()).hasDiscountOffer());
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
