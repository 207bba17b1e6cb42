/*
 * Builds a Koin module by applying SwitchedLambda1(6) to its declaration scope.
 */
package app.di4

import org.koin.dsl.module

object MotionModule {
    val module = module {
        SwitchedLambda1(6)(this)
    }
}
