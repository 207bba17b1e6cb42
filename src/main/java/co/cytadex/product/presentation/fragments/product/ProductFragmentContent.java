/*
 * Builds the product screen for one fragment and product id. On each pass that clears the first
 * composer check, it gets nine callbacks, each reused or newly created around the fragment, and
 * passes them with productId to ProductScreen. Eight of them capture only the fragment and one
 * also captures productId. When the check fails, only composer1.B() is called.
 */
package co.cytadex.product.presentation.fragments.product;

import androidx.compose.animation.core.l1_2;
import androidx.compose.animation.core.q1_2;
import androidx.compose.foundation.lazy.layout.c1_2;
import androidx.compose.runtime.Composer;

import actions.FragmentActionLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;


public final class ProductFragmentContent implements Function2 {

    public final String productId;
    public final ProductFragment fragment;

    public ProductFragmentContent(String productId, ProductFragment fragment) {
        this.productId = productId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        int changedFlags = (Integer) changed;
        // The check gets bit 0 of changedFlags and whether its low two bits differ from 2. For
        // example, changedFlags 3 gives 1 and true, and changedFlags 2 gives 0 and false.
        if (composer1.o(changedFlags & 1, (changedFlags & 3) != 2)) {
            ProductFragment fragment = this.fragment;
            // Each callback is remembered and only recreated when the fragment (or product id) changes
            boolean fragmentChanged = composer1.x(fragment);
            Object firstActionValue = composer1.v();
            // Each stored value from composer1.v() is compared with this by identity. A match
            // forces a new callback, as a changed fragment does.
            Object empty = Composer.a_2.a;
            if (fragmentChanged || firstActionValue == empty) {
                firstActionValue = new l1_2(fragment, 7);
                composer1.p(firstActionValue);
            }
            Function0 firstAction = (Function0) firstActionValue;
            boolean fragmentChanged1 = composer1.x(fragment);
            Object firstCallbackValue = composer1.v();
            if (fragmentChanged1 || firstCallbackValue == empty) {
                firstCallbackValue = new c1_2(fragment, 6);
                composer1.p(firstCallbackValue);
            }
            Function1 firstCallback = (Function1) firstCallbackValue;
            boolean fragmentChanged2 = composer1.x(fragment);
            Object secondCallbackValue = composer1.v();
            if (fragmentChanged2 || secondCallbackValue == empty) {
                secondCallbackValue = new androidx.compose.foundation.a0_2(fragment, 3);
                composer1.p(secondCallbackValue);
            }
            Function1 secondCallback = (Function1) secondCallbackValue;
            boolean fragmentChanged3 = composer1.x(fragment);
            String productId = this.productId;
            // The non-short-circuit | makes sure composer1.J(productId) is evaluated even when the
            // fragment check is already true.
            boolean productChanged = fragmentChanged3 | composer1.J(productId);
            Object productCallbackValue = composer1.v();
            if (productChanged || productCallbackValue == empty) {
                // The only callback that also captures productId, so it alone depends on the id as
                // well as the fragment.
                productCallbackValue = new androidx.compose.ui.text.font.i0_2(1, fragment, productId);
                composer1.p(productCallbackValue);
            }
            Function1 productCallback = (Function1) productCallbackValue;
            boolean fragmentChanged4 = composer1.x(fragment);
            Object secondActionValue = composer1.v();
            if (fragmentChanged4 || secondActionValue == empty) {
                secondActionValue = new androidx.compose.animation.core.i0_2(fragment, 7);
                composer1.p(secondActionValue);
            }
            Function0 secondAction = (Function0) secondActionValue;
            boolean fragmentChanged5 = composer1.x(fragment);
            Object thirdCallbackValue = composer1.v();
            if (fragmentChanged5 || thirdCallbackValue == empty) {
                thirdCallbackValue = new q1_2(fragment, 4);
                composer1.p(thirdCallbackValue);
            }
            Function1 thirdCallback = (Function1) thirdCallbackValue;
            boolean fragmentChanged6 = composer1.x(fragment);
            Object thirdActionValue = composer1.v();
            if (fragmentChanged6 || thirdActionValue == empty) {
                thirdActionValue = new FragmentActionLambda(fragment, 3);
                composer1.p(thirdActionValue);
            }
            Function0 thirdAction = (Function0) thirdActionValue;
            boolean fragmentChanged7 = composer1.x(fragment);
            Object playerNavigation = composer1.v();
            if (fragmentChanged7 || playerNavigation == empty) {
                // Refers to ProductFragment.navigateToPlayer, whose descriptor takes a String and
                // a Product; the stored value is cast to Function2 when passed on.
                playerNavigation = new ProductFragment$onCreateView$1$1$8$1(2, fragment,
                        ProductFragment.class, "navigateToPlayer",
                        "navigateToPlayer(Ljava/lang/String;Lcom/jalvatec/kmp/productcommon/domain/model/product/Product;)V",
                        0);
                composer1.p(playerNavigation);
            }
            boolean fragmentChanged8 = composer1.x(fragment);
            Object ekranNavigation = composer1.v();
            if (fragmentChanged8 || ekranNavigation == empty) {
                // Refers to navigateToEkranScreen, whose descriptor takes a single Product; the
                // stored value is cast to Function1 when passed on.
                ekranNavigation = new ProductFragment$onCreateView$1$1$9$1(1, fragment,
                        ProductFragment.class, "navigateToEkranScreen",
                        "navigateToEkranScreen(Lcom/jalvatec/kmp/productcommon/domain/model/product/Product;)V", 0);
                composer1.p(ekranNavigation);
            }
            // The nine callbacks go in the order they were built. The two trailing nulls and the
            // changed value 0 are fixed and do not come from changedFlags.
            ProductComposablesKt.ProductScreen(productId, firstAction, firstCallback, secondCallback, productCallback,
                    secondAction, thirdCallback, thirdAction, (Function2) playerNavigation,
                    (Function1) ekranNavigation, null, null, composer1, 0);
        } else {
            // Runs instead of the block above, so no callback is read or created and ProductScreen
            // is not called.
            composer1.B();
        }
        return Unit.INSTANCE;
    }
}
