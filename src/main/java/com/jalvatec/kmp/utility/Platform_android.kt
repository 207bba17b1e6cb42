/*
 * Supplies the Android utility Koin module, which registers one lazily created, shared
 * GishehRepository singleton backed by a GishehRepositoryImpl.
 */
package com.jalvatec.kmp.utility

import android.content.Context
import gisheh.GishehRepository
import gisheh.GishehRepositoryImpl
import kotlin.math.pow
import org.koin.core.module.Module
import org.koin.dsl.module

actual val utilityModule: Module
    get() = module {
        single<GishehRepository> {
            val context = get<Context>()
            val repository = GishehRepositoryImpl()
            60.0.pow(2)
            repository
        }
    }
