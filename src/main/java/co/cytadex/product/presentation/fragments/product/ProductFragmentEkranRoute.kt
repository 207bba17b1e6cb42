/*
 * Serves as a one-argument callable bound to a ProductFragment. It converts a Product2 into an
 * EkranNavigationModel and navigates from the product screen to the ekran screen, passing that
 * model in a bundle.
 */
package co.cytadex.product.presentation.fragments.product

import android.os.Bundle

import app.navigation.model.EkranNavigationModel
import app.movie.model.Product2

import kotlin.jvm.internal.FunctionReferenceImpl

import net.jalvatec.R

internal class ProductFragmentEkranRoute(arity: Int, receiver: Any, delegate: Class<*>, name: String, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, delegate, name, signature, flags), Function1<Product2, Any?> {
    override fun invoke(p1: Product2) {
        val fragmentRef = this.receiver as ProductFragment
        // ekranData may be null. In that case tax, ticket price and payable amount are all passed
        // as null, while id, token, title and vertical poster still come from the product.
        val ekranData = p1.ekranData
        val ekranModel = EkranNavigationModel(
            contentId = p1.contentId,
            contentToken = p1.contentToken,
            title = p1.title,
            image = p1.verticalPoster,
            taxInToman = ekranData?.taxInToman,
            priceInToman = ekranData?.ticketPriceInToman,
            payableAmountInToman = ekranData?.payableAmountInToman
        )
        val bundle = Bundle()
        // The bundle carries only this entry, under the key EKRAN_MODEL.
        bundle.putParcelable("EKRAN_MODEL", ekranModel)
        fragmentRef.postNavigate(
            R.id.ProductFragment,
            R.id.action_productFragment_to_ekranFragment,
            bundle
        )
    }
}
