/*
 * Holds six composable lambda instances, each built once when the object is first used and then
 * shared by every caller. Each wraps a function object from another package, made with an integer
 * argument.
 */
package app.chips

import androidx.compose.foundation.pager.IndexedLambdaF
import androidx.compose.foundation.text.KoinDefinitionDispatcher
import androidx.compose.material.IndexedLambdaA
import androidx.compose.material.IndexedLambdaB
import androidx.compose.material.IndexedLambdaC
import androidx.compose.runtime.internal.composableLambdaInstance
import app.di2.KoinDefinitions

object ComposableLambdas {

    /**
     * Being fields of an object, these instances stay the same across recompositions, so callers
     * do not allocate a new lambda each time.
     */
    val textLambda = composableLambdaInstance(1769498663, false, KoinDefinitionDispatcher(4))

    val materialLambda = composableLambdaInstance(-1703427634, false, IndexedLambdaB(3))

    val selectionLambda = composableLambdaInstance(-930385683, false, KoinDefinitions(2))

    val tokensLambda = composableLambdaInstance(1017566441, false, IndexedLambdaC(6))

    val managerLambda = composableLambdaInstance(-1732498462, false, IndexedLambdaA(5))

    val pagerLambda = composableLambdaInstance(883086268, false, IndexedLambdaF(5))
}
