/*
 * Registers a Koin factory, so each PersianDate injection builds a new instance.
 */
package co.cytadex.television.search.di

import org.koin.dsl.module
import saman.zamani.persiandate.PersianDate

val persianDateModule = module {
    factory { PersianDate() }
}
