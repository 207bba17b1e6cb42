/*
 * Holds two shared composable lambdas: itemLambda wraps PlaceholderItemContent, and
 * placeholderLambda wraps SwitchableItemContent(0), which draws ProductSkeleton.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ProductComposables {
    @JvmField
    val itemLambda = ComposableLambdaImpl(-1347490877, PlaceholderItemContent(), false)

    @JvmField
    val placeholderLambda = ComposableLambdaImpl(-241184837, SwitchableItemContent(0), false)
}
