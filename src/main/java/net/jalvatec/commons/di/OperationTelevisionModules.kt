/*
 * Registers five Koin factories, so each injection of these types builds a new instance.
 */
package net.jalvatec.commons.di

import org.koin.dsl.module

import shared.SharedSettings
import shared.SharedUseCase
import tag.TagRepository
import tag.TagUseCase
import television.TelevisionOperation

val operationTelevisionModules = module {
    factory { SharedSettings() }
    factory { SharedUseCase() }
    factory { TagRepository() }
    // get() resolves the constructor argument from the container.
    factory { TagUseCase(get()) }
    factory { TelevisionOperation() }
}
