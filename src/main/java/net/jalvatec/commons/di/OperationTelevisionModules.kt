package net.jalvatec.commons.di

import io.sentry.config.b_2

import shared.SharedSettings
import shared.SharedUseCase
import tag.TagRepository
import tag.TagUseCase
import television.TelevisionOperation

val operationTelevisionModules = b_2.o {
    factory { SharedSettings() }
    factory { SharedUseCase() }
    factory { TagRepository() }
    // TagUseCase is the only entry that takes a resolved dependency, supplied by get().
    factory { TagUseCase(get()) }
    factory { TelevisionOperation() }
}
