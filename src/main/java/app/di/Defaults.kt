/*
 * Holds one shared DefaultsHolder built from five calls to z_2.H().
 */
package app.di

import kotlin.collections.z_2

object Defaults {

    val defaults = DefaultsHolder(
        z_2.H(),
        z_2.H(),
        z_2.H(),
        z_2.H(),
        z_2.H(),
    )

}
