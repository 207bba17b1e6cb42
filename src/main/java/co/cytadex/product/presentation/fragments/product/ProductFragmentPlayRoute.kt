/*
 * Serves as a two-argument callable bound to a ProductFragment that chooses how to start playback.
 * Playback goes through the play deep-link route built from the id string unless full product
 * details are present and the product is not serial.
 */
package co.cytadex.product.presentation.fragments.product

import co.cytadex.base.DeepLinkUtils

import com.google.android.gms.internal.pal.ve_2

import kotlin.jvm.internal.FunctionReferenceImpl

import net.jalvatec.R

import co.cytadex.base.ROUTE

import bundle.BundleBuilder
import app.movie.model.Product2

internal class ProductFragmentPlayRoute(arity: Int, receiver: Any, delegate: Class<*>, name: String, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, delegate, name, signature, flags), Function2<String, Product2?, Any?> {
    override fun invoke(p1: String, p2: Product2?) {
        val fragmentRef = this.receiver as ProductFragment
        // Without product details only the id string is known, so the deep-link route is used with
        // preview off.
        if (p2 == null) {
            fragmentRef.postNavigateUri(
                R.id.ProductFragment,
                DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PLAY, p1, preview = false)
            )
        } else if (p2.isSerial == true || p2.isSerialPart == true) {
            // Serial products and serial parts take the same deep-link path as a missing product.
            // isSerial and isSerialPart are nullable, and null counts as not serial.
            fragmentRef.postNavigateUri(
                R.id.ProductFragment,
                DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PLAY, p1, preview = false)
            )
        } else {
            // Only a non-serial product with details goes straight to the stream screen, with the
            // converted player model stored under navigationModel.
            fragmentRef.postNavigate(
                R.id.ProductFragment,
                R.id.action_productFragment_to_streamFragment,
                BundleBuilder.createBundle(
                    "navigationModel" to ve_2.toPlayerProduct(p2, null)
                )
            )
        }
    }
}
