package co.cytadex.product.presentation.fragments.product;

import android.content.Context;

import androidx.compose.runtime.e3_2;
import androidx.compose.runtime.g1_2;

import app.result2.UnitValue;
import model.Product;
import app.viewstate.ProductViewState;

import com.google.android.gms.internal.measurement.b1_2;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import functions.ZeroArgFunction;

/**
 * Share-click handler. It logs a share attempt and shares the current product's title, content id
 * and discount flag when a product with a title is present.
 */
public final class ProductShareAction implements ZeroArgFunction {
    public final AnalyticsTracker analytics;
    public final g1_2 productState;
    public final Context context;

    public ProductShareAction(AnalyticsTracker analytics, g1_2 productState, Context context) {
        this.analytics = analytics;
        this.productState = productState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // This runs before any check, so an attempt is logged even when nothing gets shared.
        AnalyticsEvents.trackContentShareAttempt(analytics, false);
        Product productNullable = ((ProductViewState) (((e3_2) productState).getValue())).product;
        if (productNullable != null) {
            String title = productNullable.title;
            // A null product or null title ends the call quietly with the same unit result.
            if (title != null) {
                // The discount flag is read from the view state, not from the product.
                b1_2.F(context, title, productNullable.contentId, ((ProductViewState) (((e3_2) productState).getValue())).hasDiscountOffer());
                return UnitValue.INSTANCE;
            }
        }
        return UnitValue.INSTANCE;
    }
}
