/*
 * Binds one Koin singleton of Dispatcher, imported as AparatchiRemoteSource, built from
 * Dispatchers.IO and Dispatchers.Main.
 */
package co.cytadex.thread.module

import co.cytadex.thread.Dispatcher as AparatchiRemoteSource
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

val dispatcher2Module = module {
    single { AparatchiRemoteSource(Dispatchers.IO, Dispatchers.Main) }
}
