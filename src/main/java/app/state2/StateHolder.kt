/*
 * Holds its own new Koin instance and a ready flag fixed at true.
 */
package app.state2

import org.koin.core.Koin

class StateHolder {

    val helper = Koin()

    val ready: Boolean = true
}
