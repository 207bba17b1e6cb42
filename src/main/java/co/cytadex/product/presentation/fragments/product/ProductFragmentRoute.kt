package co.cytadex.product.presentation.fragments.product

import androidx.compose.runtime.Composable
import co.cytadex.base.DeepLinkUtils
import co.cytadex.base.ROUTE
import bundle.BundleBuilder
import net.jalvatec.R
import net.jalvatec.features.auth.phone.loginbottomsheet.LoginBottomSheet

/**
 * The page's content inside [ProductFragment], as the decompiled `ProductFragmentContent.java` (Composer code over the
 * merged lambda classes) builds it: back, a related item's product link, the related page, a person's page, sign-in, play, the ekran (ticket) page, the favourites page and a genre's tag page.
 */
@Composable
internal fun ProductFragmentContent(productId: String, fragment: ProductFragment) {
    ProductRoute(
        productId = productId,
        onClickBack = { fragment.navigateBack() },
        onClickRelatedItem = { fragment.openUrl(DeepLinkUtils.buildRouteUriFor(ROUTE.ROUTE_PRODUCT, it).toString()) },
        // the merged `ui.text.font.i0_2` case 1 (held by no file): the related page of this product
        onClickRelatedPage = {
            fragment.postNavigate(R.id.ProductFragment, R.id.action_productFragment_to_allRelatedFragment, BundleBuilder.createBundle(Pair("contentId", productId)))
        },
        onClickActorPage = {
            fragment.postNavigate(R.id.ProductFragment, R.id.action_productFragment_to_actorFragment, BundleBuilder.createBundle(Pair("actorId", it)))
        },
        onNavigateToLoginBottomSheet = { LoginBottomSheet().show(fragment.parentFragmentManager, "login_bottom_sheet") },
        onClickPlayButton = ProductFragmentPlayRoute(2, fragment, ProductFragment::class.java, "navigateToPlayer", null, 0),
        onNavigateToEkran = ProductFragmentEkranRoute(1, fragment, ProductFragment::class.java, "navigateToEkranScreen", null, 0),
        onClickFavoritesPage = { fragment.postNavigate(R.id.ProductFragment, R.id.action_productFragment_to_favoriteVideosFragment, null) },
        // a genre's tag page, as the merged `MultiActionLambda` case 6 opens it from this fragment
        onClickGenreTag = { fragment.postNavigate(R.id.ProductFragment, R.id.action_productFragment_to_productListByTagFragment, BundleBuilder.createBundle(Pair("tagId", it))) },
    )
}
