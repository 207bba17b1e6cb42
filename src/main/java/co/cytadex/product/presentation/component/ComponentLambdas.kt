/*
 * Holds seven composable lambda singletons, each a ComposableLambdaImpl with a fixed integer key
 * and a body object, all created when the object is first accessed. ButtonContentLambda kind 0
 * shows rtlContent, and animatedRtlContent wraps that kind 0 body.
 */
package co.cytadex.product.presentation.component

import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComponentLambdas {
    @JvmField
    val mainContent = ComposableLambdaImpl(-1098271791, ComponentContentLambda(0), false)
    @JvmField
    val headerContent = ComposableLambdaImpl(888516661, HeaderContentLambda(), false)
    @JvmField
    val titleContent = ComposableLambdaImpl(-1585464337, `as`.a_2(3), false)
    @JvmField
    val subtitleContent = ComposableLambdaImpl(-1380510351, `as`.b_2(3), false)
    @JvmField
    val footerContent = ComposableLambdaImpl(988584922, FooterContentLambda(), false)
    @JvmField
    val rtlContent = ComposableLambdaImpl(2018819809, `as`.d_2(3), false)
    @JvmField
    val animatedRtlContent = ComposableLambdaImpl(1014819745, ButtonContentLambda(0), false)
}
