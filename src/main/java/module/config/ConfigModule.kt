/*
 * Declares a Koin module that registers no definitions.
 */
package module.config

import org.koin.dsl.module

object ConfigModule {
    val configModule = module {
    }
}
