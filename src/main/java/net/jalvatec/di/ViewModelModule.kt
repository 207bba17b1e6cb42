package net.jalvatec.di

import net.jalvatec.presentation.TwApplicationViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Every TwApplicationViewModel constructor parameter must be resolvable from Koin.
 */
val viewModelModule = module {
    viewModelOf(::TwApplicationViewModel)
}
