/*
 * Compose content for the product-by-tag page. It works out a tag id, builds a back action bound
 * to the view's NavController and an action bound to the fragment, then renders ProductTagScreen
 * with them. Each action is rebuilt and handed to p only when x reports the captured object
 * differs or v returns Composer.a_2.a; otherwise the object v returned is used as is.
 */
package net.jalvatec.features.home.productlist;

import androidx.compose.animation.core.q1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.product.tag.ProductTagScreenKt;


import vy.o_2;

public final class ProductListByTagContentLambda implements Function2 {

    public final ProductListByTagFragment fragment;

    public final ComposeView composeView;


    public ProductListByTagContentLambda(ProductListByTagFragment productListByTagFragment, ComposeView composeView) {
        this.fragment = productListByTagFragment;
        this.composeView = composeView;
    }


    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;

        // The body runs only when o returns true, given bit 0 of the changed flags and whether the
        // low two bits differ from 2; otherwise B is called and nothing is rendered here.
        if (composer.o(((Integer) changedObject).intValue() & 1, (((Integer) changedObject).intValue() & 3) != 2)) {
            ProductListByTagFragment fragment = this.fragment;

            String string = (String) fragment.getArgument("tagId");

            // A blank tag id falls back to the fragment's own value
            if (string != null && o_2.O(string)) {
                string = null;
            }
            // Resolution order is a non-blank "tagId" argument, then getPayload, then the empty
            // string, so ProductTagScreen never gets null; for example, a "  " argument with a
            // null payload yields "".
            if (string == null) {
                string = fragment.getPayload();
                if (string == null) {
                    string = "";
                }
            }

            ComposeView composeView = this.composeView;
            // findNavController throws IllegalStateException if no NavController is attached to
            // the ComposeView.
            NavController navController = Navigation.findNavController(composeView);
            boolean navChanged = composer.x(navController);
            Object remembered = composer.v();

            if (navChanged || remembered == Composer.a_2.a) {
                // The reference targets popBackStack on this particular navController, so a
                // different controller needs a new object, which the x check triggers.
                remembered = new ProductListByTagFragment$onCreateView$1$1$1$1$1(0, navController, NavController.class, "popBackStack",
                        "popBackStack()Z", 8);

                composer.p(remembered);
            }

            Function0 onBack = (Function0) remembered;
            boolean fragmentChanged = composer.x(fragment);
            Object rememberedAction = composer.v();

            if (fragmentChanged || rememberedAction == Composer.a_2.a) {
                rememberedAction = new q1_2(fragment, 6);

                composer.p(rememberedAction);
            }

            // The second, fifth and last arguments are fixed to null, null and 0.
            ProductTagScreenKt.ProductTagScreen(string, null, onBack, (Function1) rememberedAction, null, composer, 0);
        } else {
            composer.B();
        }

        return Unit.INSTANCE;
    }
}
