/*
 * Registers five Koin factory definitions for product UI helpers. Each is built through its
 * constructor, so Koin resolves the constructor parameters from the container, and every lookup
 * creates a fresh instance.
 */
package co.cytadex.product.di

import co.cytadex.product.uihelper.EpisodesUiHelper
import co.cytadex.product.uihelper.ProductBadgeHelper
import co.cytadex.product.uihelper.ProductImageHelper
import co.cytadex.product.uihelper.ProductLayoutHelper
import co.cytadex.product.uihelper.ProductPriceHelper
import co.cytadex.product.uihelper.ProductShapeHelper
import co.cytadex.product.uihelper.ProductSizeHelper
import co.cytadex.product.uihelper.ProductSpacingHelper
import co.cytadex.product.uihelper.ProductStateHelper
import co.cytadex.product.uihelper.ProductTextHelper
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val productUiHelperModule = module {
    // Each bind adds a second type, so a request for the bound type, such as ProductTextHelper
    // here, gets a new instance of the class on the left.
    factoryOf(::ProductStateHelper) { bind<ProductTextHelper>() }
    factoryOf(::ProductSizeHelper) { bind<ProductImageHelper>() }
    factoryOf(::ProductShapeHelper) { bind<ProductLayoutHelper>() }
    factoryOf(::ProductSpacingHelper) { bind<EpisodesUiHelper>() }
    factoryOf(::ProductBadgeHelper) { bind<ProductPriceHelper>() }
}
