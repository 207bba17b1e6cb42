/*
 * Holds one Koin Module, created once and passed to k2_2(6) as soon as it exists.
 */
package app.di3

import androidx.compose.animation.core.k2_2
import org.koin.core.module.Module

object AppModules {

    val module: Module = Module(false).also { k2_2(6).invoke(it) }
}
